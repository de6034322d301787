/*
 * Validation stack run when saving an employee agenda entry, returning the handler given to the
 * constructor and the checks for that entry.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.ProgramacaoAgendaFuncionario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ProgramacaoAgendaFuncionarioSaveValidationStack extends RenleraValidationStack {

	private ProgramacaoAgendaFuncionario programacao;
	private RenleraValidationHandler handler;

	public ProgramacaoAgendaFuncionarioSaveValidationStack(ProgramacaoAgendaFuncionario programacao, RenleraValidationHandler handler) {
		this.programacao = programacao;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new ProgramacaoAgendaFuncionarioCamposObrigatoriosValidation(this.programacao));
		validations.add(new ProgramacaoAgendaFuncionarioUniqueKeyValidation(this.programacao));
		return validations;
	}

}
