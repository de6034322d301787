/*
 * Manages LocalizacaoEmpresa. Every example-search result has its Empresa loaded, and uniqueness
 * is checked on cdLocalizacao.
 */
package com.renlera.geral.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.geral.domain.LocalizacaoEmpresa;

import java.io.Serializable;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class LocalizacaoEmpresaDAO extends RenleraCRUDDAOTemplate<LocalizacaoEmpresa> implements UniqueKeyDAO<LocalizacaoEmpresa> {

	/* (non-Javadoc)
	 * @see com.renlera.common.RenleraCRUDDAOTemplate#getBeanClazz()
	 */
	@Override
	protected Class<LocalizacaoEmpresa> getBeanClazz() {
		return LocalizacaoEmpresa.class;
	}

	/* (non-Javadoc)
	 * @see com.renlera.common.RenleraCRUDDAOTemplate#queryByExample(com.renlera.common.AbstractDomain)
	 */
	@Override
	public List<LocalizacaoEmpresa> queryByExample(LocalizacaoEmpresa example) {
	    // The base search runs first, then each result is passed through initialize so its Empresa
	    // is loaded before the list is returned.
	    List<LocalizacaoEmpresa> result = super.queryByExample(example);
	    for (LocalizacaoEmpresa localizacaoEmpresa : result) {
	        initialize(localizacaoEmpresa);
        }
		return result;
	}

	/* (non-Javadoc)
	 * @see com.renlera.common.RenleraCRUDDAOTemplate#initialize(com.renlera.common.AbstractDomain)
	 */
	@Override
	protected void initialize(LocalizacaoEmpresa localizacaoEmpresa) {
	    dao.initialize(localizacaoEmpresa.getEmpresa());
	}

	/* (non-Javadoc)
	 * @see com.renlera.common.UniqueKeyDAO#queryUniqueKeyId(com.renlera.common.AbstractDomain)
	 */
	@Override
	public Serializable queryUniqueKeyId(LocalizacaoEmpresa example) {
		// A location with no code returns null without querying, so it never matches an existing
		// record.
		if (example.getCdLocalizacao() == null)
			return null;
		StringBuilder hql = new StringBuilder();
		hql.append("select loem.id from LocalizacaoEmpresa loem ");
		hql.append(" where loem.cdLocalizacao = ? ");
		return dao.uniqueResult(hql.toString(), example.getCdLocalizacao());
	}
}
