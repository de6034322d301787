/*
 * Checks an AcaoRACP before saving and records every problem in the given result instead of
 * stopping at the first one. Each missing required field adds a not-null error tied to a screen
 * component id. Date rules compare the execution deadline and the execution date with the RACP's
 * opening date, and the evaluation date with the execution date.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.AcaoRACP;
import com.renlera.util.BCDateUtils;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class AcaoRACPCamposObrigatoriosValidation implements RenleraValidation {

	/**
	 * The action being checked. It must be non-null when validate runs, because every check
	 * dereferences it.
	 */
	private AcaoRACP acao;

	public AcaoRACPCamposObrigatoriosValidation(AcaoRACP acaoRACP) {
		this.acao = acaoRACP;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// The checks are independent and never return early, so one call can add several errors.
		if (acao.getRacp() == null) {
			result.addFieldNotNullError("RACP",
					new RenleraComponentId("lkpRACP.tfIdentificador"));
		}

		if (acao.getDmTipoAcao() == null) {
			result.addFieldNotNullError("TIPO_ACAO",
					new RenleraComponentId("cobDmTipoAcao"));
		}

		// The deadline is compared only when it is present and an RACP is set, since the RACP's
		// opening date is the bound. For example, a deadline on the 5th against an opening on the
		// 10th adds the error, with the formatted opening date as the message argument.
		if (acao.getPrazoExecucao() == null) {
			result.addFieldNotNullError("PRAZO_EXECUCAO",
					new RenleraComponentId("dfPrazoExecucao"));
		} else if ((acao.getRacp() != null)
				&& acao.getPrazoExecucao().isBefore(
						acao.getRacp().getDtAbertura())) {
			result.addError(DefaultMessages
					.get("PRAZO_EXECUCAO_NAO_PODE_SER_ANTERIOR_A_X",
							true, new String[] { BCDateUtils
									.printFormatted(acao.getRacp()
											.getDtAbertura()) }));
		}

		// isBlank treats null, empty and whitespace-only text alike, so a description made only of
		// spaces is reported as missing.
		if (StringUtils.isBlank(acao.getDescricaoAcao())) {
			result.addFieldNotNullError("DESCRICAO_ACAO",
					new RenleraComponentId("tfDescricaoAcao"));
		}

		if (acao.getResponsavelExecucao() == null) {
			result.addFieldNotNullError("RESPONSAVEL_EXECUCAO",
					new RenleraComponentId(
							"lkpResponsavelExecucao.tfIdentificador"));
		}

		if (acao.getResponsavelAvaliacao() == null) {
			result.addFieldNotNullError("RESPONSAVEL_AVALIACAO",
					new RenleraComponentId(
							"lkpResponsavelAvaliacao.tfIdentificador"));
		}
		
		// The date-order checks apply only once an execution date exists. Without one, the
		// evaluation date is not checked at all.
		if (acao.getDtExecucao() != null) {
			if ((acao.getRacp() != null) && acao.getDtExecucao().isBefore(acao.getRacp().getDtAbertura())){
				result.addError(DefaultMessages
						.get("DATA_EXECUCAO_NAO_PODE_SER_ANTERIOR_A_X", true,
								new String[] { BCDateUtils
										.printFormatted(acao.getRacp().getDtAbertura()) }));	
			}
			
			// The evaluation date is bounded by the execution date, not by the RACP opening, so
			// this check runs even when no RACP is set.
			if ((acao.getDtAvaliacao() != null) && acao.getDtAvaliacao().isBefore(acao.getDtExecucao())){
				result.addError(DefaultMessages
						.get("DATA_AVALIACAO_NAO_PODE_SER_ANTERIOR_A_X", true,
								new String[] { BCDateUtils
										.printFormatted(acao.getDtExecucao()) }));
			}
		}
		
	}

}
