/*
 * Builds HQL for choosing a Cargo by its nmCargo, with an optional situation filter. getListHql
 * and getLoadHql produce the list and single-record queries, aplicarFiltros reads DM_SITUACAO from
 * the parameters map that setParameter fills, and toLookupResult copies the id and name into a
 * BCLookupResult.
 */
package com.renlera.rh.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.i18n.DefaultMessages;
import com.renlera.rh.domain.Cargo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CargoLookup extends AbstractBCLookup<Cargo> {

	/**
	 * DM_SITUACAO must hold an AtivoInativo value, because aplicarFiltros casts it to that type.
	 */
	public static enum Parameters implements BCLookupParameter {
		DM_SITUACAO
	}

	@Override
	public Class<Cargo> getLookupClazz() {
		return Cargo.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   carg.id as id ");
		hql.append(" , carg.nmCargo as txDescricao ");
		hql.append(" from Cargo carg ");
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			// Matching is against the upper-cased name, and the filter is bound as given with no
			// wildcards added.
			hql.append(" and ( upper(carg.nmCargo) like ? )");
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {

		StringBuilder hql = new StringBuilder();
		hql.append("select carg from Cargo carg ");
		hql.append(" where carg.id = ? ");
		params.add(new Integer(id));
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {

		// When DM_SITUACAO is unset, nothing is appended, so no situation condition applies.
		AtivoInativo dmSituacao = (AtivoInativo) this.parameters.get(Parameters.DM_SITUACAO);
		if (dmSituacao != null) {
			hql.append(" and  carg.dmSituacao = ? ");
			params.add(dmSituacao);
		}
	}

	@Override
	public void initialize(DAO dao, Cargo bean) {
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		this.parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(Cargo value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdCargo());
		result.setTxDescricao(value.getNmCargo());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "H02";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("CARGO");
	}
}
