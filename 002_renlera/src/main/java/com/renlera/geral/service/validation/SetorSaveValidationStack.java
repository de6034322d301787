/*
 * Builds the Setor save stack from the setor and handler passed in. It lists the required-fields
 * check and then the unique-key check, both over the same Setor.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.domain.Setor;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class SetorSaveValidationStack extends
		RenleraValidationStack {

	private Setor setor;
	private RenleraValidationHandler handler;

	public SetorSaveValidationStack(Setor setor,
			RenleraValidationHandler handler) {
		this.setor = setor;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// The unique-key message reads the area's name, so it relies on the area being set. The
		// required-fields check reports a missing area.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new SetorCamposObrigatoriosValidation(setor));
		validations.add(new SetorUniqueKeyValidation(setor));
		return validations;
	}

}
