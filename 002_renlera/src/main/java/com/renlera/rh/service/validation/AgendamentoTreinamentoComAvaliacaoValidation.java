/*
 * Adds errors when a schedule asks for automatic evaluation but cannot get one, because its
 * training has no evaluation configured or its employee has no linked user. Both checks run only
 * while the result holds no errors, and both can fire together.
 */
package com.renlera.rh.service.validation;

import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.service.ConfiguracaoAvaliacaoTreinamentoService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class AgendamentoTreinamentoComAvaliacaoValidation implements RenleraValidation{

	private AgendamentoTreinamento agendamento;
	
	@Resource protected ConfiguracaoAvaliacaoTreinamentoService configuracaoAvaliacaoTreinamentoService;
	
	public AgendamentoTreinamentoComAvaliacaoValidation(AgendamentoTreinamento agendamento){
		this.agendamento = agendamento;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		
		// Skipping when errors already exist keeps this from reading a training or employee that
		// the required-field check found missing.
		if(!result.hasErrors() && this.agendamento.avaliarTreinamento()) {
			
			// Se o treinamento não possuir uma avaliação configurada
			if (!this.configuracaoAvaliacaoTreinamentoService.treinamentoPossuiAvaliacaoConfigurada(this.agendamento.getTreinamento())) {
				result.addError(new RenleraValidationMessage("TREINAMENTO_X_NAO_POSSUI_AVALIACAO_CONFIGURADA", true,
						this.agendamento.getTreinamento().getNmTreinamento()));
			}
			
			// Se o funcionário não possuir um usuário associado
			if(this.agendamento.getFuncionario().getUsuario() == null) {
				result.addError(new RenleraValidationMessage("FUNCIONARIO_X_NAO_POSSUI_USUARIO", true,
						this.agendamento.getFuncionario().getNmFuncionario()));
			}
		}
		
	}

}
