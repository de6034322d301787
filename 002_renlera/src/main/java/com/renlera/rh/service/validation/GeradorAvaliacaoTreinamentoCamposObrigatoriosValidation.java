/*
 * Checks the input for generating training evaluations: a planned date, a users string, a training
 * and a question limit. Each missing or invalid value adds a not-null error tied to its form
 * widget, and all four checks always run.
 */
package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.GeradorAvaliacaoTreinamentoDTO;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class GeradorAvaliacaoTreinamentoCamposObrigatoriosValidation implements RenleraValidation {
	private GeradorAvaliacaoTreinamentoDTO dto;
	
	public GeradorAvaliacaoTreinamentoCamposObrigatoriosValidation(GeradorAvaliacaoTreinamentoDTO dto) {
		this.dto = dto;
	}
	public void validate(RenleraValidationResult result) {
		if ( this.dto.getDtPrevista() == null ) {
			result.addFieldNotNullError("DATA_PREVISTA", new RenleraComponentId("dfDtPrevista"));
		}
		// The users are held as one string, so only its blankness is checked, not its content.
		if ( StringUtils.isBlank(this.dto.getIdsUsuarios()) ){
			result.addFieldNotNullError("USUARIO", new RenleraComponentId("lkpIdsUsuarios.tfIdentificador"));
		}
		if ( this.dto.getTreinamento() == null ) {
			result.addFieldNotNullError("TREINAMENTO", new RenleraComponentId("lkpTreinamento.tfIdentificador"));
		}
		// The question limit must be positive: null, 0 or -3 all fail and 1 passes, and even a
		// negative number is reported as a missing-field error.
		if ( this.dto.getQuantidadeMaximaPerguntas() == null || this.dto.getQuantidadeMaximaPerguntas() <=0 ) {
			result.addFieldNotNullError("QTDE_MAX_PERGUNTAS", new RenleraComponentId("tfQuantidadeMaximaPerguntas"));
		}
	}
}
