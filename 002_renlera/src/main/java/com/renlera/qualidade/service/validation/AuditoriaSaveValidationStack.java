/*
 * Builds the save-time validation list for an Auditoria, which holds only the required-field and
 * closing-date check. The handler passed in is returned unchanged.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.Auditoria;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class AuditoriaSaveValidationStack extends RenleraValidationStack {

	private Auditoria auditoria;
	
	private RenleraValidationHandler handler;

	public AuditoriaSaveValidationStack(Auditoria auditoria, RenleraValidationHandler handler) {
		this.auditoria = auditoria;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// A new list and validation instance are created per call.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new AuditoriaCamposObrigatoriosValidation(auditoria));
		return validations;
	}

}
