/*
 * Builds the list of validations run when a unit of measure is saved, together with the handler
 * that receives their outcome: required fields, unique code, and then the decimal-places reduction
 * rule.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class UnidadeMedidaSaveValidationStack extends RenleraValidationStack {

	private UnidadeMedida unidadeMedida;

	private RenleraValidationHandler handler;

	public UnidadeMedidaSaveValidationStack(RenleraValidationHandler handler, UnidadeMedida unidadeMedida) {
		this.handler = handler;
		this.unidadeMedida = unidadeMedida;
	}

	/**
	 * @see com.renlera.validation.RenleraValidationStack#getHandler()
	 */
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	/**
	 * @see com.renlera.validation.RenleraValidationStack#getValidations()
	 */
	@Override
	public List<RenleraValidation> getValidations() {
		// The decimal-places check stays last because it returns early when the checks before it
		// have already found errors.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new UnidadeMedidaCamposObrigatoriosValidation(unidadeMedida));
		validations.add(new UnidadeMedidaUniqueKeyValidation(unidadeMedida));
		validations.add(new UnidadeMedidaQuantidadeCasasDecimaisValidation(unidadeMedida));
		return validations;
	}
}
