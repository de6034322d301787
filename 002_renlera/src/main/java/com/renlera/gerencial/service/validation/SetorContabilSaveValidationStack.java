/*
 * Before-save validation stack for an accounting sector, returning the handler it was built with.
 */
package com.renlera.gerencial.service.validation;

import com.renlera.gerencial.domain.SetorContabil;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class SetorContabilSaveValidationStack extends RenleraValidationStack {
	private RenleraValidationHandler handler;
	private SetorContabil setorContabil;
	
	public SetorContabilSaveValidationStack(SetorContabil setorContabil, RenleraValidationHandler handler) {
		this.handler = handler;
		this.setorContabil = setorContabil;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// Only the required-field check is listed. Unlike the stacks for accounting runs and
		// monthly labour values, sectors get no unique-key validation.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		validations.add(new SetorContabilCamposObrigatoriosValidation(setorContabil));
		
		return validations;
	}
}
