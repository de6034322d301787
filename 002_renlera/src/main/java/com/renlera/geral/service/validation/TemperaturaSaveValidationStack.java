/*
 * Builds the checks run before a Temperatura is saved and exposes the handler that receives their
 * results, both taken from the constructor.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.domain.Temperatura;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class TemperaturaSaveValidationStack extends RenleraValidationStack {

	private Temperatura temperatura;
	private RenleraValidationHandler handler;

	public TemperaturaSaveValidationStack(final Temperatura temperatura, final RenleraValidationHandler handler) {
		this.temperatura = temperatura;
		this.handler = handler;
	}

	public RenleraValidationHandler getHandler() {
		return handler;
	}

	/**
	 * A new list is built on each call, holding only the required-fields check for the Temperatura
	 * given at construction.
	 */
	public List<RenleraValidation> getValidations() {
		final List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new TemperaturaCamposObrigatoriosValidation(temperatura));
		return validations;
	}
}
