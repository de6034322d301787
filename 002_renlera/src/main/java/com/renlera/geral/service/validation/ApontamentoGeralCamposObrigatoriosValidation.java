/*
 * Checks the required links of a general time entry and adds field errors to the shared result.
 * The sector and programação checks run only when an activity is set, and they depend on flags
 * read from the entry.
 */
package com.renlera.geral.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class ApontamentoGeralCamposObrigatoriosValidation implements RenleraValidation {

	private ApontamentoGeral apontamento;

	public ApontamentoGeralCamposObrigatoriosValidation(ApontamentoGeral apontamento) {
		this.apontamento = apontamento;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		if (apontamento.getAtividade() == null) {
			result.addFieldNotNullError("ATIVIDADE", new RenleraComponentId("lkpAtividade.tfIdentificador"));
		} else {

			// This branch runs only once getAtividade() is non-null, so a missing activity yields
			// just the ATIVIDADE error. The flags themselves come from getAtividadeGeral().
			// Example: if the sector flag is set and no sector is chosen, one SETOR error is
			// added.
			if (apontamento.getAtividadeGeral().isSetorObrigatorio() && apontamento.getSetor() == null) {
				result.addFieldNotNullError("SETOR", new RenleraComponentId("lkpSetor.tfIdentificador"));
			}

			if (apontamento.getAtividadeGeral().isProgramacaoObrigatoria() && apontamento.getProgramacao() == null) {
				result.addFieldNotNullError("PROGRAMACAO", new RenleraComponentId("lkpProgramacao.tfIdentificador"));
			}

		}

	}

}
