/*
 * Groups the checks run when an AcaoRACP is saved. The stack keeps the action and handler given at
 * construction, returns that handler as is, and builds a new list of validations on every call.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.AcaoRACP;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class AcaoRACPSaveValidationStack extends RenleraValidationStack {

	private AcaoRACP acaoRACP;
	
	private RenleraValidationHandler handler;

	public AcaoRACPSaveValidationStack(AcaoRACP acaoRACP, RenleraValidationHandler handler) {
		this.acaoRACP = acaoRACP;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new AcaoRACPCamposObrigatoriosValidation(acaoRACP));
		// The situation check receives whatever getRacp returns, which may be null. The
		// required-field check listed before it already reports a missing RACP.
		validations.add(new RACPSituacaoValidation(acaoRACP.getRacp()));
		return validations;
	}

}
