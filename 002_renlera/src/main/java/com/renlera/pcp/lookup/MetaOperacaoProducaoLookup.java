/*
 * Lookup for MetaOperacaoProducao records, keyed by the string sequenciaCompleta rather than a
 * numeric id. It is valid only once ID_OPERACAO_PRODUCAO is set, and aplicarFiltros then limits
 * rows to that operation and, optionally, to one situation. toLookupResult refreshes the question
 * text before copying it, so its description can differ from the stored pergunta that the list
 * query shows.
 */
package com.renlera.pcp.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.MetaOperacaoProducao;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MetaOperacaoProducaoLookup extends AbstractBCLookup<MetaOperacaoProducao> {

	public enum Parameters implements BCLookupParameter{
		DM_SITUACAO,
		ID_OPERACAO_PRODUCAO
	}

	@Override
	public Class<MetaOperacaoProducao> getLookupClazz() {
		return MetaOperacaoProducao.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   mopr.sequenciaCompleta as id ");
		hql.append(" , mopr.pergunta as txDescricao ");
		hql.append(" from MetaOperacaoProducao mopr ");
		// Lets the clauses that aplicarFiltros appends start with 'and'.
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(mopr.pergunta) like ? ");
			// Bound unchanged: any wildcards and upper-casing must already be in the filter to
			// match upper(mopr.pergunta).
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append("select mopr from MetaOperacaoProducao mopr ");
		hql.append(" where mopr.sequenciaCompleta = ? ");
		// The id is bound as the string it arrives as, with no numeric conversion.
		params.add(id);
		return hql.toString();
	}

	@Override
	public boolean isValid() {
		// Without an operation id the lookup is invalid, even when DM_SITUACAO is set.
		return parameters.get(Parameters.ID_OPERACAO_PRODUCAO) != null;
	}


	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
		if(parameters.get(Parameters.DM_SITUACAO) != null){
			hql.append(" and mopr.dmSituacao = ? ");
			// Situation is appended before the operation, and params follows that same order.
			params.add(parameters.get(Parameters.DM_SITUACAO));
		}
		if(parameters.get(Parameters.ID_OPERACAO_PRODUCAO) != null){
			hql.append(" and mopr.operacaoProducao.id = ? ");
			params.add(parameters.get(Parameters.ID_OPERACAO_PRODUCAO));
		}
	}

	@Override
	public void initialize(final DAO dao, final MetaOperacaoProducao bean) {
		dao.initialize(bean.getOperacaoProducao());
	}

	@Override
	public void setParameter(final BCLookupParameter parameter, final Object value) {
		// A null value leaves the key present, but aplicarFiltros compares each get with null, so
		// that filter is skipped.
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(final MetaOperacaoProducao value) {
		// Must run before getPergunta so the description carries the refreshed question.
		value.refreshPergunta();
		final BCLookupResult result = new BCLookupResult();
		result.setId(value.getSequenciaCompleta());
		result.setTxDescricao(value.getPergunta());
		return result;
	}

	@Override
	public String getProgramCode() {
		return null;
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("META_OPERACAO_PRODUCAO");
	}

	@Override
	public int getOrderedColumnIndex() {
		return 0;
	}

}
