/*
 * Assembles the LocalizacaoEmpresa save stack from the handler and the record passed in. It lists
 * the required-fields check followed by the unique-key check, both over the same record.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.domain.LocalizacaoEmpresa;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class LocalizacaoEmpresaSaveValidationStack extends
		RenleraValidationStack {

	private RenleraValidationHandler handler;
	private LocalizacaoEmpresa localizacaoEmpresa;

	/**
	 * The handler comes first and the record second.
	 */
	public LocalizacaoEmpresaSaveValidationStack(
			RenleraValidationHandler handler,
			LocalizacaoEmpresa localizacaoEmpresa) {
		this.handler = handler;
		this.localizacaoEmpresa = localizacaoEmpresa;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// Required fields come first in the list, then the unique key. A fresh list is built on
		// each call, and both validations share the one record instance.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new LocalizacaoEmpresaCamposObrigatoriosValidation(
				localizacaoEmpresa));
		validations.add(new LocalizacaoEmpresaUniqueKeyValidation(
				localizacaoEmpresa));
		return validations;
	}
}
