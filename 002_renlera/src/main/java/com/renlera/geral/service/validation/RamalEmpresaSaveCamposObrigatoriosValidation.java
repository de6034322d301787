/*
 * Adds a field error to the shared result for each required RamalEmpresa field left unset:
 * company, extension, situation and description. Every check runs independently.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.RamalEmpresa;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class RamalEmpresaSaveCamposObrigatoriosValidation implements
		RenleraValidation {

	private RamalEmpresa ramal;

	public RamalEmpresaSaveCamposObrigatoriosValidation(RamalEmpresa ramal) {
		this.ramal = ramal;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (ramal.getEmpresa() == null) {
			result.addFieldNotNullError("EMPRESA",
					new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}
		// isEmpty, unlike the isBlank used by the sibling checks, counts only null and "" as
		// missing, so an extension of "  " passes.
		if (StringUtils.isEmpty(ramal.getRamal())) {
			result.addFieldNotNullError("RAMAL",
					new RenleraComponentId("tfRamal"));
		}
		if (ramal.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO",
					new RenleraComponentId("cobDmSituacao"));
		}
		// The same isEmpty rule applies to the description, so whitespace-only text is accepted.
		if (StringUtils.isEmpty(ramal.getDescricao())) {
			result.addFieldNotNullError("DESCRICAO",
					new RenleraComponentId("tfDescricao"));
		}
	}

}
