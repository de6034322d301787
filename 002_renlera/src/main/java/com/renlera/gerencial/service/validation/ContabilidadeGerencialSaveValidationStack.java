/*
 * Before-save validation stack for a management accounting run. It holds the run and hands back
 * the validation handler it was built with.
 */
package com.renlera.gerencial.service.validation;

import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ContabilidadeGerencialSaveValidationStack extends RenleraValidationStack {
	private ContabilidadeGerencial contabilidadeGerencial;
	private RenleraValidationHandler handler;
	
	public ContabilidadeGerencialSaveValidationStack(ContabilidadeGerencial contabilidadeGerencial, RenleraValidationHandler handler) {
		this.contabilidadeGerencial = contabilidadeGerencial;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// A new list is built on each call, with the required-field check placed before the
		// unique-key check on the period.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		validations.add(new ContabilidadeGerencialCamposObrigatoriosValidation(contabilidadeGerencial));
		validations.add(new ContabilidadeGerencialUniqueKeyValidation(contabilidadeGerencial));
		
		return validations;
	}
}
