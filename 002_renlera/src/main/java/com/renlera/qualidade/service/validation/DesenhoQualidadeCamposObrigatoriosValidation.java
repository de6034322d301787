/*
 * Checks that a DesenhoQualidade has its code, title, situation and registration date, adding a
 * not-null error for each one that is missing. Each error pairs a label key with the screen
 * component id to flag. Every check runs, so several errors can be added at once.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.qualidade.domain.DesenhoQualidade;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class DesenhoQualidadeCamposObrigatoriosValidation implements
		RenleraValidation {

	private DesenhoQualidade desenhoQualidade;

	public DesenhoQualidadeCamposObrigatoriosValidation(
			DesenhoQualidade desenhoQualidade) {
		this.desenhoQualidade = desenhoQualidade;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		// isBlank rejects a null code, an empty one and one made only of whitespace.
		if (StringUtils.isBlank(desenhoQualidade.getCdDesenhoQualidade())) {
			result.addFieldNotNullError("CODIGO",
					new RenleraComponentId("tfCdDesenhoQualidade"));
		}

		if (StringUtils.isBlank(desenhoQualidade.getTitulo())) {
			result.addFieldNotNullError("TITULO",
					new RenleraComponentId("tfTitulo"));
		}

		// The situation and registration date are tested only for null; their values are not
		// checked.
		if (desenhoQualidade.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO",
					new RenleraComponentId("cobDmSituacao"));
		}

		if (desenhoQualidade.getDtCadastro() == null) {
			result.addFieldNotNullError("DATA_CADASTRO",
					new RenleraComponentId("dfDtCadastro"));
		}

	}
}
