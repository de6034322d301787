/*
 * Assembles the checks run when saving a training: the required name and situation, then
 * uniqueness of the training, using the handler and training given at construction. The list is
 * rebuilt on each getValidations call, and both checks receive the same training instance.
 */
package com.renlera.rh.service.validation;

import com.renlera.rh.domain.Treinamento;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class TreinamentoSaveValidationStack extends RenleraValidationStack {
	private RenleraValidationHandler handler;
	private Treinamento treinamento;
	
	public TreinamentoSaveValidationStack(RenleraValidationHandler handler, Treinamento treinamento) {
		this.handler = handler;
		this.treinamento = treinamento;
	}
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}
	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new TreinamentoCamposObrigatoriosValidation(treinamento));
		validations.add(new TreinamentoUniqueKeyValidation(treinamento));
		return validations;
	}
}
