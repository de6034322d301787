/*
 * Supplies what the base validation stack needs for saving a stock parameter: the handler given to
 * the constructor and, through getValidations, the checks to run on the record held here.
 */
package com.renlera.parametros.service.validation;

import com.renlera.parametros.domain.ParametroEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ParametroEstoqueSaveValidationStack extends
        RenleraValidationStack {

	private ParametroEstoque parametroEstoque;
	private RenleraValidationHandler handler;

	public ParametroEstoqueSaveValidationStack(
			ParametroEstoque parametroEstoque, RenleraValidationHandler handler) {
		this.parametroEstoque = parametroEstoque;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// A fresh list is built on each call around the record held here; it holds just the
		// required-fields check, so a save is checked only for company and closing date.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new ParametroEstoqueCamposObrigatoriosValidation(
				parametroEstoque));
		return validations;
	}

}
