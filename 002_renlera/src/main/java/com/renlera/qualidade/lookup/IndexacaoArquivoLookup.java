/*
 * Serves IndexacaoArquivo records to a lookup. The list query returns the numeric id and
 * nmIndexacaoArquivo, the load query fetches one row by id, and toLookupResult maps an entity to
 * the same id and name pair. No parameters are declared and aplicarFiltros adds no conditions.
 * Bind values are appended to params in the order of the ? placeholders.
 */
package com.renlera.qualidade.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.IndexacaoArquivo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class IndexacaoArquivoLookup extends AbstractBCLookup<IndexacaoArquivo> {

	public enum Parameters implements BCLookupParameter {
		/**
		 * No constants, so setParameter has no keys of this lookup to receive.
		 */
		;
	}

	@Override
	public Class<IndexacaoArquivo> getLookupClazz() {
		return IndexacaoArquivo.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   inar.id as id ");
		hql.append(" , inar.nmIndexacaoArquivo as txDescricao ");
		hql.append(" from IndexacaoArquivo inar ");
		hql.append(" where 1=1 ");

		if (StringUtils.isNotBlank(filter)) { //exist filter
			// str() converts the numeric id to text so like can match it; for example, filter "7"
			// binds "7" to both placeholders. A blank filter adds no clause.
			hql.append(" and ( upper(str(inar.id)) like ? or upper(inar.nmIndexacaoArquivo) like ? )");
			params.add(filter);
			params.add(filter);
		}

		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append("select inar from IndexacaoArquivo inar ");
		hql.append(" where inar.id = ? ");
		// Converts the String id to Integer for the numeric column. A non-numeric or null id
		// throws NumberFormatException.
		params.add(new Integer(id));

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
	}

	@Override
	public void initialize(final DAO dao, final IndexacaoArquivo bean) {
	}

	@Override
	public void setParameter(final BCLookupParameter parameter, final Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(final IndexacaoArquivo value) {
		final BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdIndexacaoArquivo());
		result.setTxDescricao(value.getNmIndexacaoArquivo());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "E010";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("INDEXACAO_ARQUIVO");
	}

}
