/*
 * Checks that both DmSetorObrigatorio and DmProgramacaoObrigatoria have been chosen on an
 * activity, adding a field error to the shared result for each one left null.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.AtividadeGeral;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class AtividadeGeralCamposObrigatoriosValidation implements RenleraValidation {

	private AtividadeGeral atividade;
	
	public AtividadeGeralCamposObrigatoriosValidation(AtividadeGeral atividade) {
		this.atividade = atividade;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {

		// Only null fails here. Any selected value passes, because the value itself is not
		// inspected.
		if (atividade.getDmSetorObrigatorio() == null) {
			result.addFieldNotNullError("SETOR_OBRIGATORIO", new RenleraComponentId("cobDmSetorObrigatorio"));
		}
		
		if (atividade.getDmProgramacaoObrigatoria() == null) {
			result.addFieldNotNullError("PROGRAMACAO_OBRIGATORIA", new RenleraComponentId("cobDmProgramacaoObrigatoria"));
		}
		
	}

}
