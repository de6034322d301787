/*
 * Checks that a ResultadoEnvioAmostra has a non-blank nmResultado and a situation. Each missing
 * value adds a not-null error tied to its screen component.
 */
package com.renlera.comercial.service.validation;

import com.renlera.comercial.domain.ResultadoEnvioAmostra;
import com.renlera.components.RenleraComponentId;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class ResultadoEnvioAmostraCamposObrigatoriosValidation implements RenleraValidation {

	private ResultadoEnvioAmostra resultadoEnvio;

	public ResultadoEnvioAmostraCamposObrigatoriosValidation(ResultadoEnvioAmostra resultadoEnvio) {
		this.resultadoEnvio = resultadoEnvio;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// Null, empty and whitespace-only names all fail. The situation check still runs, so both
		// errors can appear together.
		if (StringUtils.isBlank(resultadoEnvio.getNmResultado())) {
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmResultado"));
		}
		if (resultadoEnvio.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}
	}
}
