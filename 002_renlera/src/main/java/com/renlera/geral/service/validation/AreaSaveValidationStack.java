/*
 * Assembles the checks run when an area is saved. It returns the handler given at construction and
 * a new list holding the required-field check followed by the unique-code check, both bound to the
 * same area.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.domain.Area;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class AreaSaveValidationStack extends RenleraValidationStack {

	private Area area;
	private RenleraValidationHandler handler;
	
	public AreaSaveValidationStack(Area area, RenleraValidationHandler handler) {
		this.area = area;
		this.handler = handler;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<>();
		validations.add(new AreaCamposObrigatoriosValidation(area));
		// Added after the required-field check, so any errors for a missing code or company come
		// first in the list.
		validations.add(new AreaUniqueKeyValidation(area));
		return validations;
	}

	
}
