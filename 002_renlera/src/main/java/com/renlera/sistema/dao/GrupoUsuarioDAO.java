/*
 * CRUD repository for user groups, with nothing extra to initialize, plus a query for the groups
 * whose ids are not in a given list.
 */
package com.renlera.sistema.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.sistema.domain.GrupoUsuario;
import com.renlera.util.BCHQLUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.stereotype.Repository;

@Repository
public class GrupoUsuarioDAO extends RenleraCRUDDAOTemplate<GrupoUsuario> {

	@Override
	protected void initialize(GrupoUsuario grupoUsuario) {}

	@Override
	protected Class<GrupoUsuario> getBeanClazz() {
		return GrupoUsuario.class;
	}
	
	public List<GrupoUsuario> queryGruposAtivosDiferentes(List<GrupoUsuario> grupos) {
		// grupos que não estejam na lista 'grupos'
		Set<Integer> ids = new HashSet<Integer>();
		for (GrupoUsuario grupoUsuario : grupos) {
			ids.add(grupoUsuario.getIdGrupoUsuario());
		}
		
		StringBuilder hql = new StringBuilder();
		hql.append("select grus from GrupoUsuario grus ");
		// The constant condition lets every later clause begin with "and".
		hql.append(" where 1=1 ");
		// The NOT IN text is built by BCHQLUtils from the id set and inlined into the HQL, so no
		// parameters are passed to the query.
		hql.append(" and ").append(BCHQLUtils.createNotInCommand("grus.id", ids));
		
		return dao.query(hql.toString());
	}

}
