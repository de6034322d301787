/*
 * Builds the checks run before a PosicaoPED is saved: the constructor keeps the entity and
 * handler, getHandler returns that handler, and getValidations returns a new list on each call
 * holding only the required-fields validation for that entity.
 */
package com.renlera.ped.service.validation;

import com.renlera.ped.domain.PosicaoPED;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class PosicaoPEDSaveValidationStack extends RenleraValidationStack {

	private PosicaoPED posicaoPED;

	private RenleraValidationHandler handler;

	public PosicaoPEDSaveValidationStack(PosicaoPED posicaoPED, RenleraValidationHandler handler) {
		this.posicaoPED = posicaoPED;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new PosicaoPEDCamposObrigatoriosValidation(posicaoPED));

		return validations;
	}

}
