/*
 * Builds the HQL for a picker of client/supplier groups. getListHql selects codigo and descricao
 * as the id/txDescricao pair, getLoadHql fetches one entity by codigo, and toLookupResult maps a
 * loaded entity into the same pair. Each query method appends its bound values to the caller's
 * params list in the same order as its ? placeholders, so the two must stay aligned.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.geral.domain.GrupoClienteFornecedor;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GrupoClienteFornecedorLookup extends AbstractBCLookup<GrupoClienteFornecedor> {

	@Override
	public Class<GrupoClienteFornecedor> getLookupClazz() {
		return GrupoClienteFornecedor.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   g.codigo as id ");
		hql.append(" , g.descricao  as txDescricao ");
		hql.append(" from GrupoClienteFornecedor g ");
		// The constant condition lets each clause added after it begin with and.
		hql.append(" where 1=1 ");

		// A null or blank filter adds no condition, so every group is listed.
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and ( upper(g.descricao) like ?  ");
			params.add(filter);

			// A numeric filter also matches the code
			try {
				// Percent signs are stripped before parsing. "12%" becomes 12, the clause ends as
				// (upper(g.descricao) like ? or g.codigo = ?), and params gain "12%" then 12.
				// "ab%" or "%" fails to parse, so only the opening parenthesis is closed.
				Integer numericFilter = new Integer(filter.replaceAll("%", ""));
				hql.append(" or g.codigo = ? ) ");
				params.add(numericFilter);
			}
			catch (Exception e) {
				hql.append(" ) ");
			}
		}

		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select g from GrupoClienteFornecedor g ");
		hql.append(" where g.codigo = ? ");

		// codigo is compared as an Integer, so a non-numeric id throws NumberFormatException here.
		params.add(new Integer(id));

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
	}

	@Override
	public void initialize(DAO dao, GrupoClienteFornecedor clienteFornecedor) {
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		// Stores the value in the inherited parameters map under the given key.
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(GrupoClienteFornecedor value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getCodigo());
		result.setTxDescricao(value.getDescricao());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "A09";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("GRUPO_CLIENTE_FORNECEDOR");
	}

}
