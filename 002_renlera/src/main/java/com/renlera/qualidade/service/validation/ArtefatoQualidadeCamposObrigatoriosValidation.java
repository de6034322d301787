/*
 * Reports each missing required field of an ArtefatoQualidade to the given result. Each one adds a
 * not-null error with its label key and the id of the screen component to flag. All four checks
 * run every time, so several errors can be added in one pass.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class ArtefatoQualidadeCamposObrigatoriosValidation implements
		RenleraValidation {

	private ArtefatoQualidade artefato;

	public ArtefatoQualidadeCamposObrigatoriosValidation(
			ArtefatoQualidade registro) {
		this.artefato = registro;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		
		// isBlank counts null, empty and whitespace-only codes as missing. The label key NUMERO is
		// also the one ArtefatoQualidadeUniqueKeyValidation reports for its key.
		if (StringUtils.isBlank(artefato.getCdArtefato())) {
			result.addFieldNotNullError("NUMERO",
					new RenleraComponentId("tfCdArtefato"));
		}
		
		if (StringUtils.isBlank(artefato.getNrItemNorma())) {
			result.addFieldNotNullError("NR_ITEM_NORMA",
					new RenleraComponentId("tfNrItemNorma"));
		}
		
		if (StringUtils.isBlank(artefato.getNmArtefato())) {
			result.addFieldNotNullError("NOME",
					new RenleraComponentId("tfNmArtefato"));
		}
		
		// Only presence is checked here, not which situation value is chosen.
		if (artefato.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO",
					new RenleraComponentId("cobDmSituacao"));
		}
		
	}

}
