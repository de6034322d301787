/*
 * Repository for LocalFabricacao that binds the generic CRUD template to that entity class and
 * adds no loading step of its own.
 */
package com.renlera.geral.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.config.database.RenleraDAO;
import com.renlera.geral.domain.LocalFabricacao;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class LocalFabricacaoDAO extends RenleraCRUDDAOTemplate<LocalFabricacao> {
	
	@Resource
	private RenleraDAO dao;
	
	/**
	 * Left empty, so beans handled by the template get no extra initialization here.
	 */
	@Override
	protected void initialize(LocalFabricacao bean) {
	}

	@Override
	protected Class<LocalFabricacao> getBeanClazz() {
		return LocalFabricacao.class;
	}
}
