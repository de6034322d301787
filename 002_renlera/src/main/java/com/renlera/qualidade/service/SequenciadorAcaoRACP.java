/*
 * Gives a new RACP action the next sequence number within its RACP: max(sqAcao) for that RACP plus
 * one, so an RACP with actions up to 4 gives 5, and one with no actions gives 1. Actions with a
 * number, or with no RACP, are left untouched.
 */
package com.renlera.qualidade.service;

import com.renlera.config.database.DAO;
import com.renlera.qualidade.domain.AcaoRACP;
import com.renlera.qualidade.domain.RACP;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class SequenciadorAcaoRACP {

	@Resource
	protected DAO dao;
	
	public void sequenciar(AcaoRACP acao) {
		if((acao.getSqAcao() == null) && (acao.getRacp() != null)) {
			Integer ultimaSequencia = getUltimaSequenciaRACP(acao.getRacp());
			acao.setSqAcao(ultimaSequencia + 1);
		}		
	}
	
	private Integer getUltimaSequenciaRACP(RACP racp) {
		String hql = "select max(acao.sqAcao) from AcaoRACP acao where acao.racp.id = ? ";
		Number result = (Number) dao.uniqueResult(hql, racp.getIdRACP());
		// max() yields null when the RACP has no actions, which is mapped to 0.
		return result == null ? 0 : result.intValue();
	}	
	
}
