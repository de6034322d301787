/*
 * Serves DesenhoQualidade records to a lookup, listing cdDesenhoQualidade as id and titulo as
 * txDescricao, sorted by code. It loads one entity by code and maps an entity back to the same
 * pair. It declares no parameters and aplicarFiltros adds nothing, so the optional filter text is
 * the only way to narrow the list, with bind values appended to params in placeholder order.
 */
package com.renlera.qualidade.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.DesenhoQualidade;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DesenhoQualidadeLookup extends AbstractBCLookup<DesenhoQualidade> {

	public enum Parameters implements BCLookupParameter {
		/**
		 * The lone semicolon leaves the enum without constants, so this lookup offers no
		 * setParameter keys of its own.
		 */
		;
	}

	@Override
	public Class<DesenhoQualidade> getLookupClazz() {
		return DesenhoQualidade.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   dequ.cdDesenhoQualidade as id ");
		hql.append(" , dequ.titulo as txDescricao ");
		hql.append(" from DesenhoQualidade dequ ");
		hql.append(" where 1=1 ");

		if (StringUtils.isNotBlank(filter)) { //exist filter
			// Code and title are both wrapped in upper() on the column side. The filter is added
			// once per placeholder, and a blank filter adds neither the clause nor any params.
			hql.append(" and ( upper(dequ.cdDesenhoQualidade) like ? or upper(dequ.titulo) like ? )");
			params.add(filter);
			params.add(filter);
		}

		// The order by comes last in the returned text, so any condition must be placed before it.
		hql.append(" order by dequ.cdDesenhoQualidade ");

		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append("select dequ from DesenhoQualidade dequ ");
		hql.append(" where dequ.cdDesenhoQualidade = ? ");
		// The id string is bound unchanged because the code column is compared as text.
		params.add(id);

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
	}

	@Override
	public void initialize(final DAO dao, final DesenhoQualidade artefatoQualidade) {
	}

	@Override
	public void setParameter(final BCLookupParameter parameter, final Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(final DesenhoQualidade value) {
		final BCLookupResult result = new BCLookupResult();
		result.setId(value.getCdDesenhoQualidade());
		result.setTxDescricao(value.getTitulo());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "E08";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("DESENHO_QUALIDADE");
	}

	@Override
	public int getOrderedColumnIndex() {
		// 0 is the index of the first selected column, the id, which is also the column the list
		// query sorts on.
		return 0;
	}
}
