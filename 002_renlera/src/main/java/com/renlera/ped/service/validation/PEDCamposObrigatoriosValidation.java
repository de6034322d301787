/*
 * First check in the PED save stack. It requires type, title, opening date, objetivo, posicao,
 * delivery deadline and both responsible persons, and it keeps the deadline from falling before
 * the opening date. Each missing field adds an error tied to its screen component, and checking
 * continues. PEDEncerramentoValidation returns early when errors already exist, so any failure
 * here skips the closing checks.
 */
package com.renlera.ped.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.i18n.DefaultMessages;
import com.renlera.ped.domain.PED;
import com.renlera.util.BCDateUtils;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class PEDCamposObrigatoriosValidation implements RenleraValidation {

	private PED ped;
	
	public PEDCamposObrigatoriosValidation(PED ped){
		this.ped = ped;
	}
	
	@Override
	public void validate(RenleraValidationResult result){
		if (ped.getDmTipo() == null){
			result.addFieldNotNullError("TIPO", new RenleraComponentId("cobDmTipo"));
		}
		
		// isBlank rejects null, empty and whitespace-only titles alike.
		if (StringUtils.isBlank(ped.getTitulo())){
			result.addFieldNotNullError("TITULO", new RenleraComponentId("tfTitulo"));
		}
		
		if (ped.getDtAbertura() == null){
			result.addFieldNotNullError("DATA_ABERTURA", new RenleraComponentId("dfDtAbertura"));
		}
		
		if (StringUtils.isBlank(ped.getObjetivo())){
			result.addFieldNotNullError("OBJETIVO", new RenleraComponentId("tfObjetivo"));
		}
		
		if (ped.getPosicao() == null){
			result.addFieldNotNullError("POSICAO", new RenleraComponentId("lkpPosicao.tfIdentificador"));
		}
		
		if (ped.getPrazoEntrega() == null){
			result.addFieldNotNullError("PRAZO_ENTREGA", new RenleraComponentId("dfPrazoEntrega"));
		} else if (ped.getDtAbertura() != null) {
			if (ped.getPrazoEntrega().isBefore(ped.getDtAbertura())){
				String msg = DefaultMessages.get("PRAZO_ENTREGA_NAO_PODE_SER_ANTERIOR_A_X", true, BCDateUtils.printFormatted(ped.getDtAbertura()));
				result.addError(msg);
			}
		}
		
		// Both responsible persons are required on every save, not only when the PED is closed.
		if (ped.getResponsavelAbertura() == null){
			result.addFieldNotNullError("RESPONSAVEL_ABERTURA", new RenleraComponentId("lkpResponsavelAbertura.tfIdentificador"));
		}
		
		if (ped.getResponsavelEncerramento() == null){
			result.addFieldNotNullError("RESPONSAVEL_ENCERRAMENTO", new RenleraComponentId("lkpResponsavelEncerramento.tfIdentificador"));
		}
	}
}
