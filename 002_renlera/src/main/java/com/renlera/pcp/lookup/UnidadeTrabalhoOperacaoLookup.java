/*
 * Lookup for UnidadeTrabalhoOperacao records by numeric id, described by nmUnidadeTrabalhoOperacao
 * and optionally filtered by situation. initialize has an empty body, so no association of a
 * chosen record goes through dao.initialize.
 */
package com.renlera.pcp.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.UnidadeTrabalhoOperacao;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UnidadeTrabalhoOperacaoLookup extends AbstractBCLookup<UnidadeTrabalhoOperacao> {

	public enum Parameters implements BCLookupParameter{
		DM_SITUACAO;
	}

	@Override
	public Class<UnidadeTrabalhoOperacao> getLookupClazz() {
		return UnidadeTrabalhoOperacao.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   utop.id as id ");
		hql.append(" , utop.nmUnidadeTrabalhoOperacao as txDescricao ");
		hql.append(" from UnidadeTrabalhoOperacao utop ");
		// Lets the clause that aplicarFiltros appends start with 'and'.
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(utop.nmUnidadeTrabalhoOperacao) like ? ");
			// Bound unchanged, so any wildcards and upper-casing must already be in the filter to
			// match upper(utop.nmUnidadeTrabalhoOperacao).
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select utop ");
		hql.append(" from UnidadeTrabalhoOperacao utop ");
		hql.append(" where utop.id = ? ");
		// A null or non-numeric id throws NumberFormatException before any query is returned.
		params.add(new Integer(id));
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
		// Only a non-null situation adds a clause and a value; with no situation set, every unit
		// is listed.
		if(parameters.get(Parameters.DM_SITUACAO) != null){
			hql.append(" and utop.dmSituacao = ? ");
			params.add(parameters.get(Parameters.DM_SITUACAO));
		}
	}

	@Override
	public void initialize(final DAO dao, final UnidadeTrabalhoOperacao bean) {
	}

	@Override
	public BCLookupResult toLookupResult(final UnidadeTrabalhoOperacao value) {
		final BCLookupResult result = new BCLookupResult();
		// The id comes from getIdUnidadeTrabalhoOperacao, while the list query selects utop.id as
		// its id column.
		result.setId(value.getIdUnidadeTrabalhoOperacao());
		result.setTxDescricao(value.getNmUnidadeTrabalhoOperacao());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "C03";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("UNIDADE_TRABALHO_OPERACAO");
	}

}
