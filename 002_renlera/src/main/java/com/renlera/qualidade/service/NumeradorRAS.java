/*
 * Numbers RAS records per audit: an RAS with no number gets one more than the highest nrRAS among
 * RAS of the same audit. Nothing is done when the RAS is already numbered, has no audit, or its
 * audit has no id yet.
 */
package com.renlera.qualidade.service;

import com.renlera.config.database.DAO;
import com.renlera.qualidade.domain.Auditoria;
import com.renlera.qualidade.domain.RAS;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class NumeradorRAS {

	@Resource
	protected DAO dao;

	public void numerar(final RAS ras) {
		if (ras.getNrRAS() != null || ras.getAuditoria() == null || ras.getAuditoria().getIdAuditoria() == null) {
			return;
		}
		Integer ultimoNumero = getUltimoNumeroRAS(ras.getAuditoria());
		ras.setNrRAS(ultimoNumero + 1);
	}

	private Integer getUltimoNumeroRAS(final Auditoria auditoria) {
		// Limited to the audit's id, so each audit has its own sequence; when an audit has no RAS,
		// max is null and the first RAS gets 1.
		final String hql = "select max(ras.nrRAS) from RAS ras where ras.auditoria.id = ? ";
		final Number result = (Number) dao.uniqueResult(hql, auditoria.getIdAuditoria());
		return result == null ? 0 : result.intValue();
	}

}
