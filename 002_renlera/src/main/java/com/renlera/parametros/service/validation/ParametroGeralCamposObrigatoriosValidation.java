/*
 * Checks the required fields of a general parameter. Name and value count as missing when null,
 * empty or only whitespace, so a value of "  " fails just like null, while the type fails only
 * when null. Each failure adds a not-null error with its label key and screen component id, so all
 * three can be reported together.
 */
package com.renlera.parametros.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.parametros.domain.ParametroGeral;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class ParametroGeralCamposObrigatoriosValidation implements
        RenleraValidation {

	private ParametroGeral parametroGeral;

	public ParametroGeralCamposObrigatoriosValidation(ParametroGeral parametroGeral) {
		this.parametroGeral = parametroGeral;
	}

	public void validate(RenleraValidationResult result) {
		if (StringUtils.isBlank(parametroGeral.getNmParametroGeral())) {
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmParametroGeral"));
		}
		if (StringUtils.isBlank(parametroGeral.getVlParametroGeral())) {
			result.addFieldNotNullError("VALOR", new RenleraComponentId("tfVlParametroGeral"));
		}
		if (parametroGeral.getDmTipoParametroGeral() == null) {
			result.addFieldNotNullError("TIPO", new RenleraComponentId("cobDmTipoParametroGeral"));
		}
	}

}
