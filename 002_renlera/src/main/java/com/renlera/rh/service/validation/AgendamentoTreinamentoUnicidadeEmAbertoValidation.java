/*
 * Rejects a training schedule when the employee already has another open schedule for the same
 * training (theoretical) or the same operation (practical). Each case asks the DAO for the id of
 * the open schedule and reports an error only when that id differs from this schedule's own id, so
 * re-saving an existing schedule passes.
 */
package com.renlera.rh.service.validation;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.rh.dao.AgendamentoTreinamentoDAO;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.domain.Treinamento;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class AgendamentoTreinamentoUnicidadeEmAbertoValidation implements RenleraValidation{

	private AgendamentoTreinamento agendamento;
	@Resource protected AgendamentoTreinamentoDAO agendamentoTreinamentoDAO;
	
	public AgendamentoTreinamentoUnicidadeEmAbertoValidation(AgendamentoTreinamento agendamento) {
		this.agendamento = agendamento;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// Returning on earlier errors means the employee, training and operation are read only
		// after the required-field check has found them present.
		if(result.hasErrors()){
			return;
		}

		if(this.agendamento.isAgendamentoTeorico()){
			validarAgendamentoTreinamentoTeorico(result);
		}
		
		// This is not an else, so if both flags are true, both checks run.
		if(this.agendamento.isAgendamentoPratico()){
			validarAgendamentoTreinamentoPratico(result);
		}

	}
	
	private void validarAgendamentoTreinamentoTeorico(RenleraValidationResult result){
		Funcionario funcionario = this.agendamento.getFuncionario();
		Treinamento treinamento = this.agendamento.getTreinamento();
		Integer id = this.agendamentoTreinamentoDAO.getAgendamentoTeoricoAbertoId(funcionario, treinamento);
		if(id == null){
			return;
		}else if(!id.equals(this.agendamento.getIdAgendamentoTreinamento())){
			RenleraValidationMessage error = new RenleraValidationMessage("JA_EXISTE_AGENDAMENTO_EM_ABERTO_PARA_FUNCIONARIO_X_TREINAMENTO_Y", true, funcionario.getNmFuncionario(), treinamento.toString());
			result.addError(error);
		}
	}
	
	private void validarAgendamentoTreinamentoPratico(RenleraValidationResult result){
		Funcionario funcionario = this.agendamento.getFuncionario();
		Operacao operacao = this.agendamento.getOperacao();
		Integer id = this.agendamentoTreinamentoDAO.getAgendamentoPraticoAbertoId(funcionario, operacao);
		if(id == null){
			return;
		}else if(!id.equals(this.agendamento.getIdAgendamentoTreinamento())){
			RenleraValidationMessage error = new RenleraValidationMessage("JA_EXISTE_AGENDAMENTO_EM_ABERTO_PARA_FUNCIONARIO_X_OPERACAO_Y", true, funcionario.getNmFuncionario(), operacao.toString());
			result.addError(error);
		}
	}
	
}
