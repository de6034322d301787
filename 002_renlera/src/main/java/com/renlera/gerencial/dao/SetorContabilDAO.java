/*
 * Repository giving SetorContabil the inherited CRUD behaviour, supplying its entity class and an
 * initialize hook that loads no associations.
 */
package com.renlera.gerencial.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.gerencial.domain.SetorContabil;

import org.springframework.stereotype.Repository;

@Repository
public class SetorContabilDAO extends RenleraCRUDDAOTemplate<SetorContabil> {

	@Override
	protected Class<SetorContabil> getBeanClazz() {
		return SetorContabil.class;
	}
	
	/**
	 * Não há associações a inicializar.<br/>
	 */
	@Override
	protected void initialize(SetorContabil setorContabil) {
	}
	
}
