/*
 * Checks that a FinalidadeAmostra has a name and a situation. It adds one not-null error per
 * missing field, each tied to the screen component that shows it.
 */
package com.renlera.comercial.service.validation;

import com.renlera.comercial.domain.FinalidadeAmostra;
import com.renlera.components.RenleraComponentId;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class FinalidadeAmostraCamposObrigatoriosValidation implements RenleraValidation {

	private FinalidadeAmostra finalidade;

	public FinalidadeAmostraCamposObrigatoriosValidation(FinalidadeAmostra finalidade) {
		this.finalidade = finalidade;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// isBlank treats null, "" and whitespace such as "   " as missing. Both checks always run,
		// so a record with neither field reports two errors.
		if (StringUtils.isBlank(finalidade.getNmFinalidadeAmostra())) {
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmFinalidadeAmostra"));
		}
		if (finalidade.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}
	}
}
