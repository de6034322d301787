/*
 * Lookup for Formula records, listed and loaded by numeric id and described by nmFormula.
 * aplicarFiltros can narrow the query by product and by a list of situations. Each '?' added to
 * the HQL has its value pushed onto params at that moment, so the list order matches the
 * placeholders.
 */
package com.renlera.pcp.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.SituacaoFormula;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.Formula;
import com.renlera.util.BCHQLUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FormulaLookup extends AbstractBCLookup<Formula> {

	public enum Parameters implements BCLookupParameter{
		DM_SITUACOES,
		ID_PRODUTO;
	}

	@Override
	public Class<Formula> getLookupClazz() {
		return Formula.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   form.id as id ");
		hql.append(" , form.nmFormula as txDescricao ");
		hql.append(" from Formula form ");
		// The always-true condition lets every later clause, here and in aplicarFiltros, start
		// with 'and'.
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(form.nmFormula) like ? ");
			// The filter is bound unchanged, so any wildcards and upper-casing must already be in
			// it to match upper(form.nmFormula).
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select form ");
		hql.append(" from Formula form ");
		hql.append(" where form.id = ? ");
		// A null or non-numeric id throws NumberFormatException before any query is returned.
		params.add(new Integer(id));
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
		if(parameters.get(Parameters.ID_PRODUTO) != null){
			hql.append(" and form.produto.id = ? ");
			params.add(parameters.get(Parameters.ID_PRODUTO));
		}
		if(parameters.get(Parameters.DM_SITUACOES) != null){
			final List<SituacaoFormula> situacoes = (List<SituacaoFormula>) parameters.get(Parameters.DM_SITUACOES);
			// The situations are written into the text by BCHQLUtils.createInCommand, and nothing
			// is added to params for them. A value that is not a List fails with
			// ClassCastException at this cast.
			hql.append(" and ").append(BCHQLUtils.createInCommand("form.dmSituacao", situacoes));
		}
	}

	@Override
	public void initialize(final DAO dao, final Formula formula) {
		// Only the product association is handed to the DAO; no other association of the formula
		// is passed.
		dao.initialize(formula.getProduto());
	}

	@Override
	public BCLookupResult toLookupResult(final Formula value) {
		final BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdFormula());
		result.setTxDescricao(value.getNmFormula());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "C010";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("FORMULA");
	}
	
	

}
