/*
 * Validation stack run when saving a programação, returning the handler given to the constructor
 * and the checks for the programação and its child collections.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.Programacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ProgramacaoSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	private Programacao programacao;

	public ProgramacaoSaveValidationStack(RenleraValidationHandler handler, Programacao programacao) {
		this.handler = handler;
		this.programacao = programacao;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// The checks run in this order: header required fields, header unique key, required fields
		// for production needs, forecast consumptions and operations, and last the operations'
		// unique-key check. The child lists are read from the programação when the list is built,
		// so the programação must not be null.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new ProgramacaoCamposObrigatoriosValidation(programacao));
		validations.add(new ProgramacaoUniqueKeyValidation(programacao));
		validations.add(new NecessidadeProducaoCamposObrigatoriosValidation(programacao.getNecessidadesProducao()));
		validations.add(new ConsumoPrevistoProgramacaoCamposObrigatoriosValidation(programacao.getConsumosPrevistos()));
		validations.add(new OperacaoProgramacaoCamposObrigatoriosValidation(programacao.getOperacoes()));
		validations.add(new OperacaoProgramacaoUniqueKeyValidation(programacao.getOperacoes()));
		return validations;
	}

}
