/*
 * Rejects changes to a material receipt whose situation is cancelled by adding one error with the
 * message key and CANCELADO as its argument.
 */
package com.renlera.estoque.service.validation;

import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.RecebimentoMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

public class RecebimentoMaterialSituacaoValidation implements RenleraValidation{

	private final RecebimentoMaterial recebimentoMaterial;

	public RecebimentoMaterialSituacaoValidation(
			RecebimentoMaterial recebimentoMaterial) {
		this.recebimentoMaterial = recebimentoMaterial;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// The situation is compared against the enum constant by identity, so a null situation
		// passes without error.
		if(NormalCancelado.CANCELADO == recebimentoMaterial.getDmSituacao()){
			result.addError(new RenleraValidationMessage("REGISTRO_COM_SITUACAO_X_NAO_PODE_SER_ALTERADO", new String[] {"CANCELADO"}));
		}
	}
	
}
