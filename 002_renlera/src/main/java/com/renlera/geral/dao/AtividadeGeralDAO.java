/*
 * Reads AtividadeGeral records through the generic DAO. get loads one by id and hands it to
 * AtividadeDAO.initialize, while queryByExample passes the example straight to the generic example
 * search.
 */
package com.renlera.geral.dao;

import com.renlera.apontamento.dao.AtividadeDAO;
import com.renlera.config.database.DAO;
import com.renlera.geral.domain.AtividadeGeral;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class AtividadeGeralDAO {

	@Resource private DAO dao;
	@Resource private AtividadeDAO atividadeDAO;

	
	public AtividadeGeral get(Integer idAtividade) {
		AtividadeGeral atividade = this.dao.get(AtividadeGeral.class,idAtividade);
		initialize(atividade);
		
		return atividade;
	}

	public void initialize(AtividadeGeral atividade) {
		this.atividadeDAO.initialize(atividade);
	}

	public List<AtividadeGeral> queryByExample(AtividadeGeral example) {
		// Results here are not passed through initialize, unlike those of get.
		return this.dao.queryByExample(AtividadeGeral.class, example);
	}
	
}
