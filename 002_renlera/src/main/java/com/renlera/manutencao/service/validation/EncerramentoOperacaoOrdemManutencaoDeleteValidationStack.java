/*
 * Builds the checks run before an operation-closing record is deleted: only the situation check on
 * the order the record belongs to. Unlike the save stack, it has no field or uniqueness check.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.manutencao.domain.EncerramentoOperacaoOrdemManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class EncerramentoOperacaoOrdemManutencaoDeleteValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	private EncerramentoOperacaoOrdemManutencao encerramento;
	
	public EncerramentoOperacaoOrdemManutencaoDeleteValidationStack(RenleraValidationHandler handler, EncerramentoOperacaoOrdemManutencao encerramento) {
		this.handler = handler;
		this.encerramento = encerramento;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		// The order is read from the record when the list is built, so the record must not be null
		// at that point; a new list is created on each call.
		validations.add(new OrdemManutencaoSituacaoValidation(encerramento.getOrdemManutencao()));
		return validations;
	}
}
