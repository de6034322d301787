/*
 * Serves DisposicaoArquivo records to a lookup. The list query returns the numeric id and
 * nmDisposicaoArquivo, the load query fetches one row by id, and toLookupResult maps an entity to
 * an id and name pair. No parameters are declared and aplicarFiltros adds no conditions. Bind
 * values are appended to params in the order of the ? placeholders.
 */
package com.renlera.qualidade.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.DisposicaoArquivo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DisposicaoArquivoLookup extends AbstractBCLookup<DisposicaoArquivo> {

	public enum Parameters implements BCLookupParameter {
		/**
		 * No constants, so there are no parameter keys for setParameter here.
		 */
		;
	}

	@Override
	public Class<DisposicaoArquivo> getLookupClazz() {
		return DisposicaoArquivo.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   diar.id as id ");
		hql.append(" , diar.nmDisposicaoArquivo as txDescricao ");
		hql.append(" from DisposicaoArquivo diar ");
		hql.append(" where 1=1 ");

		if (StringUtils.isNotBlank(filter)) { //exist filter
			// str() turns the numeric id into text so it can be matched with upper() and like
			// alongside the name. The filter is added once per placeholder.
			hql.append(" and ( upper(str(diar.id)) like ? or upper(diar.nmDisposicaoArquivo) like ? )");
			params.add(filter);
			params.add(filter);
		}

		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append("select diar from DisposicaoArquivo diar ");
		hql.append(" where diar.id = ? ");
		// The id arrives as a String and is converted to Integer to match the numeric id. A
		// non-numeric or null id throws NumberFormatException before any HQL is returned.
		params.add(new Integer(id));

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
	}

	@Override
	public void initialize(final DAO dao, final DisposicaoArquivo bean) {
	}

	@Override
	public void setParameter(final BCLookupParameter parameter, final Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(final DisposicaoArquivo value) {
		final BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdDisposicaoArquivo());
		result.setTxDescricao(value.getNmDisposicaoArquivo());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "E012";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("DISPOSICAO_ARQUIVO");
	}

}
