/*
 * Builds the pre-save checks for a unit-of-measure group from the handler and group given at
 * construction. getHandler returns that handler. getValidations returns a new list with the
 * mandatory-field check before the unique-key check, both wrapping the same group instance.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.GrupoUnidadeMedida;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class GrupoUnidadeMedidaSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler validationHandler;
	private GrupoUnidadeMedida grupoUnidadeMedida;

	public GrupoUnidadeMedidaSaveValidationStack(RenleraValidationHandler validationHandler,
			GrupoUnidadeMedida grupoUnidadeMedida) {
		this.validationHandler = validationHandler;
		this.grupoUnidadeMedida = grupoUnidadeMedida;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return validationHandler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// The list is mutable and not cached, so each caller gets its own list and its own
		// validation objects.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();

		validations.add(new GrupoUnidadeMedidaCamposObrigatoriosValidation(grupoUnidadeMedida));
		validations.add(new GrupoUnidadeMedidaUniqueKeyValidation(grupoUnidadeMedida));

		return validations;
	}

}
