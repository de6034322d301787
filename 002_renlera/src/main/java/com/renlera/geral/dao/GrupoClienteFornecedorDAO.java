/*
 * Manages GrupoClienteFornecedor with no associations to load. It finds a group by its numeric
 * codigo, and the unique-key check uses that same field.
 */
package com.renlera.geral.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.geral.domain.GrupoClienteFornecedor;

import java.io.Serializable;

import org.springframework.stereotype.Repository;

@Repository
public class GrupoClienteFornecedorDAO extends RenleraCRUDDAOTemplate<GrupoClienteFornecedor> implements UniqueKeyDAO<GrupoClienteFornecedor>{

	/* (non-Javadoc)
	 * @see com.renlera.common.RenleraCRUDDAOTemplate#getBeanClazz()
	 */
	@Override
	protected Class<GrupoClienteFornecedor> getBeanClazz() {
		return GrupoClienteFornecedor.class;
	}

	/* (non-Javadoc)
	 * @see com.renlera.common.RenleraCRUDDAOTemplate#initialize(com.renlera.common.AbstractDomain)
	 */
	@Override
	protected void initialize(GrupoClienteFornecedor object) {
	}

	/* (non-Javadoc)
	 * @see com.renlera.common.UniqueKeyDAO#queryUniqueKeyId(com.renlera.common.AbstractDomain)
	 */
	@Override
	public Serializable queryUniqueKeyId(GrupoClienteFornecedor example) {
		// Uniqueness rests on codigo. The id of the group already holding the example's codigo is
		// returned, or null when none exists.
		String hql = "select gcfo.id from GrupoClienteFornecedor gcfo where gcfo.codigo = ? ";
		Integer id = dao.uniqueResult(hql, example.getCodigo());
		return id;
	}

	/**
	 * Retorna o GrupoClienteFornecedor para o código informado
	 */
	public GrupoClienteFornecedor getByCodigo(Integer codigo) {
		String hql = "select gcfo from GrupoClienteFornecedor gcfo where gcfo.codigo = ? ";
		// Returns the group with this codigo, or null when none matches.
		GrupoClienteFornecedor grupo = dao.uniqueResult(hql, codigo);
		return grupo;
	}
}
