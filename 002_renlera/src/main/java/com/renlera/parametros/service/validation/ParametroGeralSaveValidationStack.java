/*
 * Supplies what the base validation stack needs for saving a general parameter: the handler given
 * to the constructor and the checks listed by getValidations, both built around the record held
 * here.
 */
package com.renlera.parametros.service.validation;

import com.renlera.parametros.domain.ParametroGeral;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ParametroGeralSaveValidationStack extends
        RenleraValidationStack {

	private ParametroGeral parametroGeral;
	private RenleraValidationHandler handler;

	public ParametroGeralSaveValidationStack(
			ParametroGeral parametroGeral, RenleraValidationHandler handler) {
		this.parametroGeral = parametroGeral;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// The required-fields check is listed before the unique-key check; both are given the same
		// record instance, and a new list is built on each call.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new ParametroGeralCamposObrigatoriosValidation(parametroGeral));
		validations.add(new ParametroGeralUniqueKeyValidation(parametroGeral));
		return validations;
	}

}
