/*
 * Checks an activity before it is saved. It requires a PED, a description, both responsible
 * persons and a limit date, and it keeps dates in order against the PED's opening date and between
 * execution and evaluation. Every failed rule is added to the result without stopping, so all
 * problems are reported together.
 */
package com.renlera.ped.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.i18n.DefaultMessages;
import com.renlera.ped.domain.AtividadePED;
import com.renlera.util.BCDateUtils;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class AtividadePEDCamposObrigatoriosValidation implements RenleraValidation {

	private AtividadePED atividade;
	
	public AtividadePEDCamposObrigatoriosValidation(AtividadePED atividade){
		this.atividade = atividade;
	}
	
	@Override
	public void validate(RenleraValidationResult result){
		if (atividade.getPed() == null){
			result.addFieldNotNullError("PED", new RenleraComponentId("lkpPED.tfIdentificador"));
		}
		
		// isBlank also rejects empty and whitespace-only descriptions.
		if (StringUtils.isBlank(atividade.getDescricao())){
			result.addFieldNotNullError("DESCRICAO", new RenleraComponentId("tfDescricao"));
		}
		
		if (atividade.getResponsavelExecucao() == null){
			result.addFieldNotNullError("RESPONSAVEL_EXECUCAO", new RenleraComponentId("lkpResponsavelExecucao.tfIdentificador"));
		}
		
		if (atividade.getResponsavelAvaliacao() == null){
			result.addFieldNotNullError("RESPONSAVEL_AVALIACAO", new RenleraComponentId("lkpResponsavelAvaliacao.tfIdentificador"));
		}
		
		if (atividade.getDtLimite() == null){
			result.addFieldNotNullError("DATA_LIMITE", new RenleraComponentId("dfDtLimite"));
		} else if (atividade.getPed() != null){
			if (atividade.getDtLimite().isBefore(atividade.getPed().getDtAbertura())){
				String msg = DefaultMessages.get("DATA_LIMITE_NAO_PODE_SER_ANTERIOR_A_X", true, BCDateUtils.printFormatted(atividade.getPed().getDtAbertura()));
				result.addError(msg);
			}
		}
		
		// The execution date is optional; only when it is set is it compared to the opening date
		// and to the evaluation date.
		if (atividade.getDtExecucao() != null){
			if (atividade.getPed() != null && atividade.getDtExecucao().isBefore(atividade.getPed().getDtAbertura())){
				String msg = DefaultMessages.get("DATA_EXECUCAO_NAO_PODE_SER_ANTERIOR_A_X", true, BCDateUtils.printFormatted(atividade.getPed().getDtAbertura()));
				result.addError(msg);
			}
			
			// An evaluation date is checked only inside this block, so without an execution date
			// it goes unchecked.
			if (atividade.getDtAvaliacao() != null){
				if (atividade.getDtAvaliacao().isBefore(atividade.getDtExecucao())){
					String msg = DefaultMessages.get("DATA_AVALIACAO_NAO_PODE_SER_ANTERIOR_A_X", true, BCDateUtils.printFormatted(atividade.getDtExecucao()));
					result.addError(msg);
				}
			}
		} 
	}
}
