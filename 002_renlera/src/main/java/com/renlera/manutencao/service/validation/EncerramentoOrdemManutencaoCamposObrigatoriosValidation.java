/*
 * Checks an order-closing record: order, responsible person, closing date and closing time are
 * always required, and the feedback fields become required once a feedback responsible person is
 * set. Each missing field adds its own not-null error, so all problems are reported together.
 */
package com.renlera.manutencao.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.manutencao.domain.EncerramentoOrdemManutencao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class EncerramentoOrdemManutencaoCamposObrigatoriosValidation implements RenleraValidation {

	private EncerramentoOrdemManutencao encerramento;
	
	public EncerramentoOrdemManutencaoCamposObrigatoriosValidation(EncerramentoOrdemManutencao encerramento) {
		this.encerramento = encerramento;
	}
	
	@Override
	public void validate(RenleraValidationResult result) {
		if (encerramento.getOrdemManutencao() == null) {
			result.addFieldNotNullError("ORDEM_MANUTENCAO", new RenleraComponentId("lkpOrdemManutencao.tfIdentificador"));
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
		
		// Setting a feedback responsible person turns on four more checks; with none set,
		// description, date, time and the positive flag may all be empty.
		if (encerramento.getResponsavelFeedback() != null) {
			// Blank covers null, empty and whitespace-only text, so a description of only spaces
			// fails.
			if (StringUtils.isBlank(encerramento.getFeedback())) {
				result.addFieldNotNullError("DESCRICAO", new RenleraComponentId("tfFeedback"));
			}
			
			if (encerramento.getDtFeedback() == null) {
				// The DATA and HORA keys are the same ones the closing checks use; only the
				// component id tells the two errors apart.
				result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtFeedback"));
			}
			
			if (encerramento.getHrFeedback() == null) {
				result.addFieldNotNullError("HORA", new RenleraComponentId("dfHrFeedback"));
			}
			
			if (encerramento.getDmFeedbackPositivo() == null) {
				result.addFieldNotNullError("FEEDBACK_POSITIVO", new RenleraComponentId("cobDmFeedbackPositivo"));
			}
		}
	}
}
