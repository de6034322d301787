package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.RecebimentoMaterial;
import com.renlera.estoque.domain.RecebimentoMaterialItem;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Classe de validação dos campos dos itens referente ao recebimento de materiais.
 */
public class RecebimentoMaterialItemCamposObrigatoriosValidation implements RenleraValidation {

	// Atributos
	private List< RecebimentoMaterialItem > itens;

	/**
	 * Construtor para utilizar um item individual
	 * @param item - Item do recebimento do material
	 */
	public RecebimentoMaterialItemCamposObrigatoriosValidation(RecebimentoMaterialItem item) {
		// Arrays.asList gives a fixed-size one-element list. A null item becomes [null], which is
		// not empty.
		this( Arrays.asList(item) );
	}
	
	/**
	 * Construtor para utilizar todos os itens do recebimento de materiais informado
	 * @param recebimentoMaterial - Recebimento de materiais
	 */
	public RecebimentoMaterialItemCamposObrigatoriosValidation(RecebimentoMaterial recebimentoMaterial) {
		// recebimentoMaterial must be non-null. Its getItens() result is stored as returned.
		this( recebimentoMaterial.getItens() );
	}
	
	/**
	 * Construtor para usar uma lista de itens já pesquisada
	 * @param itens - Itens do recebimento de materiais
	 */
	public RecebimentoMaterialItemCamposObrigatoriosValidation(List< RecebimentoMaterialItem > itens) {
		this.itens = itens;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		// A null or empty list produces no errors.
		if (CollectionUtils.isEmpty(this.itens)) {
			return;
		}
		
		for (RecebimentoMaterialItem item : this.itens) {
			// Produto
			if ( item.getProduto() == null) {
				result.addFieldNotNullError("PRODUTO", new RenleraComponentId("lkpProduto.tfIdentificador"));
			} else {
				// Controla estoque se possuir o controle definido.
				if ( item.getProduto().controlaEstoque() && item.getOperacaoEstoqueEntrada() == null ) {
					// For a product that controls stock, both operation and location are required,
					// and both can be reported for the same item.
					result.addFieldNotNullError("OPERACAO_ESTOQUE", new RenleraComponentId("lkpOperacaoEstoqueEntrada.tfIdentificador", item.getSeqComponent() ));
				}
				
				// Localização de estoque obrigatória para produtos que controlam estoque.
				if ( item.getProduto().controlaEstoque() && item.getLocalizacaoEstoqueEntrada() == null ) {
					result.addFieldNotNullError("LOCALIZACAO", new RenleraComponentId("lkpLocalizacaoEstoqueEntrada.tfIdentificador", item.getSeqComponent() ));
				}
				
				// Se a descrição do lote é obrigatória, o lote correto deve ser selecionado.
				if ( item.getProduto().isDescricaoLoteObrigatoria() ) {
					// Lot checks go to DescricaoLoteValidation, which writes into the same result
					// under this item's lot selection component.
					RenleraComponentId componentId = new RenleraComponentId("loteSelectionComponent", item.getSeqComponent() );
					new DescricaoLoteValidation(componentId, item.getLoteFilter()).validate(result);
				}
			}
			
			// Quantidade da primeira unidade de medida
			if (item.getQuantidadeA() == null || item.getQuantidadeA() <= 0.0) {
				// Zero and negative quantities count as missing. A and B are checked separately,
				// and these run even when the product is null.
				result.addFieldNotNullError("QUANTIDADE_A", new RenleraComponentId("tfQuantidadeA", item.getSeqComponent() ));
			}
			if (item.getQuantidadeB() == null || item.getQuantidadeB() <= 0.0) {
				result.addFieldNotNullError("QUANTIDADE_B", new RenleraComponentId("tfQuantidadeB", item.getSeqComponent() ));
			} 
		}
	}

}
