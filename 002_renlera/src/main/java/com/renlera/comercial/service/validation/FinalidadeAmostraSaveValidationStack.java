/*
 * Save validation stack for FinalidadeAmostra. It holds the entity and the handler passed in, and
 * gives the inherited stack the handler and a list with one required-fields validation.
 */
package com.renlera.comercial.service.validation;

import com.renlera.comercial.domain.FinalidadeAmostra;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class FinalidadeAmostraSaveValidationStack extends RenleraValidationStack {

	private FinalidadeAmostra finalidade;
	private RenleraValidationHandler handler;

	public FinalidadeAmostraSaveValidationStack(FinalidadeAmostra finalidade, RenleraValidationHandler handler) {
		this.finalidade = finalidade;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// A new list is built on each call. To add another save rule, append its validation here.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new FinalidadeAmostraCamposObrigatoriosValidation(finalidade));
		return validations;
	}

}
