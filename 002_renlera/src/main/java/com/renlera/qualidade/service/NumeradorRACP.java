/*
 * Gives an RACP with no number one more than the highest nrRACP stored, in one sequence across all
 * RACPs; a numbered RACP keeps its number.
 */
package com.renlera.qualidade.service;

import com.renlera.config.database.DAO;
import com.renlera.qualidade.domain.RACP;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class NumeradorRACP {

	@Resource
	protected DAO dao;

	public void numerar(final RACP racp) {
		if (racp.getNrRACP() != null) {
			return;
		}
		final Integer ultimoNumero = getUltimoNumeroRACP();
		racp.setNrRACP(ultimoNumero + 1);
	}

	private Integer getUltimoNumeroRACP() {
		final String hql = "select max(racp.nrRACP) from RACP racp";
		final Number result = (Number) dao.uniqueResult(hql);
		// max is null when there are no rows, so the first RACP gets 1.
		return result == null ? 0 : result.intValue();
	}

}
