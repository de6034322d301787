/*
 * Save validation stack for ResultadoEnvioAmostra. It stores the entity and handler from its
 * constructor and gives the inherited stack that handler and a list with one required-fields
 * validation.
 */
package com.renlera.comercial.service.validation;

import com.renlera.comercial.domain.ResultadoEnvioAmostra;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ResultadoEnvioAmostraSaveValidationStack extends RenleraValidationStack {

	private ResultadoEnvioAmostra resultadoEnvio;
	private RenleraValidationHandler handler;

	public ResultadoEnvioAmostraSaveValidationStack(ResultadoEnvioAmostra resultado, RenleraValidationHandler handler) {
		resultadoEnvio = resultado;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// A new list is made on each call, so callers never share it. Appending here adds more
		// save rules.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new ResultadoEnvioAmostraCamposObrigatoriosValidation(resultadoEnvio));
		return validations;
	}

}
