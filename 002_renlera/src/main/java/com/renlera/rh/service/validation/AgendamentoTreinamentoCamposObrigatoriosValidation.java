/*
 * Checks that a training schedule has its required fields filled, adding one not-null error per
 * missing field to the shared result, each tied to the screen component id of that field. The
 * training and operation requirements depend on the schedule type, so they are checked only once a
 * type is set.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class AgendamentoTreinamentoCamposObrigatoriosValidation implements RenleraValidation{

	private AgendamentoTreinamento agendamento;
	
	public AgendamentoTreinamentoCamposObrigatoriosValidation(AgendamentoTreinamento agendamento) {
		this.agendamento = agendamento;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		if(this.agendamento.getFuncionario() == null)
			result.addFieldNotNullError("FUNCIONARIO", new RenleraComponentId("lkpFuncionario.tfIdentificador"));
		
		if(this.agendamento.getDmTipoAgendamento() == null)
			result.addFieldNotNullError("TIPO", new RenleraComponentId("cobDmTipoAgendamento"));
		else{
			// Only with a type set are the theoretical and practical flags consulted: a
			// theoretical schedule needs a training, and a practical one needs an operation.
			if(this.agendamento.isAgendamentoTeorico() && this.agendamento.getTreinamento() == null ){
				result.addFieldNotNullError("TREINAMENTO", new RenleraComponentId("lkpTreinamento.tfIdentificador"));
			}
			
			if(this.agendamento.isAgendamentoPratico() && this.agendamento.getOperacao() == null ) {
				result.addFieldNotNullError("OPERACAO", new RenleraComponentId("lkpOperacao.tfIdentificador"));
			}
		}
		
		if(this.agendamento.getDmSituacao() == null){
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		}
		
		if(this.agendamento.getDmAvaliarTreinamento() == null ) {
			result.addFieldNotNullError("AGENDAR_AVALIACAO_TREINAMENTO_AUTOMATICAMENTE_APOS_CONCLUSAO", new RenleraComponentId("cobDmAvaliarTreinamento"));
		}
		
	}

}
