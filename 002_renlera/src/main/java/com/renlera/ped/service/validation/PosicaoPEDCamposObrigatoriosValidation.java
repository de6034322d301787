/*
 * Required-field check for a PED position, used by PosicaoPEDService's before-save hook. It covers
 * the name, dmPermiteEncerramento and dmSituacao, and each null adds a not-null error tied to its
 * field.
 */
package com.renlera.ped.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.ped.domain.PosicaoPED;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class PosicaoPEDCamposObrigatoriosValidation  implements RenleraValidation{

	private PosicaoPED posicaoPED;
	
	public PosicaoPEDCamposObrigatoriosValidation(PosicaoPED posicaoPED){
		this.posicaoPED = posicaoPED;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		// The name is checked only for null, not with isBlank as PED titles are, so an empty name
		// passes.
		if (posicaoPED.getNmPosicaoPED() == null){
			result.addFieldNotNullError("NOME", new RenleraComponentId("tfNmPosicaoPED"));
		}
		
		if (posicaoPED.getDmPermiteEncerramento() == null){
			result.addFieldNotNullError("PERMITE_ENCERRAMENTO", new RenleraComponentId("cobDmPermiteEncerramento"));
		}
		
		if (posicaoPED.getDmSituacao() == null){
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}
	}

}
