/*
 * Numbers a new RAS action one past the highest sqAcao already stored for its RAS: highest 7 gives
 * 8, and none gives 1. The number is assigned only when sqAcao is null and a RAS is set, and the
 * entity is modified but not saved.
 */
package com.renlera.qualidade.service;

import com.renlera.config.database.DAO;
import com.renlera.qualidade.domain.AcaoRAS;
import com.renlera.qualidade.domain.RAS;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class SequenciadorAcaoRAS {

	@Resource
	protected DAO dao;
	
	public void sequenciar(AcaoRAS acao) {
		if((acao.getSqAcao() == null) && (acao.getRas() != null)) {
			Integer ultimaSequencia = getUltimaSequenciaRAS(acao.getRas());
			acao.setSqAcao(ultimaSequencia + 1);
		}		
	}
	
	private Integer getUltimaSequenciaRAS(RAS ras) {
		String hql = "select max(acao.sqAcao) from AcaoRAS acao where acao.ras.id = ? ";
		Number result = (Number) dao.uniqueResult(hql, ras.getIdRAS());
		// A null max means no actions yet, so 0 is returned.
		return result == null ? 0 : result.intValue();
	}	
	
}
