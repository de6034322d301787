/*
 * Numbers an audit within its opening year: it sets the year, takes the DAO's highest number for
 * that year plus one, and sets a code made from both. Audits that already have a code or have no
 * opening date are left untouched.
 */
package com.renlera.qualidade.service;

import com.renlera.qualidade.dao.AuditoriaDAO;
import com.renlera.qualidade.domain.Auditoria;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class NumeradorAuditoria {

	@Resource
	protected AuditoriaDAO auditoriaDAO;

	public void numerar(Auditoria auditoria) {
		if (auditoria.getCdAuditoria() != null	|| auditoria.getDtAbertura() == null) {
			return;
		}

		final int nrAno = auditoria.getDtAbertura().getYear();
		auditoria.setNrAno(nrAno);

		Integer nrUltimaAuditoria = auditoriaDAO.getNrUltimaAuditoria(nrAno);
		Integer nrAuditoria = nrUltimaAuditoria + 1;
		auditoria.setNrAuditoria(nrAuditoria);

		// The year fills four places and the number at least two, so number 7 gives the year, a
		// slash and 07, while 123 prints in full.
		final String cdAuditoria = String.format("%4d/%02d", nrAno, nrAuditoria);
		auditoria.setCdAuditoria(cdAuditoria);
	}

}
