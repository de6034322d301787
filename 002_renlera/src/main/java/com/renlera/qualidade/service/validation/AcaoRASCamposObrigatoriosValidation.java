/*
 * Checks an AcaoRAS before saving and adds every problem found to the given result, with no early
 * exit. Missing required fields each add a not-null error naming the screen component to flag. The
 * deadline and execution date may not fall before the RAS opening date, and the evaluation date
 * may not fall before the execution date.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.AcaoRAS;
import com.renlera.util.BCDateUtils;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class AcaoRASCamposObrigatoriosValidation implements RenleraValidation {

	/**
	 * The action being checked. It must be non-null when validate runs, because every check reads
	 * from it.
	 */
	private AcaoRAS acao;

	public AcaoRASCamposObrigatoriosValidation(AcaoRAS acaoRAS) {
		this.acao = acaoRAS;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (acao.getRas() == null) {
			result.addFieldNotNullError("RAS",
					new RenleraComponentId("lkpRAS.tfIdentificador"));
		}

		if (acao.getDmTipoAcao() == null) {
			result.addFieldNotNullError("TIPO_ACAO",
					new RenleraComponentId("cobDmTipoAcao"));
		}

		// The else branch compares the deadline only when one exists and a RAS is set. For
		// example, a deadline on the 3rd with the RAS opened on the 8th adds the error, showing
		// the formatted opening date.
		if (acao.getPrazoExecucao() == null) {
			result.addFieldNotNullError("PRAZO_EXECUCAO",
					new RenleraComponentId("dfPrazoExecucao"));
		} else if ((acao.getRas() != null)
				&& acao.getPrazoExecucao().isBefore(
						acao.getRas().getDtAbertura())) {
			result.addError(DefaultMessages
					.get("PRAZO_EXECUCAO_NAO_PODE_SER_ANTERIOR_A_X",
							true, new String[] { BCDateUtils
									.printFormatted(acao.getRas()
											.getDtAbertura()) }));
		}

		// Null, empty and whitespace-only descriptions all count as missing under isBlank.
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
		
		// Both date-order checks depend on an execution date. If it is null, an evaluation date is
		// left unchecked.
		if (acao.getDtExecucao() != null) {
			if ((acao.getRas() != null) && acao.getDtExecucao().isBefore(acao.getRas().getDtAbertura())){
				result.addError(DefaultMessages
						.get("DATA_EXECUCAO_NAO_PODE_SER_ANTERIOR_A_X", true,
								new String[] { BCDateUtils
										.printFormatted(acao.getRas().getDtAbertura()) }));	
			}
			
			// This check does not need the RAS, only the execution and evaluation dates.
			if ((acao.getDtAvaliacao() != null) && acao.getDtAvaliacao().isBefore(acao.getDtExecucao())){
				result.addError(DefaultMessages
						.get("DATA_AVALIACAO_NAO_PODE_SER_ANTERIOR_A_X", true,
								new String[] { BCDateUtils
										.printFormatted(acao.getDtExecucao()) }));
			}
		}
		
	}

}
