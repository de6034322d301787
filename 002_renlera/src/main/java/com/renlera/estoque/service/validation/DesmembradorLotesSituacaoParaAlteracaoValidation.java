/*
 * Rejects changes to a lot split whose situation is missing or CANCELADO. A null situation adds a
 * not-null error on the situation combo, a cancelled one adds a general message, and any other
 * situation adds nothing.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.DesmembradorLotes;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

public class DesmembradorLotesSituacaoParaAlteracaoValidation implements RenleraValidation {

	private DesmembradorLotes desmembradorLotes;

	public DesmembradorLotesSituacaoParaAlteracaoValidation(DesmembradorLotes desmembradorLotes) {
		this.desmembradorLotes = desmembradorLotes;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (desmembradorLotes.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));

		} else if (NormalCancelado.CANCELADO == desmembradorLotes.getDmSituacao()) {
			// Unlike the not-null errors, this error carries no component id, and its message key
			// takes the situation name "CANCELADO" as its single parameter.
			result.addError(new RenleraValidationMessage("REGISTRO_COM_SITUACAO_X_NAO_PODE_SER_ALTERADO", new String[] { "CANCELADO" }));
		}

	}

}
