/*
 * Checks that a training has a non-blank name and a situation, adding a not-null error per missing
 * value tied to its form widget; both checks always run, so both gaps can be reported at once.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.Treinamento;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class TreinamentoCamposObrigatoriosValidation implements RenleraValidation {
	private Treinamento treinamento;
	
	public TreinamentoCamposObrigatoriosValidation(Treinamento treinamento) {
		this.treinamento = treinamento;
	}
	public void validate(RenleraValidationResult result) {
		if ( StringUtils.isBlank(this.treinamento.getNmTreinamento()) ) {
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmTreinamento"));
		}
		if ( this.treinamento.getDmSituacao() == null ) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}
	}
}
