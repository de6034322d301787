/*
 * Wraps the suggestion's required-field check as the only validation for saving a stock operation
 * suggestion, returned with the handler given at construction.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.SugestaoOperacaoEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class SugestaoOperacaoEstoqueSaveValidationStack extends RenleraValidationStack{

	private SugestaoOperacaoEstoque sugestao;
	
	private RenleraValidationHandler handler;

	/**
	 * Takes the suggestion first and the handler second, the reverse of the material request
	 * stacks' constructor order.
	 */
	public SugestaoOperacaoEstoqueSaveValidationStack(SugestaoOperacaoEstoque sugestao, RenleraValidationHandler handler) {
		this.sugestao = sugestao;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new SugestaoOperacaoEstoqueCamposObrigatoriosValidation(sugestao));
		return validations;
	}
	
	
	
}
