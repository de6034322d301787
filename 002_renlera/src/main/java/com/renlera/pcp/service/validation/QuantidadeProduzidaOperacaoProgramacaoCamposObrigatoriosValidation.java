/*
 * Checks the required fields of a produced-quantity record. Its programação, operation and
 * production date-time are each tested for null, and every missing one adds an error tied to its
 * lookup or date field. All three checks run, so up to three errors can come from one call.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.pcp.domain.QuantidadeProduzidaOperacaoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class QuantidadeProduzidaOperacaoProgramacaoCamposObrigatoriosValidation implements RenleraValidation {

	private QuantidadeProduzidaOperacaoProgramacao quantidadeProduzida;

	public QuantidadeProduzidaOperacaoProgramacaoCamposObrigatoriosValidation(QuantidadeProduzidaOperacaoProgramacao quantidadeProduzida) {
		this.quantidadeProduzida = quantidadeProduzida;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (quantidadeProduzida.getProgramacao() == null) {
			result.addFieldNotNullError("PROGRAMACAO", new RenleraComponentId("lkpProgramacao.tfIdentificador"));
		}
		if (quantidadeProduzida.getOperacao() == null) {
			result.addFieldNotNullError("OPERACAO", new RenleraComponentId("lkpOperacao.tfIdentificador"));
		}
		// Date and time come from one value and one component here, so a single error covers both.
		if (quantidadeProduzida.getDtHrProducao() == null) {
			result.addFieldNotNullError("DATA_HORA", new RenleraComponentId("dfDtHrProducao"));
		}
	}

}
