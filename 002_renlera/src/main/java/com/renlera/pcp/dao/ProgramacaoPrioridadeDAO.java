/*
 * Persists ProgramacaoPrioridade through the shared CRUD template, adding loading of its schedule
 * and a delete keyed by a schedule.
 */
package com.renlera.pcp.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.ProgramacaoPrioridade;

import org.springframework.stereotype.Repository;

@Repository
public class ProgramacaoPrioridadeDAO extends RenleraCRUDDAOTemplate<ProgramacaoPrioridade> {

	@Override
	protected Class<ProgramacaoPrioridade> getBeanClazz() {
		return ProgramacaoPrioridade.class;
	}

	/**
	 * Loads the owning schedule so that it can be read on the returned entities.
	 */
	@Override
	protected void initialize(ProgramacaoPrioridade t) {
		dao.initialize(t.getProgramacao());
	}
	
	/**
	 * Does nothing for a null schedule or one without an id. Otherwise it deletes the
	 * ProgramacaoPrioridade whose id equals the schedule's id.
	 */
	public void delete(final Programacao programacao) {
		if (programacao == null || programacao.getIdProgramacao() == null) {
			return;
		}
		
		final String hql = "delete from ProgramacaoPrioridade where id = ? ";
		final Object[] params = new Object[] { programacao.getIdProgramacao() };
		
		dao.delete(hql, params);
	}

}
