/*
 * Lookup for production sectors, identified by the string code cdSetor and described by nmSetor,
 * with an optional filter on situation. When a sector is chosen, its area association is passed to
 * dao.initialize.
 */
package com.renlera.pcp.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.pcp.domain.SetorProducao;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SetorProducaoLookup extends AbstractBCLookup<SetorProducao> {

	public enum Parameters implements BCLookupParameter{
		DM_SITUACAO;
	}

	@Override
	public Class<SetorProducao> getLookupClazz() {
		return SetorProducao.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   setor.cdSetor as id ");
		hql.append(" , setor.nmSetor as txDescricao ");
		hql.append(" from SetorProducao setor ");
		// Lets the clause that aplicarFiltros appends start with 'and'.
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(setor.nmSetor) like ? ");
			// Bound unchanged, so any wildcards and upper-casing must already be in the filter to
			// match upper(setor.nmSetor).
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append("select setor from SetorProducao setor ");
		hql.append(" where setor.cdSetor = ? ");
		// The code is bound as a string, with no numeric conversion.
		params.add(id);
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
		// The parameter is read once into a local, which serves both the null check and the bound
		// value.
		final Object situacao = parameters.get(Parameters.DM_SITUACAO);
		if(situacao != null){
			hql.append(" and setor.dmSituacao = ? ");
			params.add(situacao);
		}
	}

	@Override
	public void initialize(final DAO dao, final SetorProducao bean) {
		// The area is the only association passed to the DAO.
		dao.initialize(bean.getArea());
	}

	@Override
	public BCLookupResult toLookupResult(final SetorProducao value) {
		final BCLookupResult result = new BCLookupResult();
		result.setId(value.getCdSetor());
		result.setTxDescricao(value.getNmSetor());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "C05";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("SETOR_DA_PRODUCAO");	}

}
