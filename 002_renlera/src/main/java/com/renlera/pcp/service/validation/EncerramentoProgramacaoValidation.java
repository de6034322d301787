/*
 * Blocks closing a program while work remains. It asks the program service two separate questions:
 * does the program have pending dispatches, and does it have pending records? Each "yes" adds its
 * own error carrying the program code, so both errors can appear in one run.
 */
package com.renlera.pcp.service.validation;

import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.service.ProgramacaoService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class EncerramentoProgramacaoValidation implements RenleraValidation {

	@Resource
	protected ProgramacaoService programacaoService;

	private Programacao programacao;

	public EncerramentoProgramacaoValidation(Programacao programacao) {
		this.programacao = programacao;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		if (programacaoService.possuiDespachosPendentes(programacao)) {

			// The one-element array supplies the program code to the message's placeholder.
			String error = DefaultMessages.get(
					"PROGRAMACAO_X_NAO_PODE_SER_INATIVADA_POIS_POSSUI_DESPACHOS_PENDENTES",
					true, new String[] {programacao.getCdProgramacao()});

			result.addError(error);
		}

		if (programacaoService.possuiArtefatosPendentes(programacao)) {

			// This check runs even if the dispatch check above already failed.
			String error = DefaultMessages.get(
					"PROGRAMACAO_X_NAO_PODE_SER_INATIVADA_POIS_POSSUI_REGISTROS_PENDENTES",
					true, new String[] { programacao.getCdProgramacao() });

			result.addError(error);
		}
	}
}
