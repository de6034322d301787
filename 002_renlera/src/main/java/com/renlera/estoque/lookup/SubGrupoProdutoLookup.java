/*
 * Supplies the product-subgroup lookup, identified by a composite code made of the group code, a
 * dash and the two-digit subgroup number. The list query builds that code in the database, and the
 * load query splits it again through SubGrupoProdutoFormatter to find one subgroup. Optional
 * parameters, stored through setParameter, add extra conditions in aplicarFiltros. toLookupResult
 * rebuilds the same composite id from a loaded bean.
 */
package com.renlera.estoque.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.estoque.domain.SubGrupoProdutoFormatter;
import com.renlera.i18n.DefaultMessages;
import com.renlera.util.BCHQLUtils;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SubGrupoProdutoLookup extends AbstractBCLookup<SubGrupoProduto> {

	public enum Parameters implements BCLookupParameter {
		GRUPO_PRODUTO_ID, CDS_GRUPOS_PRODUTOS, DM_SITUACAO
	}

	@Override
	public Class<SubGrupoProduto> getLookupClazz() {
		return SubGrupoProduto.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		// The id is the group code, a dash and the subgroup code padded to two digits by 'FM00',
		// so group "AB" with subgroup 5 gives "AB-05".
		hql.append("   grpr.cdGrupoProduto ||'-'|| to_char(sgrp.cdSubGrupoProduto, 'FM00')  as id ");
		hql.append(" , sgrp.nmSubGrupoProduto as txDescricao ");
		hql.append(" from SubGrupoProduto sgrp ");
		hql.append(" inner join sgrp.grupoProduto grpr ");
		// The always-true condition lets the filter below and the clauses from aplicarFiltros each
		// start with "and".
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and (   ");
			hql.append(" \tupper(sgrp.nmSubGrupoProduto) like ?  ");
			// The same filter value is added twice because the disjunction has two placeholders,
			// matching the subgroup name or the group code.
			params.add(filter);
			hql.append("    or upper(grpr.cdGrupoProduto) like ?  ");
			params.add(filter);
			hql.append(" ) ");
		}
		return hql.toString();
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select sgrp from SubGrupoProduto sgrp ");
		hql.append(" inner join sgrp.grupoProduto grpr ");

		// Both parts are parsed from the composite id built by getListHql.
		String cdGrupoProduto = SubGrupoProdutoFormatter.extractCdGrupoProdutoFromCdSubGrupoProdutoFormatted(id);
		Integer cdSubGrupoProduto = SubGrupoProdutoFormatter.extractCdSubGrupoProdutoFromCdSubGrupoProdutoFormatted(id);

		// An unparseable subgroup number yields the always-false condition, so the query returns
		// no rows instead of failing.
		if (cdSubGrupoProduto == null) {
			hql.append(" where 1=2 ");
			return hql.toString();
		}

		// A bare subgroup number without a group code is only accepted when a GRUPO_PRODUTO_ID
		// parameter is set; otherwise nothing matches.
		if ((cdGrupoProduto == null) && (parameters.get(Parameters.GRUPO_PRODUTO_ID) == null)) {
			hql.append(" where 1=2 ");
			return hql.toString();
		}

		hql.append(" where sgrp.cdSubGrupoProduto = ? ");
		params.add(cdSubGrupoProduto);

		if (cdGrupoProduto != null) {
			hql.append(" and grpr.cdGrupoProduto = ? ");
			params.add(cdGrupoProduto);
		}

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
		// Each parameter that is set adds one "and" clause, bound values going into params in
		// placeholder order.
		if (parameters.get(Parameters.GRUPO_PRODUTO_ID) != null) {
			hql.append(" and sgrp.grupoProduto.id = ? ");
			params.add(parameters.get(Parameters.GRUPO_PRODUTO_ID));
		}
		if (parameters.get(Parameters.CDS_GRUPOS_PRODUTOS) != null) {
			// The value must be a collection of group codes, or the cast fails; the codes are
			// written into the IN clause itself, not bound through params.
			Collection<String> cds = (Collection<String>) parameters.get(Parameters.CDS_GRUPOS_PRODUTOS);
			hql.append(" and ").append(BCHQLUtils.createInCommand("grpr.cdGrupoProduto", cds));
		}
		if (parameters.get(Parameters.DM_SITUACAO) != null) {
			hql.append(" and sgrp.dmSituacao = ? ");
			params.add(parameters.get(Parameters.DM_SITUACAO));
		}
	}

	@Override
	public void initialize(DAO dao, SubGrupoProduto bean) {
		// The formatted code is recomputed and the group loaded through the DAO so both are filled
		// in on the returned bean.
		bean.refreshCdSubGrupoProdutoFormatted();
		dao.initialize(bean.getGrupoProduto());
	}

	@Override
	public String getProgramCode() {
		return null;
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(SubGrupoProduto subGrupo) {
		BCLookupResult result = new BCLookupResult();
		// The formatted code is recomputed before it is read, so the id follows the bean's current
		// group and subgroup codes.
		subGrupo.refreshCdSubGrupoProdutoFormatted();
		result.setId(subGrupo.getCdSubGrupoProdutoFormatted());
		result.setTxDescricao(subGrupo.getNmSubGrupoProduto());
		return result;
	}

	@Override
	public int getOrderedColumnIndex() {
		return 0;
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("SUB_GRUPO_PRODUTO");
	}

}
