/*
 * Validates a dispatch schedule only once it is marked as carried out (efetivado): then both
 * document number and total value are required. Each missing value becomes a not-null error tied
 * to its screen field, so records not yet carried out always pass.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class SituacaoDespachoProgramacaoValidation implements RenleraValidation {

	private DespachoProgramacao despachoProgramacao;
	
	public SituacaoDespachoProgramacaoValidation(DespachoProgramacao despachoProgramacao) {
		this.despachoProgramacao = despachoProgramacao;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		if(despachoProgramacao.isEfetivado()) {
			// isBlank counts null, empty and whitespace-only text as missing, so a number of only
			// spaces still fails.
			if(StringUtils.isBlank(despachoProgramacao.getNrDocumento())) {
				result.addFieldNotNullError("DOCUMENTO", new RenleraComponentId("tfNrDocumento"));
			}
			if(despachoProgramacao.getValorTotal() == null) {
				result.addFieldNotNullError("VALOR_TOTAL", new RenleraComponentId("tfValorTotal"));
			}
		}		
	}

}
