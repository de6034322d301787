/*
 * Requires a training evaluation entry to reference an evaluation, adding a not-null error bound
 * to the evaluation lookup's identifier field when it is missing.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.ApontamentoAvaliacaoTreinamento;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ApontamentoAvaliacaoTreinamentoCamposObrigatoriosValidation implements RenleraValidation{

	private ApontamentoAvaliacaoTreinamento apontamento;
	
	public ApontamentoAvaliacaoTreinamentoCamposObrigatoriosValidation(ApontamentoAvaliacaoTreinamento apontamento) {
		this.apontamento = apontamento;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// Only this one field is checked, so any other field may be empty and still pass here.
		if(this.apontamento.getAvaliacaoTreinamento() == null){
			result.addFieldNotNullError("AVALIACAO_DE_TREINAMENTO", new RenleraComponentId("lkpAvaliacaoTreinamento.tfIdentificador"));
		}
	}

}
