/*
 * Persists machine groups through the shared CRUD template, and its initialize loads a group along
 * with its id, situation and name before use.
 */
package com.renlera.manutencao.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.manutencao.domain.GrupoMaquina;

import org.springframework.stereotype.Repository;

@Repository
public class GrupoMaquinaDAO extends RenleraCRUDDAOTemplate<GrupoMaquina>  {

	@Override
	protected Class<GrupoMaquina> getBeanClazz() {
		return GrupoMaquina.class;
	}

	@Override
	protected void initialize(GrupoMaquina grupoMaquina) {
		dao.initialize(grupoMaquina);
		dao.initialize(grupoMaquina.getIdGrupoMaquina());
		dao.initialize(grupoMaquina.getDmSituacao());
		dao.initialize(grupoMaquina.getNmGrupoMaquina());
	}
	
}
