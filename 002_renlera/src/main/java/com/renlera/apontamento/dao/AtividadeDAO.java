/*
 * Binds the shared CRUD template to Atividade. Its initialize does nothing, so no associations are
 * loaded after a query.
 */
package com.renlera.apontamento.dao;

import com.renlera.apontamento.domain.Atividade;
import com.renlera.common.RenleraCRUDDAOTemplate;

import org.springframework.stereotype.Repository;

@Repository
@SuppressWarnings("unchecked")
public class AtividadeDAO extends RenleraCRUDDAOTemplate<Atividade> {

	@Override
	protected Class<Atividade> getBeanClazz() {
		return Atividade.class;
	}

	@Override
	public void initialize(Atividade atividade) {
	}

}
