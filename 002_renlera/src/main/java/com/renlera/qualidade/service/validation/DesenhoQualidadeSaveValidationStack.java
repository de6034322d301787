/*
 * Lists the checks run when a DesenhoQualidade is saved: required fields first, then
 * DesenhoQualidadeUniqueKeyValidation, both on the record given at construction. The handler
 * passed in is returned as is.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.DesenhoQualidade;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class DesenhoQualidadeSaveValidationStack extends RenleraValidationStack {

	private DesenhoQualidade desenhoQualidade;
	
	private RenleraValidationHandler handler;

	/**
	 * Here the record comes first and the handler second, unlike the ArtefatoQualidade and
	 * ConferenciaArtefatoQualidade stacks.
	 */
	public DesenhoQualidadeSaveValidationStack(DesenhoQualidade desenhoQualidade, RenleraValidationHandler handler) {
		this.desenhoQualidade = desenhoQualidade;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// New validation instances are built on every call and added in a fixed order.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new DesenhoQualidadeCamposObrigatoriosValidation(desenhoQualidade));
		validations.add(new DesenhoQualidadeUniqueKeyValidation(desenhoQualidade));
		return validations;
	}

}
