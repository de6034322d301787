/*
 * Requires a theoretical training entry to reference a training schedule, adding a not-null error
 * bound to the schedule lookup's identifier field when the reference is null.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.ApontamentoTreinamentoTeorico;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ApontamentoTreinamentoTeoricoCamposObrigatoriosValidation implements RenleraValidation{

	private ApontamentoTreinamentoTeorico apontamento;
	
	public ApontamentoTreinamentoTeoricoCamposObrigatoriosValidation(ApontamentoTreinamentoTeorico apontamento) {
		this.apontamento = apontamento;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// Only the schedule reference is checked; other fields of the entry are not examined.
		if(this.apontamento.getAgendamentoTreinamento() == null){
			result.addFieldNotNullError("AGENDAMENTO_TREINAMENTO", new RenleraComponentId("lkpAgendamentoTreinamento.tfIdentificador"));
		}
	}

}
