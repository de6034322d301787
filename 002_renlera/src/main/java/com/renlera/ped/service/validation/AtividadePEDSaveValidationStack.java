/*
 * Validation stack for activity saves, built by AtividadePEDService both in save and in its
 * before-save hook. It keeps the activity and handler and returns the single required-field
 * validation.
 */
package com.renlera.ped.service.validation;

import com.renlera.ped.domain.AtividadePED;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class AtividadePEDSaveValidationStack extends RenleraValidationStack {

	private AtividadePED atividade;
	private RenleraValidationHandler handler;
	
	
	public AtividadePEDSaveValidationStack(AtividadePED atividade, RenleraValidationHandler handler) {
		super();
		this.atividade = atividade;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// A new list is built on each call; further activity checks belong here.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		validations.add(new AtividadePEDCamposObrigatoriosValidation(atividade));
		
		return validations;
	}
}
