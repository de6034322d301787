/*
 * CRUD repository for responsibility types that adds an existence test by id and runs save in a
 * Spring transaction.
 */
package com.renlera.sistema.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.sistema.domain.TipoResponsabilidadeUsuario;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class TipoResponsabilidadeUsuarioDAO extends RenleraCRUDDAOTemplate<TipoResponsabilidadeUsuario> {

	@Override
	protected Class<TipoResponsabilidadeUsuario> getBeanClazz() {
		return TipoResponsabilidadeUsuario.class;
	}

	@Override
	protected void initialize(TipoResponsabilidadeUsuario t) {
		
	}
	
	public boolean tipoResponsabilidadeExists(String idTipoResponsabilidadeUsuario) {
		// The id is a String here; the query selects a constant, so existence is read only from
		// whether a value comes back.
		Number result = (Number) dao.uniqueResult("select 1 from TipoResponsabilidadeUsuario trus where trus.id = ? ", idTipoResponsabilidadeUsuario);
		return result != null;
	}
	
	/**
	 * The override exists to put the inherited save in a transaction when it is called through the
	 * Spring proxy.
	 */
	@Transactional
	@Override
	public TipoResponsabilidadeUsuario save(TipoResponsabilidadeUsuario t) {
		return super.save(t);
	}

}
