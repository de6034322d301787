/*
 * Supplies the save checks for a training evaluation entry: a single required-field validation on
 * the entry, plus the handler passed in at construction.
 */
package com.renlera.rh.service.validation;

import com.renlera.rh.domain.ApontamentoAvaliacaoTreinamento;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ApontamentoAvaliacaoTreinamentoSaveValidationStack extends RenleraValidationStack{

	private ApontamentoAvaliacaoTreinamento apontamento;
	/**
	 * Stored as given and returned unchanged by getHandler; nothing else here reads it.
	 */
	private RenleraValidationHandler handler;
	
	public ApontamentoAvaliacaoTreinamentoSaveValidationStack(ApontamentoAvaliacaoTreinamento apontamento, RenleraValidationHandler validationHandler) {
		this.apontamento = apontamento;
		this.handler = validationHandler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		// Each call builds a new list holding a new validation bound to the same entry object.
		validations.add(new ApontamentoAvaliacaoTreinamentoCamposObrigatoriosValidation(this.apontamento));
		return validations;
	}
	
	

}
