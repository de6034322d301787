/*
 * Validation stack run when saving a simplified order programação, returning the handler given to
 * the constructor and its list of checks.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.Programacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ProgramacaoSimplificadaPedidoSaveValidationStack extends RenleraValidationStack {

	private Programacao programacao;
	private RenleraValidationHandler handler;

	public ProgramacaoSimplificadaPedidoSaveValidationStack(Programacao programacao, RenleraValidationHandler handler) {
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
		validations.add(new ProgramacaoSimplificadaPedidoCamposObrigatoriosValidation(programacao));
		return validations;
	}

}
