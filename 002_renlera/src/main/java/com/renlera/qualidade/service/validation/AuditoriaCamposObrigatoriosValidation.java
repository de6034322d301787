/*
 * Validates an Auditoria before saving. It requires an opening date and a lead auditor. Once a
 * closing date is set, it asks RASService whether any RAS is still in progress and when the latest
 * RAS closed, and adds errors for pending RAS or a closing date that falls too early.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.Auditoria;
import com.renlera.qualidade.service.RASService;
import com.renlera.util.BCDateUtils;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

import org.joda.time.LocalDate;

public class AuditoriaCamposObrigatoriosValidation implements
		RenleraValidation {

	/**
	 * Injected service used only when a closing date is present. It must be set by then, or
	 * validate cannot run those checks.
	 */
	@Resource
	protected RASService rasService;

	private Auditoria auditoria;

	public AuditoriaCamposObrigatoriosValidation(Auditoria auditoria) {
		this.auditoria = auditoria;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (auditoria.getDtAbertura() == null) {
			result.addFieldNotNullError("DATA_ABERTURA",
					new RenleraComponentId("dfDtAbertura"));
		}

		if (auditoria.getAuditorLider() == null) {
			result.addFieldNotNullError("AUDITOR_LIDER",
					new RenleraComponentId("lkpAuditorLider.tfIdentificador"));
		}
		
		// The pending-RAS check runs independently of the date checks below, so both kinds of
		// error can appear together.
		if (auditoria.getDtEncerramento() != null){
			if (rasService.existeRasEmAndamento(auditoria)){
				result.addError(DefaultMessages.get("AUDITORIA_NAO_PODE_SER_ENCERRADA_POIS_POSSUI_RAS_PENDENTES"));
			}
			
			// The opening date wins as the bound. The last-RAS comparison runs only in the else
			// branch, that is, when there is no opening date or the closing date is not before it.
			// For example, opening 10 March and closing 5 March reports the opening date. Closing
			// 20 March with the last RAS closed 25 March reports 25 March.
			if (auditoria.getDtAbertura() != null
					&& auditoria.getDtEncerramento().isBefore(auditoria.getDtAbertura())) {
				result.addError(DefaultMessages
						.get("DATA_ENCERRAMENTO_NAO_PODE_SER_ANTERIOR_A_X", true, 
								new String[] { BCDateUtils.printFormatted(auditoria.getDtAbertura()) }
								));
			} else {
				LocalDate dtUltimaRAS = rasService.getDtEncerramentoUltimaRAS(auditoria);
				// A null date means there is no RAS closing date to compare against, so no error
				// is added.
				if (dtUltimaRAS != null){
					if (auditoria.getDtEncerramento().isBefore(dtUltimaRAS)) {
						result.addError(DefaultMessages
								.get("DATA_ENCERRAMENTO_NAO_PODE_SER_ANTERIOR_A_X", true, 
										new String[] { BCDateUtils.printFormatted(dtUltimaRAS) }
										));
					}					
				}
			}
		}
		
	}

}
