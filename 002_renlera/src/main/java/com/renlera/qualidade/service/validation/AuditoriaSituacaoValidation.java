/*
 * Rejects an Auditoria that AuditoriaService reports as already closed by adding a single error to
 * the result. The decision rests entirely on the service.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.Auditoria;
import com.renlera.qualidade.service.AuditoriaService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class AuditoriaSituacaoValidation implements RenleraValidation {

	/**
	 * Resource-injected. It must be present before validate runs, since validate calls it
	 * unconditionally.
	 */
	@Resource
	private AuditoriaService auditoriaService;

	private Auditoria auditoria;

	public AuditoriaSituacaoValidation(Auditoria auditoria) {
		this.auditoria = auditoria;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (auditoriaService.isAuditoriaEncerrada(auditoria)) {
			String error = DefaultMessages.get("AUDITORIA_JA_ESTA_ENCERRADA");
			result.addError(error);
		}
	}

}
