/*
 * Supplies a user picker keyed by idUsuario and described by nmUsuario. getListHql builds the base
 * query with an optional name match. aplicarFiltros narrows it by situation and by whether a
 * Funcionario row references the user, using values from the inherited parameters map. getLoadHql
 * fetches one user by numeric id, and toLookupResult maps a user to the id/name pair.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.SimNao;
import com.renlera.i18n.DefaultMessages;
import com.renlera.sistema.domain.Usuario;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UsuarioLookup extends AbstractBCLookup<Usuario> {

	public enum Parameters implements BCLookupParameter {
		/**
		 * These are keys read by aplicarFiltros; the DM_POSSUI_FUNCIONARIO_VINCULADO value is
		 * compared with SimNao.SIM.
		 */
		DM_SITUACAO, DM_POSSUI_FUNCIONARIO_VINCULADO
	}

	@Override
	public Class<Usuario> getLookupClazz() {
		return Usuario.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   usua.idUsuario as id ");
		hql.append(" , usua.nmUsuario as txDescricao ");
		hql.append(" from Usuario usua ");
		hql.append(" where 1=1 ");

		// A null or blank filter lists every user.
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(usua.nmUsuario) like ? ");
			params.add(filter);
		}

		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select usua from Usuario usua ");
		hql.append(" where usua.idUsuario = ? ");

		// The id string is parsed to Integer; non-numeric input throws NumberFormatException.
		params.add(new Integer(id));

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
		if (parameters.get(Parameters.DM_SITUACAO) != null) {
			hql.append(" and usua.dmSituacao = ? ");
			params.add(parameters.get(Parameters.DM_SITUACAO));
		}

		// Restrict to users with or without a linked employee
		if (parameters.get(Parameters.DM_POSSUI_FUNCIONARIO_VINCULADO) != null) {
			// This is an identity comparison. SimNao.SIM gives exists and keeps only users
			// referenced by some Funcionario.usuario; any other non-null value gives not exists.
			if (SimNao.SIM == parameters.get(Parameters.DM_POSSUI_FUNCIONARIO_VINCULADO)) {
				hql.append(" and exists ( ");
			}
			else {
				hql.append(" and not exists ( ");
			}

			// The subquery binds no parameter, so params gain nothing for this filter; it is
			// correlated through usua.id.
			hql.append(" select 1 from Funcionario func ");
			hql.append("       where func.usuario.id = usua.id ");
			hql.append(" ) ");
		}
	}

	@Override
	public void initialize(DAO dao, Usuario bean) {
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		// Stores the value in the inherited parameters map that aplicarFiltros reads.
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(Usuario value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdUsuario());
		result.setTxDescricao(value.getNmUsuario());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "Z01";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("USUARIO");
	}

}
