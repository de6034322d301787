/*
 * Builds the RamalEmpresa save stack. The ramal and handler come in through the constructor,
 * getHandler returns the handler, and getValidations returns a fresh list holding only the
 * required-fields check.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.domain.RamalEmpresa;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class RamalEmpresaSaveValidationStack extends RenleraValidationStack {

	private RamalEmpresa ramal;
	private RenleraValidationHandler handler;

	/**
	 * Takes the ramal first and the handler second.
	 */
	public RamalEmpresaSaveValidationStack(RamalEmpresa ramal,
			RenleraValidationHandler handler) {
		this.ramal = ramal;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new RamalEmpresaSaveCamposObrigatoriosValidation(ramal));
		return validations;
	}

}
