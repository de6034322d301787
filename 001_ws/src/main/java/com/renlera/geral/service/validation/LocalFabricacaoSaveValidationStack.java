/*
 * Validation stack for saving a LocalFabricacao. It keeps the handler and bean given at
 * construction. Each call to getValidations returns a new list holding one required-field check
 * for that bean.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.domain.LocalFabricacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class LocalFabricacaoSaveValidationStack extends RenleraValidationStack {

	private LocalFabricacao localFabricacao;
	private RenleraValidationHandler handler;

	public LocalFabricacaoSaveValidationStack(RenleraValidationHandler handler,
			LocalFabricacao localFabricacao) {
		this.handler = handler;
		this.localFabricacao = localFabricacao;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// A new list is built on every call, so a caller changing it does not affect later calls.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new LocalFabricacaoCamposObrigatoriosValidation(localFabricacao));
		return validations;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		// Returns the handler stored by the constructor.
		return this.handler;
	}
}
