/*
 * Checks that a stock parameter record has both its company and its stock closing date set. Each
 * missing value adds a not-null error to the shared result, with a label key and the id of the
 * screen component to flag, so both can be reported in one pass.
 */
package com.renlera.parametros.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.parametros.domain.ParametroEstoque;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ParametroEstoqueCamposObrigatoriosValidation implements
        RenleraValidation {

	private ParametroEstoque parametroEstoque;

	public ParametroEstoqueCamposObrigatoriosValidation(
			ParametroEstoque parametroEstoque) {
		this.parametroEstoque = parametroEstoque;
	}

	public void validate(RenleraValidationResult result) {

		if (parametroEstoque.getEmpresa() == null) {
			result.addFieldNotNullError("EMPRESA", new RenleraComponentId(
					"lkpEmpresa.tfIdentificador"));
		}

		if (parametroEstoque.getDtFechamentoEstoque() == null) {
			result.addFieldNotNullError("DATA_FECHAMENTO_ESTOQUE",
					new RenleraComponentId("dfDtFechamentoEstoque"));
		}

	}

}
