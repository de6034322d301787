/*
 * Checks that a unit-of-measure conversion factor has its input unit, its output unit and a
 * positive factor. Each missing value adds one not-null field error to the shared result, tied to
 * the screen component named beside it.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.FatorConversaoUnidadeMedida;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class FatorConversaoUnidadeMedidaCamposObrigatoriosValidation implements RenleraValidation {

	private FatorConversaoUnidadeMedida fator;

	public FatorConversaoUnidadeMedidaCamposObrigatoriosValidation(FatorConversaoUnidadeMedida fator) {
		this.fator = fator;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		// The three checks are independent, so a factor missing everything yields three errors
		// rather than stopping at the first.
		if (fator.getUnidadeMedidaEntrada() == null) {
			result.addFieldNotNullError("UNIDADE_MEDIDA_ENTRADA",
					new RenleraComponentId("lkpGrupoUnidadeMedidaEntrada.tfIdentificador"));
		}

		if (fator.getUnidadeMedidaSaida() == null) {
			result.addFieldNotNullError("UNIDADE_MEDIDA_SAIDA",
					new RenleraComponentId("lkpGrupoUnidadeMedidaSaida.tfIdentificador"));
		}

		// A factor of zero or below gets the same not-null error as a null one, so a factor of 0
		// or -1 flags tfFator.
		if (fator.getFator() == null || fator.getFator() <= 0) {
			result.addFieldNotNullError("FATOR", new RenleraComponentId("tfFator"));
		}
	}
}
