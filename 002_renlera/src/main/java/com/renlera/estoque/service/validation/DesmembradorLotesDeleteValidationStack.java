/*
 * Validation stack run before deleting a lot split. It keeps the record and the caller's handler
 * and supplies only the situation check, so a split whose situation is missing or cancelled fails;
 * required fields are not checked on delete.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.DesmembradorLotes;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class DesmembradorLotesDeleteValidationStack extends RenleraValidationStack {

	private DesmembradorLotes desmembradorLotes;

	private RenleraValidationHandler handler;

	public DesmembradorLotesDeleteValidationStack(DesmembradorLotes desmembradorLotes, RenleraValidationHandler handler) {
		this.desmembradorLotes = desmembradorLotes;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<>();

		validations.add(new DesmembradorLotesSituacaoParaAlteracaoValidation(desmembradorLotes));

		return validations;
	}

}
