/*
 * Validation stack for PED saves, holding the PED and handler and yielding the required-field
 * check followed by the closing check.
 */
package com.renlera.ped.service.validation;

import com.renlera.ped.domain.PED;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class PEDSaveValidationStack extends RenleraValidationStack {

	private PED ped;
	private RenleraValidationHandler handler;
	
	
	public PEDSaveValidationStack(PED ped, RenleraValidationHandler handler) {
		super();
		this.ped = ped;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		// The order matters: the closing check returns early if errors already exist and relies on
		// fields this first check guarantees.
		validations.add(new PEDCamposObrigatoriosValidation(ped));
		validations.add(new PEDEncerramentoValidation(ped));
		
		return validations;
	}
}
