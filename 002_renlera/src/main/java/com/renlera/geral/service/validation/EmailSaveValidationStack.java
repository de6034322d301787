/*
 * Builds the save-time validation stack for an Email. It keeps the email and handler given to the
 * constructor, returns the handler on request, and on each getValidations call returns a new list
 * holding only the required-fields check.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.domain.Email;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class EmailSaveValidationStack extends RenleraValidationStack {

	private Email email;
	private RenleraValidationHandler handler;

	public EmailSaveValidationStack(Email email,
			RenleraValidationHandler handler) {
		this.email = email;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// A new list is built on every call, so a caller that changes it does not affect later
		// calls.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new EmailCamposObrigatoriosValidation(email));
		return validations;
	}

}
