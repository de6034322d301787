/*
 * Builds the checks run before an order-closing record is saved: required fields, pending items on
 * the order, and uniqueness of the normal closing. A new list is built on each call, and
 * getHandler returns the handler passed in.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.manutencao.domain.EncerramentoOrdemManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class EncerramentoOrdemManutencaoSaveValidationStack extends RenleraValidationStack{

	private RenleraValidationHandler handler;
	private EncerramentoOrdemManutencao encerramento;
	
	public EncerramentoOrdemManutencaoSaveValidationStack(RenleraValidationHandler handler, EncerramentoOrdemManutencao encerramento) {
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
		validations.add(new EncerramentoOrdemManutencaoCamposObrigatoriosValidation(encerramento));
		// The order is taken from the record as the list is built; if no order is set yet, this
		// check receives null while the required-field check reports the missing order.
		validations.add(new OrdemManutencaoPendenciasValidation(encerramento.getOrdemManutencao()));
		validations.add(new UnicidadeEncerramentoOrdemManutencaoNormal(encerramento));
		return validations;
	}
}
