/*
 * Checks a Setor before save. It adds a field error for a blank code or name, a missing area or a
 * missing situation. All four checks run, so several errors can be reported at once.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.Setor;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class SetorCamposObrigatoriosValidation implements
		RenleraValidation {

	private Setor setor;

	public SetorCamposObrigatoriosValidation(Setor setor) {
		this.setor = setor;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// Blank means null, empty or whitespace-only, so a code of "\t" is reported.
		if (StringUtils.isBlank(setor.getCdSetor())) {
			result.addFieldNotNullError("CODIGO",
					new RenleraComponentId("tfCdSetor"));
		}
		
		if (StringUtils.isBlank(setor.getNmSetor())) {
			result.addFieldNotNullError("NOME",
					new RenleraComponentId("tfNmSetor"));
		}
		
		// Points the error at the identifier input of the area lookup.
		if (setor.getArea() == null) {
			result.addFieldNotNullError("AREA",
					new RenleraComponentId("lkpArea.tfIdentificador"));
		}
		
		if (setor.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO",
					new RenleraComponentId("cobDmSituacao"));
		}
	}

}
