/*
 * Bundles the save-time checks for a general time entry. It holds the entry and handler given at
 * construction and returns that handler. Each call to getValidations builds a new list with only
 * the required-field check.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ApontamentoGeralSaveValidationStack extends RenleraValidationStack {

	private ApontamentoGeral apontamento;
	private RenleraValidationHandler handler;

	public ApontamentoGeralSaveValidationStack(ApontamentoGeral apontamento, RenleraValidationHandler validationHandler) {
		this.apontamento = apontamento;
		this.handler = validationHandler;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		
		List<RenleraValidation> validations = new ArrayList<>();
		
		validations.add(new ApontamentoGeralCamposObrigatoriosValidation(apontamento));
		
		return validations;
	}

}
