/*
 * Repository for configurations that link a user to a responsibility type, built on the generic
 * CRUD template. queryByExample initializes both associations of every result, and two HQL queries
 * keyed by the type enum's id answer whether a user holds a type and which users do.
 */
package com.renlera.sistema.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.enums.TipoResponsabilidadeUsuarioEnum;
import com.renlera.sistema.domain.ConfiguracaoResponsabilidadeUsuario;
import com.renlera.sistema.domain.Usuario;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ConfiguracaoResponsabilidadeUsuarioDAO extends RenleraCRUDDAOTemplate<ConfiguracaoResponsabilidadeUsuario> {

	@Override
	protected Class<ConfiguracaoResponsabilidadeUsuario> getBeanClazz() {
		return ConfiguracaoResponsabilidadeUsuario.class;
	}

	@Override
	protected void initialize(ConfiguracaoResponsabilidadeUsuario t) {
		// Loads the two associations a caller of queryByExample reads from each configuration.
		dao.initialize(t.getTipoResponsabilidadeUsuario());
		dao.initialize(t.getUsuario());
	}
	
	@Override
	public List<ConfiguracaoResponsabilidadeUsuario> queryByExample(ConfiguracaoResponsabilidadeUsuario example) {
		List<ConfiguracaoResponsabilidadeUsuario> result = super.queryByExample(example);
		
		// Every row from the template's query goes through initialize before the list is returned.
		for (ConfiguracaoResponsabilidadeUsuario configuracao : result) {
			initialize(configuracao);
		}
		
		return result;
	}
	
	public boolean isUsuarioResponsavel(Usuario usuario, TipoResponsabilidadeUsuarioEnum tipoResponsabilidade) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		
		hql.append("select count(crus) from ConfiguracaoResponsabilidadeUsuario crus ");
		
		// Parameters are positional, so each "?" appended must be matched by a params.add in the
		// same order.
		hql.append(" where crus.usuario.id = ? ");
		params.add(usuario.getIdUsuario());
		
		hql.append(" and crus.tipoResponsabilidadeUsuario.id = ? ");
		params.add(tipoResponsabilidade.getId());
		
		Number result = (Number) dao.uniqueResult(hql.toString(), params.toArray());
		
		// Any matching row makes the user responsible; for example, two configuration rows for the
		// same user and type give a count of 2 and still true.
		return result.intValue() > 0;
	}
	
	public List<Usuario> queryResponsaveis(TipoResponsabilidadeUsuarioEnum tipoResponsabilidade) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();
		
		// The inner join yields one user per configuration row and there is no distinct, so a user
		// configured twice for the type appears twice.
		hql.append("select usua from ConfiguracaoResponsabilidadeUsuario crus ");
		
		hql.append(" inner join crus.usuario usua ");
		
		hql.append(" where crus.tipoResponsabilidadeUsuario.id = ? ");
		params.add(tipoResponsabilidade.getId());
		
		return dao.query(hql.toString(), params.toArray());
	}
	
}
