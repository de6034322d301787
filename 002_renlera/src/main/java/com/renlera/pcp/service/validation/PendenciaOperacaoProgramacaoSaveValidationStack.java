/*
 * Validation stack run when saving a pending issue. It implements the two hooks of
 * RenleraValidationStack, returning the handler given to the constructor and the list of
 * validations to run.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.PendenciaOperacaoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class PendenciaOperacaoProgramacaoSaveValidationStack extends RenleraValidationStack {

	private PendenciaOperacaoProgramacao pendencia;
	private RenleraValidationHandler handler;

	public PendenciaOperacaoProgramacaoSaveValidationStack(PendenciaOperacaoProgramacao pendencia, RenleraValidationHandler handler) {
		this.pendencia = pendencia;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new PendenciaOperacaoProgramacaoCamposObrigatoriosValidation(pendencia));
		return validations;
	}

}
