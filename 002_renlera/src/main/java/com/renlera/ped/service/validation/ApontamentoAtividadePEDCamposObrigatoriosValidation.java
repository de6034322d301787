/*
 * Required-field check for a time entry: only atividadePED is required. When it is missing, a
 * not-null error keyed "ATIVIDADE_PED" is added and tied to the activity lookup's text field.
 */
package com.renlera.ped.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.ped.domain.ApontamentoAtividadePED;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ApontamentoAtividadePEDCamposObrigatoriosValidation implements RenleraValidation {

	private ApontamentoAtividadePED apontamento;
	
	public ApontamentoAtividadePEDCamposObrigatoriosValidation(ApontamentoAtividadePED apontamento){
		this.apontamento = apontamento;
	}
	
	@Override
	public void validate(RenleraValidationResult result){
		// The separate atividade property is not checked, because the service's save fills it in
		// after validation.
		if (this.apontamento.getAtividadePED() == null){
			result.addFieldNotNullError("ATIVIDADE_PED", new RenleraComponentId("lkpAtividadePED.tfIdentificador"));
		}
	}
}
