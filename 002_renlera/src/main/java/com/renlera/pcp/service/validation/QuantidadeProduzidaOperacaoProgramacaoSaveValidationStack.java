/*
 * Validation stack run when saving a produced-quantity record, returning the handler given to the
 * constructor and its list of checks.
 */
package com.renlera.pcp.service.validation;

import com.renlera.pcp.domain.QuantidadeProduzidaOperacaoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class QuantidadeProduzidaOperacaoProgramacaoSaveValidationStack extends RenleraValidationStack {

	private QuantidadeProduzidaOperacaoProgramacao quantidadeProduzida;
	private RenleraValidationHandler handler;

	public QuantidadeProduzidaOperacaoProgramacaoSaveValidationStack(QuantidadeProduzidaOperacaoProgramacao quantidadeProduzida, RenleraValidationHandler handler) {
		this.quantidadeProduzida = quantidadeProduzida;
		this.handler = handler;
	}

	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}

	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new QuantidadeProduzidaOperacaoProgramacaoCamposObrigatoriosValidation(quantidadeProduzida));
		return validations;
	}

}
