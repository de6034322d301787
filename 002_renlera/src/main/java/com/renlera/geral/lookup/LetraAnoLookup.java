/*
 * Supplies a picker over LetraAno rows in which nrAno is the id and letra the description.
 * getListHql lists the pairs and optionally matches the letter, getLoadHql fetches one row by
 * nrAno, and toLookupResult maps a loaded row to the same pair. No filter parameters are declared
 * and aplicarFiltros adds nothing.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.geral.domain.LetraAno;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LetraAnoLookup extends AbstractBCLookup<LetraAno> {

	public enum Parameters implements BCLookupParameter {
	}

	@Override
	public Class<LetraAno> getLookupClazz() {
		return LetraAno.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   lean.nrAno as id ");
		hql.append(" , lean.letra as txDescricao ");
		hql.append(" from LetraAno lean ");
		hql.append(" where 1=1 ");

		// A null or blank filter lists every row.
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(lean.letra) like ? ");
			params.add(filter);
		}

		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select lean from LetraAno lean ");
		hql.append(" where lean.nrAno = ? ");

		// nrAno is matched as an Integer, so the id string must be numeric or
		// NumberFormatException is thrown.
		params.add(new Integer(id));

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
	}

	@Override
	public void initialize(DAO dao, LetraAno bean) {
	}

	@Override
	public BCLookupResult toLookupResult(LetraAno value) {
		BCLookupResult result = new BCLookupResult();
		// Uses the same id/description choice as the list query, so a loaded row and a listed row
		// look alike.
		result.setId(value.getNrAno());
		result.setTxDescricao(value.getLetra());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "A08";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("LETRA_ANO");
	}

}
