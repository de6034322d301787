/*
 * Gives a PNC with no number one more than the highest nrPNC stored, in one sequence across all
 * PNCs; a PNC that already has a number keeps it.
 */
package com.renlera.qualidade.service;

import com.renlera.config.database.DAO;
import com.renlera.qualidade.domain.PNC;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class NumeradorPNC {

	@Resource
	protected DAO dao;

	public void numerar(PNC pnc) {
		if (pnc.getNrPNC() != null) {
			return;
		}
		Integer ultimoNumero = getUltimoNumeroPNC();
		pnc.setNrPNC(ultimoNumero + 1);
	}

	private Integer getUltimoNumeroPNC() {
		String hql = "select max(pnc.nrPNC) from PNC pnc";
		Number result = (Number) dao.uniqueResult(hql);
		// max is null when there are no rows, so the first PNC gets 1.
		return result == null ? 0 : result.intValue();
	}

}
