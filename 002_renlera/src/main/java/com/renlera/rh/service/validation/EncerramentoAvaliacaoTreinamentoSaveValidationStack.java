/*
 * Bundles the checks run when closing a training evaluation. The stack keeps the handler and
 * evaluation given to its constructor, and getValidations returns a list holding only the
 * required-fields check for that evaluation.
 */
package com.renlera.rh.service.validation;

import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class EncerramentoAvaliacaoTreinamentoSaveValidationStack extends RenleraValidationStack {
	private RenleraValidationHandler handler;
	private AvaliacaoTreinamento avaliacao;
	
	public EncerramentoAvaliacaoTreinamentoSaveValidationStack(RenleraValidationHandler handler, AvaliacaoTreinamento avaliacao) {
		this.handler = handler;
		this.avaliacao = avaliacao;
	}
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}
	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new EncerramentoAvaliacaoTreinamentoCamposObrigatoriosValidation(avaliacao));
		return validations;
	}
}
