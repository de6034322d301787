/*
 * Serves DocumentoExterno records to a lookup, listing idDocumentoExterno as id and titulo as
 * txDescricao. It loads one entity by id and maps an entity to that pair. It declares no
 * parameters and aplicarFiltros adds nothing. initialize is the one hook with a body, and it
 * passes the document's ClienteFornecedor to the DAO.
 */
package com.renlera.qualidade.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.DocumentoExterno;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DocumentoExternoLookup extends AbstractBCLookup<DocumentoExterno> {

	public enum Parameters implements BCLookupParameter {
		/**
		 * No constants, so this lookup has no setParameter keys.
		 */
		;
	}

	@Override
	public Class<DocumentoExterno> getLookupClazz() {
		return DocumentoExterno.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   doex.idDocumentoExterno as id ");
		hql.append(" , doex.titulo as txDescricao ");
		hql.append(" from DocumentoExterno doex ");
		hql.append(" where 1=1 ");

		if (StringUtils.isNotBlank(filter)) { //exist filter
			// Only the title is searched, not the id, so a single copy of filter is bound.
			hql.append(" and ( upper(doex.titulo) like ? )");
			params.add(filter);
		}

		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append("select doex from DocumentoExterno doex ");
		hql.append(" where doex.id = ? ");
		// The String id is converted to Integer for the numeric comparison. Text such as "12a", or
		// a null id, throws NumberFormatException here.
		params.add(new Integer(id));

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
	}

	@Override
	public void initialize(final DAO dao, final DocumentoExterno bean) {
		// Hands the related ClienteFornecedor to dao.initialize. A document without one passes
		// null to the DAO.
		dao.initialize(bean.getClienteFornecedor());
	}

	@Override
	public void setParameter(final BCLookupParameter parameter, final Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(final DocumentoExterno value) {
		final BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdDocumentoExterno());
		result.setTxDescricao(value.getTitulo());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "E06";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("DOCUMENTO_EXTERNO");
	}
}
