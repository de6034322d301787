/*
 * Builds the save validation stack for a formula. It keeps the formula and its handler, and
 * supplies one check: the formula required-fields validation. When components exist, that check
 * also validates each of them.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.Formula;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class FormulaSaveValidationStack extends RenleraValidationStack {

	private Formula formula;
	private RenleraValidationHandler handler;

	public FormulaSaveValidationStack(Formula formula, RenleraValidationHandler handler) {
		this.formula = formula;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {

		// The list is built on each call and bound to the formula the field holds at that moment.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();

		validations.add(new FormulaCamposObrigatoriosValidation(formula));

		return validations;
	}
}
