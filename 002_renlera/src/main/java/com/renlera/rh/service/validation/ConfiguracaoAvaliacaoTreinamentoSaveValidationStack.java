/*
 * Gathers the save checks for an evaluation setup: one on the setup's own training field and two
 * on its question list, returned with the handler given at construction.
 */
package com.renlera.rh.service.validation;

import com.renlera.rh.domain.ConfiguracaoAvaliacaoTreinamento;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class ConfiguracaoAvaliacaoTreinamentoSaveValidationStack extends RenleraValidationStack{

	private ConfiguracaoAvaliacaoTreinamento configuracao;
	private RenleraValidationHandler handler;
	
	public ConfiguracaoAvaliacaoTreinamentoSaveValidationStack(ConfiguracaoAvaliacaoTreinamento configuracao, RenleraValidationHandler handler) {
		this.configuracao = configuracao;
		this.handler = handler;
	}
	
	@Override
	public RenleraValidationHandler getHandler() {
		return this.handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new ConfiguracaoAvaliacaoTreinamentoCamposObrigatoriosValidation(this.configuracao));
		// The question list is read from the setup each time the list is built, so both question
		// checks receive the same list as it stands at that moment.
		validations.add(new TreinamentoPerguntaCamposObrigatoriosValidation(this.configuracao.getPerguntas()));
		validations.add(new TreinamentoPerguntasUtilizadasValidation(this.configuracao.getPerguntas()));
		return validations;
	}

}
