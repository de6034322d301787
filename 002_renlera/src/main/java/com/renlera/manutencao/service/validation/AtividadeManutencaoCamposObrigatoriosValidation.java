/*
 * Adds a not-null error when a maintenance activity does not state whether it needs a machine.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.manutencao.domain.AtividadeManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class AtividadeManutencaoCamposObrigatoriosValidation implements RenleraValidation {
	
	private AtividadeManutencao atividade;
	
	public AtividadeManutencaoCamposObrigatoriosValidation(AtividadeManutencao atividade) {
		this.atividade = atividade;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		// Only a missing value fails; any value that has been chosen passes.
		if (atividade.getDmMaquinaObrigatoria() == null) {
			result.addFieldNotNullError("MAQUINA_OBRIGATORIA", new RenleraComponentId("cobDmMaquinaObrigatoria"));
		}
	}
}
