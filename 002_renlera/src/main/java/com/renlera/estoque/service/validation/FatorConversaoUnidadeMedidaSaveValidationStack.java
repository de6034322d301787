/*
 * Groups the checks run before saving a conversion factor. getHandler returns the handler given at
 * construction, and getValidations wraps the same factor in a mandatory-field validation and a
 * unique-key validation.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.FatorConversaoUnidadeMedida;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class FatorConversaoUnidadeMedidaSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	private FatorConversaoUnidadeMedida fator;

	public FatorConversaoUnidadeMedidaSaveValidationStack(RenleraValidationHandler handler,
			FatorConversaoUnidadeMedida fator) {

		this.handler = handler;
		this.fator = fator;

	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {

		// A fresh list and fresh validation objects are built on every call, with the field checks
		// listed first and the unique-key check second.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new FatorConversaoUnidadeMedidaCamposObrigatoriosValidation(fator));
		validations.add(new FatorConversaoUnidadeMedidaUniqueKeyValidation(fator));

		return validations;
	}

}
