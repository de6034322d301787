/*
 * Checks each transformation origin for its required fields, reporting every gap as a field error
 * tied to that row's screen component. An empty or null origin list adds nothing. The product
 * decides which lot checks apply: a product that controls lots needs a lot, and one that requires
 * a lot description also runs DescricaoLoteValidation. Exit operation, exit location and both
 * quantities are checked for every origin whether or not a product was chosen.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.TransformacaoMaterialOrigem;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class TransformacaoMaterialOrigemCamposObrigatoriosValidation implements RenleraValidation {

	/**
	 * May be null when the single-origin constructor receives null; validate treats that like an
	 * empty list.
	 */
	private List<TransformacaoMaterialOrigem> origens;

	/**
	 * Wraps one origin in a one-element list so both constructors share the same loop; a null
	 * origin becomes a null list instead of a list holding null.
	 */
	public TransformacaoMaterialOrigemCamposObrigatoriosValidation(TransformacaoMaterialOrigem origem) {
		this(origem != null ? Arrays.asList(origem) : null);
	}

	public TransformacaoMaterialOrigemCamposObrigatoriosValidation(List<TransformacaoMaterialOrigem> origens) {
		this.origens = origens;
	}

	/**
	 * @see com.renlera.validation.RenleraValidation#validate(com.renlera.validation.RenleraValidationResult)
	 */
	@Override
	public void validate(RenleraValidationResult result) {
		// CollectionUtils.isEmpty is true for both null and empty lists, so neither reaches the
		// loop.
		if (CollectionUtils.isEmpty(origens)) {
			return;
		}
		for (TransformacaoMaterialOrigem origem : origens) {
			// Each component id pairs a component name with the origin's getSeqComponent(), so the
			// error points at the row that caused it.
			if (origem.getProduto() == null) {
				result.addFieldNotNullError("PRODUTO", new RenleraComponentId("lkpProdutoOrigem.tfIdentificador", origem.getSeqComponent()));
			} else {
				// The lot checks need the product, so they run only in this branch; a missing
				// product reports PRODUTO alone and skips any lot checks.
				if (origem.getProduto().controlaLote() && origem.getLote() == null) {
					result.addFieldNotNullError("LOTE", new RenleraComponentId("loteSelectionOrigem.tfLote", origem.getSeqComponent()));
				}
				// The lot-description rule is delegated with the loteSelectionOrigem component and
				// the origin's lot filter, and it writes into the same result.
				if (origem.getProduto().isDescricaoLoteObrigatoria()) {
					new DescricaoLoteValidation(new RenleraComponentId("loteSelectionOrigem", origem.getSeqComponent()), origem.getLoteFilter()).validate(result);
				}
			}
			if (origem.getOperacaoEstoqueSaida() == null) {
				result.addFieldNotNullError("OPERACAO_SAIDA", new RenleraComponentId("lkpOperacaoEstoqueSaidaOrigem.tfIdentificador", origem.getSeqComponent()));
			}
			if (origem.getLocalizacaoEstoqueSaida() == null) {
				result.addFieldNotNullError("LOCALIZACAO", new RenleraComponentId("lkpLocalizacaoEstoqueSaidaOrigem.tfIdentificador", origem.getSeqComponent()));
			}
			// A negative quantity is reported with the same not-null error as a missing one, so -1
			// and null produce the same QTDE_A message.
			if ((origem.getQuantidadeA() == null) || (origem.getQuantidadeA() < 0)) {
				result.addFieldNotNullError("QTDE_A", new RenleraComponentId("tfQuantidadeOrigemA", origem.getSeqComponent()));
			}
			if ((origem.getQuantidadeB() == null) || (origem.getQuantidadeB() < 0)) {
				result.addFieldNotNullError("QTDE_B", new RenleraComponentId("tfQuantidadeOrigemB", origem.getSeqComponent()));
			}
		}
	}
}
