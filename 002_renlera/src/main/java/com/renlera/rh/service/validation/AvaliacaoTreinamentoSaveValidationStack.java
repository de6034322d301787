/*
 * Supplies the save checks for a training evaluation, one required-field validation, and returns
 * the handler passed in at construction.
 */
package com.renlera.rh.service.validation;

import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class AvaliacaoTreinamentoSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	private AvaliacaoTreinamento avaliacao;
	
	/**
	 * Takes the handler first and the evaluation second, the reverse of the other save stacks in
	 * this package, so callers must pass them in this order.
	 */
	public AvaliacaoTreinamentoSaveValidationStack(RenleraValidationHandler handler, AvaliacaoTreinamento avaliacao){
		this.handler = handler;
		this.avaliacao = avaliacao;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		validations.add(new AvaliacaoTreinamentoCamposObrigatoriosValidation(this.avaliacao));
		
		return validations;
	}

}
