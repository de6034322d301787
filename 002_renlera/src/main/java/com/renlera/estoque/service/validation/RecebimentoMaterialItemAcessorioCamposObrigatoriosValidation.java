package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.RecebimentoMaterial;
import com.renlera.estoque.domain.RecebimentoMaterialItemAcessorio;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Classe de validação dos campos dos acessórios referente ao recebimento de materiais.
 */
public class RecebimentoMaterialItemAcessorioCamposObrigatoriosValidation implements RenleraValidation {

	// Atributos
	private List< RecebimentoMaterialItemAcessorio > acessorios;

	/**
	 * Construtor para utilizar um acessório individual
	 * @param acessorio - Acessório do recebimento do material
	 */
	public RecebimentoMaterialItemAcessorioCamposObrigatoriosValidation(RecebimentoMaterialItemAcessorio acessorio) {
		// Arrays.asList gives a fixed-size one-element list. A null acessório becomes [null],
		// which is not empty.
		this( Arrays.asList(acessorio) );
	}
	
	/**
	 * Construtor para utilizar todos os acessórios do recebimento de materiais informado
	 * @param recebimentoMaterial - Recebimento de materiais
	 */
	public RecebimentoMaterialItemAcessorioCamposObrigatoriosValidation(RecebimentoMaterial recebimentoMaterial) {
		// recebimentoMaterial must be non-null. Its getAcessorios() result is stored as returned.
		this( recebimentoMaterial.getAcessorios() );
	}
	
	/**
	 * Construtor para usar uma lista de acessórios já pesquisada
	 * @param acessorios - Acessórios do recebimento de materiais
	 */
	public RecebimentoMaterialItemAcessorioCamposObrigatoriosValidation(List< RecebimentoMaterialItemAcessorio > acessorios) {
		this.acessorios = acessorios;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		// A null or empty list produces no errors.
		if (CollectionUtils.isEmpty(this.acessorios)) {
			return;
		}
		
		for (RecebimentoMaterialItemAcessorio acessorio : this.acessorios) {
			// Acessório
			if ( acessorio.getAcessorio() == null) {
				// seqComponent in the component id ties each error to its row. The stock-operation
				// check runs only when an acessório is chosen. It reads the operation from the
				// parent item, so getRecebimentoMaterialItem() must be non-null.
				result.addFieldNotNullError("ACESSORIO", new RenleraComponentId("lkpAcessorio.tfIdentificador", acessorio.getSeqComponent() ));
			
			} else if ( acessorio.getAcessorio().controlaEstoque() &&  acessorio.getRecebimentoMaterialItem().getOperacaoEstoqueEntrada() == null ) {
				// Controla estoque se possuir o controle definido.
				result.addFieldNotNullError("OPERACAO_ESTOQUE", new RenleraComponentId("lkpOperacaoEstoqueEntrada.tfIdentificador", acessorio.getSeqComponent() ));
			
			}
			
			// Quantidade da primeira unidade de medida
			if (acessorio.getQuantidadeA() == null || acessorio.getQuantidadeA() <= 0.0) {
				// Zero and negative quantities are rejected like null ones. A and B are checked
				// separately, so both can be flagged.
				result.addFieldNotNullError("QUANTIDADE_A", new RenleraComponentId("tfQuantidadeAcessorioA", acessorio.getSeqComponent() ));
			}
			if (acessorio.getQuantidadeB() == null || acessorio.getQuantidadeB() <= 0.0) {
				result.addFieldNotNullError("QUANTIDADE_B", new RenleraComponentId("tfQuantidadeAcessorioB", acessorio.getSeqComponent() ));
			} 
		}
	}

}
