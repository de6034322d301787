/*
 * Collects the checks for saving a stock location. getHandler returns the handler given at
 * construction, and getValidations wraps the location in a mandatory-field check followed by a
 * unique-key check. Both validations hold the single location instance kept in this stack, so
 * changes to it are seen by both.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class LocalizacaoEstoqueSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;

	private LocalizacaoEstoque localizacaoEstoque;

	public LocalizacaoEstoqueSaveValidationStack(RenleraValidationHandler handler,
			LocalizacaoEstoque localizacaoEstoque) {

		this.handler = handler;
		this.localizacaoEstoque = localizacaoEstoque;
	}

	@Override
	public RenleraValidationHandler getHandler() {

		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();

		validations.add(new LocalizacaoEstoqueCamposObrigatoriosValidation(localizacaoEstoque));
		validations.add(new LocalizacaoEstoqueUniqueKeyValidation(localizacaoEstoque));

		return validations;
	}
}
