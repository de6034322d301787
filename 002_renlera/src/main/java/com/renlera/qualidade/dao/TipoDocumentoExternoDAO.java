/*
 * Gives external document types the inherited CRUD operations, supplying only their class.
 */
package com.renlera.qualidade.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.qualidade.domain.TipoDocumentoExterno;

import org.springframework.stereotype.Repository;

@Repository
public class TipoDocumentoExternoDAO extends RenleraCRUDDAOTemplate<TipoDocumentoExterno> {

	@Override
	protected Class<TipoDocumentoExterno> getBeanClazz() {
		return TipoDocumentoExterno.class;
	}

	/**
	 * The empty body passes no associations of a loaded type to dao.initialize.
	 */
	@Override
	protected void initialize(TipoDocumentoExterno tipoDocumentoExterno) {
	}
}
