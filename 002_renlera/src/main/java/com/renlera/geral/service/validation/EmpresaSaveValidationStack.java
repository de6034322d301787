/*
 * Assembles the save-time validation stack for an Empresa by pairing the handler with a single
 * required-fields validation built from the stored Empresa.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.domain.Empresa;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class EmpresaSaveValidationStack extends
		RenleraValidationStack {

	private Empresa empresa;
	private RenleraValidationHandler handler;

	/**
	 * Takes the handler first and the Empresa second, the reverse of the Email stack, so check the
	 * argument order when calling.
	 */
	public EmpresaSaveValidationStack(
			RenleraValidationHandler handler, Empresa empresa) {
		this.handler = handler;
		this.empresa = empresa;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new EmpresaCamposObrigatoriosValidation(empresa));
		return validations;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

}
