/*
 * Checks that a unit of measure has a code, a name, a type and a number of decimal places from 0
 * to 6. Each missing or invalid field adds its own error, so one call can report several.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class UnidadeMedidaCamposObrigatoriosValidation implements RenleraValidation {

	private UnidadeMedida unidadeMedida;

	public UnidadeMedidaCamposObrigatoriosValidation(UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	/**
	 * @see com.renlera.validation.RenleraValidation#validate(com.renlera.validation.RenleraValidationResult)
	 */
	@Override
	public void validate(RenleraValidationResult result) {
		// StringUtils.isBlank treats null, empty and whitespace-only text as missing.
		if (StringUtils.isBlank(unidadeMedida.getCdUnidadeMedida())) {
			result.addFieldNotNullError("CODIGO", new RenleraComponentId("tfCdUnidadeMedida"));
		}
		if (StringUtils.isBlank(unidadeMedida.getNmUnidadeMedida())) {
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmUnidadeMedida"));
		}
		if (unidadeMedida.getDmTipoUnidadeMedida() == null) {
			result.addFieldNotNullError("TIPO", new RenleraComponentId("cobDmTipoUnidadeMedida"));
		}

		// Exactly one branch applies. For example, 7 gives the maximum-decimal-places message with
		// 6 as its argument, -2 gives the CASAS_DECIMAIS required-field error, and 0 through 6
		// pass.
		if (unidadeMedida.getQuantidadeCasasDecimais() == null) {
			result.addFieldNotNullError("CASAS_DECIMAIS", new RenleraComponentId("tfQuantidadeCasasDecimais"));
		} else if (unidadeMedida.getQuantidadeCasasDecimais() > 6) {
			result.addError(new RenleraValidationMessage("QUANTIDADE_MAXIMA_DE_CASAS_DECIMAIS_EH_X", new RenleraComponentId("tfQuandidadeCasasDecimais"), true, new String[] { "6" }));
		} else if (unidadeMedida.getQuantidadeCasasDecimais() < 0) {
			result.addFieldNotNullError("CASAS_DECIMAIS", new RenleraComponentId("tfQuantidadeCasasDecimais"));
		}
	}
}
