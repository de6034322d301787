/*
 * Lookup over ResultadoEnvioAmostra records, searched and shown by nmResultado. getListHql builds
 * the list query, getLoadHql loads a single entity by id, and toLookupResult gives the matching id
 * and description pair. An optional situation value, stored in the inherited parameters map
 * through setParameter under the one key in Parameters, becomes an extra clause in aplicarFiltros.
 */
package com.renlera.comercial.lookup;

import com.renlera.comercial.domain.ResultadoEnvioAmostra;
import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ResultadoEnvioAmostraLookup extends AbstractBCLookup<ResultadoEnvioAmostra> {

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   ream.id as id ");
		hql.append(" , ream.nmResultado as txDescricao ");
		hql.append(" from ResultadoEnvioAmostra ream ");
		// The true condition lets the name filter and the situation clause each be added with a
		// leading and.
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(ream.nmResultado) like ? ");
			// The filter is bound as given while the name is upper-cased, so only an upper-case
			// pattern, with its own wildcards, can match. The params list must follow the order of
			// the placeholders.
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select ream from ResultadoEnvioAmostra ream ");
		hql.append(" where ream.id = ? ");
		// A null or non-numeric id throws NumberFormatException here; "7" becomes 7.
		params.add(new Integer(id));
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
		// The cast requires an AtivoInativo value under DM_SITUACAO; when nothing is stored there,
		// the query keeps every situation.
		AtivoInativo dmSituacao = (AtivoInativo) parameters.get(Parameters.DM_SITUACAO);
		if (dmSituacao != null) {
			hql.append(" and ream.dmSituacao = ? ");
			params.add(dmSituacao);
		}
	}

	@Override
	public Class<ResultadoEnvioAmostra> getLookupClazz() {
		return ResultadoEnvioAmostra.class;
	}

	@Override
	public void initialize(DAO dao, ResultadoEnvioAmostra bean) {}

	public static enum Parameters implements BCLookupParameter {

		DM_SITUACAO,

	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(ResultadoEnvioAmostra value) {

		BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdResultadoEnvioAmostra());
		result.setTxDescricao(value.getNmResultado());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "D01";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("RESULTADO_ENVIO_AMOSTRA");
	}

}
