/*
 * Adds a not-null error for each missing required field of a ConferenciaArtefatoQualidade: the
 * checked artefact, the check date-time and the responsible user. Each error names the screen
 * component to flag. The three checks run independently, so one pass can report all of them.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.qualidade.domain.ConferenciaArtefatoQualidade;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ConferenciaArtefatoQualidadeCamposObrigatoriosValidation implements
		RenleraValidation {

	private ConferenciaArtefatoQualidade conferencia;

	public ConferenciaArtefatoQualidadeCamposObrigatoriosValidation(
			ConferenciaArtefatoQualidade conferencia) {
		this.conferencia = conferencia;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		// The artefact is reported under the label key DOCUMENTO_REGISTRO, not under its own type
		// name.
		if (conferencia.getArtefatoQualidade() == null) {
			result.addFieldNotNullError("DOCUMENTO_REGISTRO",
					new RenleraComponentId(
							"lkpArtefatoQualidade.tfIdentificador"));
		}

		// Only presence is checked; the date-time value itself is not compared with anything.
		if (conferencia.getDtHrConferencia() == null) {
			result.addFieldNotNullError("DATA",
					new RenleraComponentId("dfDtHrConferencia"));
		}

		if (conferencia.getUsuarioResponsavel() == null) {
			result.addFieldNotNullError("RESPONSAVEL",
					new RenleraComponentId(
							"lkpUsuarioResponsavel.tfIdentificador"));
		}

	}

}
