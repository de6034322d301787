/*
 * Requires an evaluation setup to name a training, adding a not-null error bound to the training
 * lookup's identifier field when it is null.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.ConfiguracaoAvaliacaoTreinamento;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ConfiguracaoAvaliacaoTreinamentoCamposObrigatoriosValidation implements RenleraValidation{

	private ConfiguracaoAvaliacaoTreinamento configuracao;
	
	public ConfiguracaoAvaliacaoTreinamentoCamposObrigatoriosValidation(ConfiguracaoAvaliacaoTreinamento configuracao) {
		this.configuracao = configuracao;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		// Only the training is checked here; the setup's questions are checked by the other
		// validations in its save stack.
		if(this.configuracao.getTreinamento() == null){
			result.addFieldNotNullError("TREINAMENTO", new RenleraComponentId("lkpTreinamento.tfIdentificador"));
		}
	}

}
