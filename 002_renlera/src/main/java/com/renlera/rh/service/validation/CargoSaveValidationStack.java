/*
 * Provides the save-time checks for a job position, here one required-field validation, and hands
 * back the handler supplied at construction.
 */
package com.renlera.rh.service.validation;

import com.renlera.rh.domain.Cargo;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class CargoSaveValidationStack extends RenleraValidationStack {

	private Cargo cargo;
	private RenleraValidationHandler handler;
	
	public CargoSaveValidationStack(Cargo cargo, RenleraValidationHandler handler) {
		this.cargo = cargo;
		this.handler = handler;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		// Each call returns a new list with a new validation bound to the same position object.
		validations.add(new CargoCamposObrigatoriosValidation(this.cargo));
		return validations;
	}

}
