/*
 * Supplies a user-group picker. getListHql lists idGrupoUsuario/nmGrupoUsuario pairs sorted by
 * name, getLoadHql fetches one group by id, and toLookupResult turns a loaded group into the same
 * id/description pair. Parameters declares no constants and aplicarFiltros adds nothing, so the
 * name filter is the only restriction built here.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.sistema.domain.GrupoUsuario;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GrupoUsuarioLookup extends AbstractBCLookup<GrupoUsuario> {

	public enum Parameters implements BCLookupParameter {
	}

	@Override
	public Class<GrupoUsuario> getLookupClazz() {
		return GrupoUsuario.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   grus.idGrupoUsuario as id ");
		hql.append(" , grus.nmGrupoUsuario as txDescricao ");
		hql.append(" from GrupoUsuario grus ");
		// Lets the optional filter clause always start with and.
		hql.append(" where 1=1 ");

		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(grus.nmGrupoUsuario) like ? ");
			// The filter is bound exactly as given; no wildcards are added here.
			params.add(filter);
		}
		// Appended after the optional filter so the where clause is complete before the ordering.
		hql.append(" order by grus.nmGrupoUsuario ");

		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select grus from GrupoUsuario grus ");
		hql.append(" where grus.idGrupoUsuario = ? ");

		// The id string is parsed to Integer; non-numeric input throws NumberFormatException.
		params.add(new Integer(id));

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
	}

	@Override
	public void initialize(DAO dao, GrupoUsuario bean) {
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		// Stores the value in the inherited parameters map under the given key.
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(GrupoUsuario value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdGrupoUsuario());
		result.setTxDescricao(value.getNmGrupoUsuario());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "Z02";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("GRUPO_USUARIO");
	}

}
