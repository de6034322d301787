/*
 * Repository for users on the CRUD template, with lookups by name and by id list and an example
 * query. Names are lower-cased on save and in the unique-key lookup, so they are stored and
 * compared in lower case. initialize loads groups and preferences, each element included, for the
 * template's use.
 */
package com.renlera.sistema.dao;

import com.renlera.common.RenleraCRUDDAOTemplate;
import com.renlera.common.UniqueKeyDAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.sistema.domain.GrupoUsuario;
import com.renlera.sistema.domain.PreferenciaUsuario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.util.BCHQLUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class UsuarioDAO extends RenleraCRUDDAOTemplate<Usuario> implements UniqueKeyDAO<Usuario> {
	
	@Override
	protected Class<Usuario> getBeanClazz() {
		return Usuario.class;
	}

	@Override
	protected void initialize(Usuario usuario) {
		// The collection is loaded first, then each group and each preference in turn, so both can
		// be read from the returned user.
		dao.initialize(usuario.getGrupos());
		for (GrupoUsuario grupo : usuario.getGrupos()) {
			dao.initialize(grupo);
		}
		
		dao.initialize(usuario.getPreferencias());
		for (PreferenciaUsuario preferencia : usuario.getPreferencias()) {
			dao.initialize(preferencia);
		}
	}

	@Override
	public Usuario save(Usuario usuario) {
		// A name such as "Maria" is stored as "maria"; queryUniqueKeyId relies on this.
		usuario.setNmUsuario(usuario.getNmUsuario().toLowerCase());
		return super.save(usuario);
	}

	public Usuario queryByNmUsuario(String nmUsuario) {
		StringBuilder hql = new StringBuilder();
		hql.append("select usua from Usuario as usua ");
		hql.append(" where usua.nmUsuario = ? ");
		hql.append(" and usua.dmSituacao = ? ");
		
		// The argument is not lower-cased here, so "Maria" will not find a stored "maria"; only
		// active users are matched.
		Usuario usuario = (Usuario) dao.uniqueResult(hql.toString(), nmUsuario, AtivoInativo.ATIVO);
		
		return usuario;
	}

	@Override
	public Serializable queryUniqueKeyId(Usuario usuario) {
		StringBuilder hql = new StringBuilder();
		hql.append("select usua.idUsuario from Usuario as usua where usua.nmUsuario = ? ");
		// Lower-cased to match the stored form; unlike queryByNmUsuario, inactive users are found
		// too.
		return (Serializable) dao.uniqueResult(hql.toString(), usuario.getNmUsuario().toLowerCase());
	}

	public List<Usuario> getAll(String idsAsString) {
		// A blank list returns a new empty list without running a query.
		if (StringUtils.isBlank(idsAsString)) return new ArrayList<Usuario>();
		
		StringBuilder hql = new StringBuilder();
		hql.append(" select distinct usua from Usuario as usua ");
		
		// The ids are inlined by BCHQLUtils from the comma-separated text, with the same true flag
		// used for id columns elsewhere.
		hql.append(" where ").append(BCHQLUtils.createInCommand("usua.id", idsAsString, true));
		
		hql.append(" order by usua.id ");
		
		return dao.query(hql.toString());
	}

	@Override
	public List<Usuario> queryByExample(Usuario example) {
		List<Object> params = new ArrayList<Object>();
		StringBuilder hql = new StringBuilder();

		hql.append("select usua from Usuario usua ");
		hql.append(" where 1=1 ");
		
		hql.append(dao.createWhere(Usuario.class, example, "usua", params, "nmUsuarioAlteracao", "dtAlteracao", "grupos"));
		
		// One exists clause per group, so a user must belong to every group in the example.
		for (GrupoUsuario grupo : example.getGrupos()) {
			hql.append(" and exists ( ");
			hql.append("  select 1 from Usuario usua1 ");
			hql.append("  inner join usua1.grupos grus ");
			hql.append("  where usua1.id = usua.id ");
			hql.append("  and grus.id = ? ");
			
			params.add(grupo.getIdGrupoUsuario());
			
			hql.append(" ) ");
		}
		
		// Results are sorted by user name.
		hql.append(" order by usua.nmUsuario ");
		
		return dao.query(hql.toString(), params.toArray()) ;
	}

}
