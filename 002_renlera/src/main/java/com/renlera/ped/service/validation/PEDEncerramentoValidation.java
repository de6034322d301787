/*
 * Closing rules for a PED, applied only when a closing date is entered and no earlier validation
 * failed. The position must allow closing and no activity may still be open. The closing date may
 * fall neither before the opening date nor before the latest activity evaluation date. The lote
 * piloto flag and the critical-analysis description must also be filled. The activity queries go
 * through the atividadePEDService field.
 */
package com.renlera.ped.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.i18n.DefaultMessages;
import com.renlera.ped.domain.PED;
import com.renlera.ped.service.AtividadePEDService;
import com.renlera.util.BCDateUtils;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;

public class PEDEncerramentoValidation implements RenleraValidation {

	@Resource protected AtividadePEDService atividadePEDService;
	
	private PED ped;
	
	public PEDEncerramentoValidation(PED ped){
		this.ped = ped;
	}
	
	@Override
	public void validate(RenleraValidationResult result){
		// Returning on existing errors depends on PEDCamposObrigatoriosValidation running first.
		// That guarantees posicao and dtAbertura are non-null below, where both are used without
		// checks.
		if (result.hasErrors()) return;
		
		// Caso a data de encerramento não tenha sido digitada, não é preciso validações, pois o PED não está sendo encerrado
		if (ped.getDtEncerramento() == null) return;
		
		// The error is attached to the position lookup, so it shows on the field the user has to
		// change.
		if (!ped.getPosicao().permiteEncerramento()){
			RenleraValidationMessage error = new RenleraValidationMessage(DefaultMessages.get("PED_NAO_PODE_SER_ENCERRADO_COM_A_POSICAO_X", true, ped.getPosicao().getNmPosicaoPED()), 
					new RenleraComponentId("lkpPosicao.tfIdentificador"));
			result.addError(error);
		}
		
		if (atividadePEDService.existemAtividadesAbertas(ped)){
			String msg = DefaultMessages.get("PED_NAO_PODE_SER_ENCERRADO_POIS_POSSUI_ATIVIDADES_EM_ANDAMENTO");
			result.addError(msg);
		}
		
		// The latest evaluation date is checked only when the closing date is not already before
		// opening, so at most one of the two date messages appears. If the last evaluation is
		// later than the closing date, the message names that evaluation date.
		if (ped.getDtEncerramento().isBefore(ped.getDtAbertura())){
			String msg = DefaultMessages.get("DATA_ENCERRAMENTO_NAO_PODE_SER_ANTERIOR_A_X", true, BCDateUtils.printFormatted(ped.getDtAbertura()));
			result.addError(msg);
		} else {
			LocalDate dtUltimaAtividade  = atividadePEDService.getDtAvaliacaoUltimaAtividade(ped);
			if (dtUltimaAtividade != null){
				if (ped.getDtEncerramento().isBefore(dtUltimaAtividade)){
					String msg = DefaultMessages.get("DATA_ENCERRAMENTO_NAO_PODE_SER_ANTERIOR_A_X", true, BCDateUtils.printFormatted(dtUltimaAtividade));
					result.addError(msg);
				}
			}
		}
		
		// These two fields are required only when the PED is being closed.
		if (ped.getDmPossuiLotePiloto() == null){
			result.addFieldNotNullError("POSSUI_LOTE_PILOTO", new RenleraComponentId("cobDmPossuiLotePiloto"));
		}
		
		if (StringUtils.isBlank(ped.getDescricaoAnaliseCritica())){
			result.addFieldNotNullError("DESCRICAO_ANALISE_CRITICA", new RenleraComponentId("tfDescricaoAnaliseCritica"));
		}
	}

}
