/*
 * Requires a programming date on an employee agenda entry, adding a DATA error that points at the
 * date field when it is null; any non-null date passes and no other field is checked.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.pcp.domain.ProgramacaoAgendaFuncionario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ProgramacaoAgendaFuncionarioCamposObrigatoriosValidation implements RenleraValidation {

	private ProgramacaoAgendaFuncionario programacao;

	public ProgramacaoAgendaFuncionarioCamposObrigatoriosValidation(ProgramacaoAgendaFuncionario programacao) {
		this.programacao = programacao;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (programacao.getDtProgramacao() == null) {
			result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtProgramacao"));
		}
	}

}
