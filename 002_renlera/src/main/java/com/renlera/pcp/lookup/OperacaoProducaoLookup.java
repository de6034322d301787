/*
 * Lookup for production operations, identified by the string code cdOperacao and described by
 * nmOperacao. aplicarFiltros can restrict rows by situation and, through an exists subquery on
 * OperacaoProgramacao, to operations linked to a given Programacao id. initialize passes the two
 * work units, the default goal and the machine of a chosen operation to the DAO.
 */
package com.renlera.pcp.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.OperacaoProducao;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OperacaoProducaoLookup extends AbstractBCLookup<OperacaoProducao> {

	public enum Parameters implements BCLookupParameter{
		DM_SITUACAO,
		ID_PROGRAMACAO
	}

	@Override
	public Class<OperacaoProducao> getLookupClazz() {
		return OperacaoProducao.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   oper.cdOperacao as id ");
		hql.append(" , oper.nmOperacao as txDescricao ");
		hql.append(" from OperacaoProducao oper ");
		// Lets the clauses that aplicarFiltros appends start with 'and'.
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(oper.nmOperacao) like ? ");
			// Bound unchanged, so any wildcards and upper-casing must already be in the filter to
			// match upper(oper.nmOperacao).
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append("select oper from OperacaoProducao oper ");
		hql.append(" where oper.cdOperacao = ? ");
		// The code is bound as a string; no numeric conversion is made.
		params.add(id);
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
		if(parameters.get(Parameters.DM_SITUACAO) != null){
			hql.append(" and oper.dmSituacao = ? ");
			params.add(parameters.get(Parameters.DM_SITUACAO));
		}
		if(parameters.get(Parameters.ID_PROGRAMACAO) != null){
			// The subquery is correlated through oper.id, so an operation passes only if at least
			// one OperacaoProgramacao row links it to the given id.
			hql.append(" and exists ( ");
			hql.append("     select 1 from OperacaoProgramacao oppr ");
			hql.append("     where oppr.operacaoProducao.id = oper.id ");
			hql.append("     and oppr.programacao.id = ? ");
			// The subquery's only placeholder is bound here, after the situation value, matching
			// their order in the text.
			params.add(parameters.get(Parameters.ID_PROGRAMACAO));
			hql.append(" ) ");
		}
	}

	@Override
	public void initialize(final DAO dao, final OperacaoProducao bean) {
		// Each of the four associations is passed to the DAO on its own.
		dao.initialize(bean.getUnidadeTrabalhoPrincipal());
		dao.initialize(bean.getUnidadeTrabalhoSecundaria());
		dao.initialize(bean.getMetaPadrao());
		dao.initialize(bean.getMaquina());
	}

	@Override
	public BCLookupResult toLookupResult(final OperacaoProducao value) {
		final BCLookupResult result = new BCLookupResult();
		result.setId(value.getCdOperacao());
		result.setTxDescricao(value.getNmOperacao());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "C04";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("OPERACAO_PRODUCAO");
	}

}
