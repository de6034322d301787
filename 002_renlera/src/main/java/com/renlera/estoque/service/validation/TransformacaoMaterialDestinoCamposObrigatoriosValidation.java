/*
 * Checks each destination row of a material transformation: owning transformation, product, entry
 * operation, entry location and two positive quantities, plus the lot description when the product
 * demands it. Errors carry the row's seqComponent, so they point at that row's fields.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.TransformacaoMaterialDestino;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TransformacaoMaterialDestinoCamposObrigatoriosValidation implements RenleraValidation{

	private List<TransformacaoMaterialDestino> itens;

	public TransformacaoMaterialDestinoCamposObrigatoriosValidation(TransformacaoMaterialDestino item) {
		// A null item becomes a null list, which validate treats as empty and returns at once
		// without errors.
		this(item != null ? Arrays.asList(new TransformacaoMaterialDestino[]{item}) : null);
	}

	public TransformacaoMaterialDestinoCamposObrigatoriosValidation(List<TransformacaoMaterialDestino> itens) {
		this.itens = itens;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (CollectionUtils.isEmpty(itens)) {
			return;
		}
		for (TransformacaoMaterialDestino destino : itens) {
			int seqComponent = destino.getSeqComponent();
			if(destino.getTransformacaoMaterial() == null){
				// A missing transformation gets a plain not-null error with no component id,
				// unlike the other checks.
				result.addNotNullError("TRANSFORMACAO_DE_MATERIAIS");
			}
			if (destino.getProduto() == null) {
				result.addFieldNotNullError("PRODUTO", new RenleraComponentId("lkpProdutoDestino.tfIdentificador", seqComponent));
			} else{
				// The lot check is handed to DescricaoLoteValidation, which writes into the same
				// result; it runs only when a product is set, because the requirement comes from
				// the product.
				if(destino.getProduto().isDescricaoLoteObrigatoria()){
					new DescricaoLoteValidation(new RenleraComponentId("loteSelectionDestino", destino.getSeqComponent()), destino.getLoteFilter()).validate(result);
				}
			}
			if (destino.getOperacaoEstoqueEntrada() == null) {
				result.addFieldNotNullError("OPERACAO_ENTRADA", new RenleraComponentId("lkpOperacaoEstoqueEntradaDestino.tfIdentificador", seqComponent));
			}
			if (destino.getLocalizacaoEstoqueEntrada() == null) {
				result.addFieldNotNullError("LOCALIZACAO", new RenleraComponentId("lkpLocalizacaoEstoqueEntradaDestino.tfIdentificador", seqComponent));
			}
			// Zero or negative counts as missing: a quantity of 0 or -1 adds the QUANTIDADE_A
			// not-null error just as null does.
			if (destino.getQuantidadeA() == null || destino.getQuantidadeA() <= 0) {
				result.addFieldNotNullError("QUANTIDADE_A", new RenleraComponentId("tfQuantidadeDestinoA", seqComponent));
			}
			if (destino.getQuantidadeB() == null || destino.getQuantidadeB() <= 0) {
				result.addFieldNotNullError("QUANTIDADE_B", new RenleraComponentId("tfQuantidadeDestinoB", seqComponent));
			}
		}
	}

}
