/*
 * Checks that a production parameter record has its company and its responsible area set. Each
 * missing value adds a not-null error with its label key and the id of that lookup's identifier
 * field, so the screen can flag each one and both are reported together.
 */
package com.renlera.parametros.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.parametros.domain.ParametroProducao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ParametroProducaoCamposObrigatoriosValidation implements
        RenleraValidation {

	private ParametroProducao parametroProducao;

	public ParametroProducaoCamposObrigatoriosValidation(
			ParametroProducao parametroProducao) {
		this.parametroProducao = parametroProducao;
	}

	public void validate(RenleraValidationResult result) {

		if (parametroProducao.getEmpresa() == null) {
			result.addFieldNotNullError("EMPRESA", new RenleraComponentId(
					"lkpEmpresa.tfIdentificador"));
		}

		if (parametroProducao.getArea() == null) {
			result.addFieldNotNullError("AREA_RESPONSAVEL_PRODUCAO",
					new RenleraComponentId(
							"lkpArea.tfIdentificador"));
		}

	}

}
