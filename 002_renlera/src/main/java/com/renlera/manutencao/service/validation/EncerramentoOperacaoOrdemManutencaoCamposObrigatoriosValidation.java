/*
 * Requires an operation-closing record of a maintenance order to have its operation, responsible
 * person, closing date and closing time. The four checks do not depend on each other, so every
 * missing field is reported in one pass, each as a not-null error tied to its screen component.
 * The save stack for this record runs it first.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.manutencao.domain.EncerramentoOperacaoOrdemManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class EncerramentoOperacaoOrdemManutencaoCamposObrigatoriosValidation implements RenleraValidation {
	
	private EncerramentoOperacaoOrdemManutencao encerramento;
	
	public EncerramentoOperacaoOrdemManutencaoCamposObrigatoriosValidation(EncerramentoOperacaoOrdemManutencao encerramento) {
		this.encerramento = encerramento;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (encerramento.getOperacaoOrdemManutencao() == null) {
			result.addFieldNotNullError("OPERACAO", new RenleraComponentId("lkpOperacaoManutencao.tfIdentificador"));
		}
		
		if (encerramento.getResponsavel() == null) {
			result.addFieldNotNullError("RESPONSAVEL", new RenleraComponentId("lkpResponsavel.tfIdentificador"));
		}

		if (encerramento.getDtEncerramento() == null) {
			result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtEncerramento"));
		}
		
		if (encerramento.getHrEncerramento() == null) {
			result.addFieldNotNullError("HORA", new RenleraComponentId("dfHrEncerramento"));
		}
	}
}
