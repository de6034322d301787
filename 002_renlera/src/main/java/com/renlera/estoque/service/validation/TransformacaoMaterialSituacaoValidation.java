/*
 * Rejects any transformation whose status is CANCELADO by throwing an i18n RenleraException
 * instead of adding a message to the result.
 */
package com.renlera.estoque.service.validation;

import com.renlera.enums.NormalCancelado;
import com.renlera.estoque.domain.TransformacaoMaterial;
import com.renlera.exceptions.RenleraException;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class TransformacaoMaterialSituacaoValidation implements RenleraValidation {

	private TransformacaoMaterial transformacao;

	public TransformacaoMaterialSituacaoValidation(TransformacaoMaterial transformacao) {
		this.transformacao = transformacao;
	}

	/**
	 * @see com.renlera.validation.RenleraValidation#validate(com.renlera.validation.RenleraValidationResult)
	 */
	@Override
	public void validate(RenleraValidationResult result) {
		if (NormalCancelado.CANCELADO == transformacao.getDmSituacao()) {
			// The exception leaves validate, so nothing more is added to result by this call.
			throw RenleraException.getI18nInstance("X_JA_ESTA_CANCELADO", new String[] { "TRANSFORMACAO_DE_MATERIAIS" });
		}
	}
}
