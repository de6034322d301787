/*
 * Groups the validations run when an AcaoRAS is saved. It holds the action and the handler passed
 * to the constructor, hands back the handler unchanged, and assembles a fresh list of checks on
 * each call.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.qualidade.domain.AcaoRAS;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class AcaoRASSaveValidationStack extends RenleraValidationStack {

	private AcaoRAS acaoRAS;
	
	private RenleraValidationHandler handler;

	public AcaoRASSaveValidationStack(AcaoRAS acaoRAS, RenleraValidationHandler handler) {
		this.acaoRAS = acaoRAS;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new AcaoRASCamposObrigatoriosValidation(acaoRAS));
		// getRas may return null here. The required-field check that comes first in the list
		// reports a missing RAS.
		validations.add(new RASSituacaoValidation(acaoRAS.getRas()));
		return validations;
	}

}
