/*
 * Saves audits by numbering them through NumeradorAuditoria, validating with
 * AuditoriaSaveValidationStack and persisting through AuditoriaDAO inside one transaction;
 * isAuditoriaEncerrada asks the DAO whether an audit is closed.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.qualidade.dao.AuditoriaDAO;
import com.renlera.qualidade.domain.Auditoria;
import com.renlera.qualidade.service.validation.AuditoriaSaveValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AuditoriaService extends RenleraCRUDServiceTemplate<Auditoria> {

	/****************************
	 * ATTRIBUTOS E PROPRIEDADES
	 * **************************/

	@Resource
	protected AuditoriaDAO auditoriaDAO;

	@Resource
	protected NumeradorAuditoria numeradorAuditoria;

	/****************************
	 * IMPLEMENTAÇÃO
	 * **************************/
	@Override
	protected RenleraCRUDDAO<Auditoria> getCRUDDAO() {
		return this.auditoriaDAO;
	}

	@Override
	@Transactional
	public Auditoria save(Auditoria auditoria) {
		// Numbering precedes validation, so the validation stack checks the audit with its number
		// already set.
		this.numeradorAuditoria.numerar(auditoria);
		new AuditoriaSaveValidationStack(auditoria, this.handler).validate();
		// Saved through the DAO directly rather than through super.save.
		this.auditoriaDAO.save(auditoria);
		return auditoria;
	}

	/****************************
	 * MÉTODOS PUBLICOS
	 * **************************/

	public boolean isAuditoriaEncerrada(Auditoria auditoria) {
		return this.auditoriaDAO.isAuditoriaEncerrada(auditoria);

	}

}
