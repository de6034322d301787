/*
 * Checks a training evaluation before it is saved. It needs a training, a user and at least one
 * question, and each failed rule adds its own error to the result.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.AvaliacaoTreinamento;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.collections.CollectionUtils;

public class AvaliacaoTreinamentoCamposObrigatoriosValidation implements RenleraValidation {

	private AvaliacaoTreinamento avaliacao;
	
	public AvaliacaoTreinamentoCamposObrigatoriosValidation(AvaliacaoTreinamento avaliacao){
		this.avaliacao = avaliacao;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		
		if(this.avaliacao.getTreinamento() == null){
			result.addFieldNotNullError("TREINAMENTO", new RenleraComponentId("lkpTreinamento"));
		}
		
		if(this.avaliacao.getUsuario() == null){
			result.addFieldNotNullError("USUARIO", new RenleraComponentId("lkpUsuario"));
		}
		
		// isEmpty treats a null question list the same as an empty one, so both give a plain error
		// that carries no field id.
		if(CollectionUtils.isEmpty(this.avaliacao.getPerguntas())){
			result.addError("AVALIACAO_NAO_POSSUI_PERGUNTAS");
		}
		
	}
	

}
