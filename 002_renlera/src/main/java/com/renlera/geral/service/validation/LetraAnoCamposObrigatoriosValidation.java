/*
 * Reports a field error when a LetraAno lacks its year number or its letter. The two checks are
 * independent, so both can be reported in one pass.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.LetraAno;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class LetraAnoCamposObrigatoriosValidation implements
		RenleraValidation {

	private LetraAno letraAno;

	public LetraAnoCamposObrigatoriosValidation(LetraAno letraAno) {
		this.letraAno = letraAno;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (letraAno.getNrAno() == null) {
			result.addFieldNotNullError("ANO", new RenleraComponentId(
					"tfNrAno"));
		}
		// This is a null check only, so an empty letter string passes here.
		if (letraAno.getLetra() == null) {
			result.addFieldNotNullError("LETRA", new RenleraComponentId(
					"tfLetra"));
		}
	}

}
