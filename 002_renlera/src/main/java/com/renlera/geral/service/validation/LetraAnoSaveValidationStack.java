/*
 * Builds the LetraAno save stack from the required-fields check, a uniqueness check on the year
 * and a uniqueness check on the letter. All three are built over the same LetraAno instance.
 */
package com.renlera.geral.service.validation;

import com.renlera.geral.domain.LetraAno;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class LetraAnoSaveValidationStack extends RenleraValidationStack {

	private LetraAno letraAno;
	private RenleraValidationHandler handler;

	public LetraAnoSaveValidationStack(LetraAno letraAno,
			RenleraValidationHandler handler) {
		this.letraAno = letraAno;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		// The list order is required fields, then year, then letter. Each unique check's
		// queryUniqueKeyId returns null without querying when the year or the letter is null.
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new LetraAnoCamposObrigatoriosValidation(letraAno));
		validations.add(new LetraAnoUniqueAnoValidation(letraAno));
		validations.add(new LetraAnoUniqueLetraValidation(letraAno));
		return validations;
	}

}
