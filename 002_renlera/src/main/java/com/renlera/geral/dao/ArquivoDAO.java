/*
 * Data access for Arquivo built on RenleraCRUDDAOTemplate. initialize loads the responsavelEnvio
 * of an arquivo, and getByIds fetches every file whose id is in a given list.
 */
package com.renlera.geral.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.geral.domain.Arquivo;
import com.renlera.util.BCHQLUtils;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ArquivoDAO extends RenleraCRUDDAOTemplate<Arquivo> {

	@Override
	protected Class<Arquivo> getBeanClazz() { return Arquivo.class; }
	
	@Override
	protected void initialize(Arquivo arquivo) {
		this.dao.initialize(arquivo.getResponsavelEnvio());
	}
	
	public List<Arquivo> getByIds(List<Integer> idsArquivos) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select arqu from Arquivo arqu ");
		hql.append(" where 1=1 ");
		// createInCommand writes the ids into the clause text, so the query runs with no params.
		hql.append(" and ").append(BCHQLUtils.createInCommand("arqu.id", idsArquivos));
		
		return this.dao.query(hql.toString());
	}
}
