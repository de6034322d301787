/*
 * Builds the list of checks run when a training schedule is saved, hands each of them the same
 * schedule, and exposes the handler given at construction.
 */
package com.renlera.rh.service.validation;

import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class AgendamentoTreinamentoSaveValidationStack extends RenleraValidationStack {

	private AgendamentoTreinamento agendamento;
	private RenleraValidationHandler handler;
	
	public AgendamentoTreinamentoSaveValidationStack(AgendamentoTreinamento agendamento, RenleraValidationHandler handler) {
		this.agendamento = agendamento;
		this.handler = handler;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		
		// Order matters if the checks run in sequence on one result. The uniqueness and evaluation
		// checks return early once errors exist, so the required-field check must come first.
		validations.add(new AgendamentoTreinamentoCamposObrigatoriosValidation(this.agendamento));
		validations.add(new AgendamentoTreinamentoUnicidadeEmAbertoValidation(this.agendamento));
		validations.add(new AgendamentoTreinamentoComAvaliacaoValidation(this.agendamento));
		
		return validations;
	}
	
	
}
