/*
 * Required-field check for an accounting sector: the name must not be blank and a status must be
 * chosen.
 */
package com.renlera.gerencial.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.gerencial.domain.SetorContabil;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class SetorContabilCamposObrigatoriosValidation implements RenleraValidation {
	private SetorContabil setorContabil;

	public SetorContabilCamposObrigatoriosValidation(SetorContabil setorContabil) {
		this.setorContabil = setorContabil;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// isBlank treats null, empty and whitespace-only names alike as missing.
		if (StringUtils.isBlank(setorContabil.getNmSetorContabil())) {
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmSetorContabil"));
		}
		
		// Checked independently of the name, so both errors can be reported together, each against
		// its own component.
		if (setorContabil.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}
	}
}
