package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.service.ProdutoService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

/**
 * Classe de validação de um produto com movimentos de estoque já realizados e que não deve ser alterada
 */
public class ProdutoComMovimentoEstoqueValidation implements RenleraValidation {
	
	// Bean
	private Produto produto;

	// Service
	@Resource protected ProdutoService produtoService;
	
	/**
	 * Validador de produtos com movimentos de estoque
	 * @param produto Produto em edição para validar se seus dados são válidos para modificações
	 */
	public ProdutoComMovimentoEstoqueValidation(Produto produto) {
		this.produto = produto;
	}

	/**
	 * Needs produtoService to be injected before validate runs.
	 */
	public void validate(RenleraValidationResult result) {

		// Se houve erros, não executa
		if ( result.hasErrors() ) {
			// When earlier validations already added errors, the service queries are skipped, so
			// this check only sees data that passed them.
			return;
		}
		
		// Validação
		// Verifica se o produto possui atributos definidos no banco diferentes dos atuais se houver movimentação
		if ( this.produtoService.produtoPossuiMovimentacao(this.produto) && this.produtoService.atributosEstoqueForamAlterados(this.produto) ) {
			
			// && evaluates produtoPossuiMovimentacao first, so attributes are compared only for
			// products that already have movements.
			result.addError(
				new RenleraValidationMessage("NAO_EH_POSSIVEL_MODIFICAR_DADOS_DO_PRODUTO_X_POIS_ELE_POSSUI_MOVIMENTACAO", true, new String[] {this.produto.getCdProduto()} )
			);
		}		
	}

}
