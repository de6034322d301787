/*
 * A lookup over PED positions that builds HQL for the id/name list and for loading one position by
 * its numeric id. A DM_SITUACAO value stored through setParameter adds an equality condition whose
 * argument is bound as given.
 */
package com.renlera.ped.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.ped.domain.PosicaoPED;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PosicaoPEDLookup extends AbstractBCLookup<PosicaoPED> {

	public enum Parameters implements BCLookupParameter {
		DM_SITUACAO
	}

	@Override
	public Class<PosicaoPED> getLookupClazz() {
		return PosicaoPED.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();

		hql.append(" select ");
		hql.append("   pped.id as id ");
		hql.append(" , pped.nmPosicaoPED as txDescricao ");
		hql.append(" from PosicaoPED pped ");
		// "where 1=1" lets the optional name filter and the situation condition be added as plain
		// "and" clauses.
		hql.append(" where 1=1 ");

		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(pped.nmPosicaoPED) like ? ");
			params.add(filter);
		}
		return hql.toString();
	}
	
	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();

		hql.append("select pped from PosicaoPED pped ");

		hql.append(" where pped.id = ? ");
		// The id string must parse as an integer, or new Integer throws NumberFormatException.
		params.add(new Integer(id));

		return hql.toString();
	}	

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
		// The stored value is bound directly against pped.dmSituacao, and its argument is added
		// right after the "?" it fills. When DM_SITUACAO is absent, the query is left unchanged.
		if(parameters.get(Parameters.DM_SITUACAO) != null) {
			hql.append(" and pped.dmSituacao = ? ");			
			params.add(parameters.get(Parameters.DM_SITUACAO));
		}
	}

	@Override
	public void initialize(DAO dao, PosicaoPED bean) {
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		parameters.put(parameter, value);		
	}

	@Override
	public BCLookupResult toLookupResult(PosicaoPED value) {
		// The lookup id comes from idPosicaoPED and the display text from nmPosicaoPED.
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdPosicaoPED());
		result.setTxDescricao(value.getNmPosicaoPED());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "J01";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("POSICAO_PED");
	}

}
