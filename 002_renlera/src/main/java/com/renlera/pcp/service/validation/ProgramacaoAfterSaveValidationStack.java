/*
 * Validation stack for after a programação is saved. It returns the handler given to the
 * constructor and a list of checks that depends on whether the programação is still active.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.Programacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ProgramacaoAfterSaveValidationStack extends RenleraValidationStack {

	private RenleraValidationHandler handler;
	private Programacao programacao;

	public ProgramacaoAfterSaveValidationStack(RenleraValidationHandler handler, Programacao programacao) {
		this.handler = handler;
		this.programacao = programacao;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		// Only an inactive programação gets the closing check; an active one yields an empty list,
		// so nothing is validated.
		if (!this.programacao.isAtiva()) {
			validations.add(new EncerramentoProgramacaoValidation(this.programacao));
		}
		return validations;
	}

}
