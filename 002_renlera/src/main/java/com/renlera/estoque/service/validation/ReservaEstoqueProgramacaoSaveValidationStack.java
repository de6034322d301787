/*
 * Builds the checks run before a production-schedule stock reservation is saved. Unlike the other
 * stacks here, its constructor takes the reservation first and the handler second. Each call
 * returns a new list with the required-fields check first and the need check second. The need
 * check skips itself when the result already has errors.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.ReservaEstoqueProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ReservaEstoqueProgramacaoSaveValidationStack  extends RenleraValidationStack {

	private ReservaEstoqueProgramacao reserva;
	private RenleraValidationHandler handler;

	public ReservaEstoqueProgramacaoSaveValidationStack(ReservaEstoqueProgramacao reserva
			,RenleraValidationHandler handler){
		this.reserva = reserva;
		this.handler = handler;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new ReservaEstoqueProgramacaoCamposObrigatoriosValidation(reserva));
		validations.add(new ReservaEstoqueProgramacaoNecessidadeValidation(reserva));
		return validations;
	}
}
