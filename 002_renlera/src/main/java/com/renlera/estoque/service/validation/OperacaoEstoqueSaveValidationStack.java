package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.OperacaoEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Pilha de validações para o salvamento de uma operação de estoque
 * 
 */
public class OperacaoEstoqueSaveValidationStack extends RenleraValidationStack {
	
	private RenleraValidationHandler handler;
	private OperacaoEstoque operacaoEstoque;
	
	/**
	 * Construtor da stack de validações para o salvamento das operações do estoque
	 * @param handler Validation Handler para manter o contexto
	 * @param operacaoEstoque Operação do estoque que será salva
	 */
	public OperacaoEstoqueSaveValidationStack(RenleraValidationHandler handler, OperacaoEstoque operacaoEstoque) {
		// Both arguments are stored as given. The validations are built from them only when
		// getValidations is called.
		this.handler = handler;
		this.operacaoEstoque = operacaoEstoque;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	/**
	 * A new list is built on every call. The required-field check is listed before the unique-key
	 * check.
	 */
	@Override
	public List<RenleraValidation> getValidations() {
		
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		validations.add(new OperacaoEstoqueCamposObrigatoriosValidation(this.operacaoEstoque));
		validations.add(new OperacaoEstoqueUniqueKeyValidation(this.operacaoEstoque));
		
		return validations;
	}
	

}
