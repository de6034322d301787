/*
 * Lookup over FinalidadeAmostra records. getListHql builds a list query that returns id and name,
 * with an optional name filter, and getLoadHql loads one entity by numeric id. setParameter stores
 * an optional situation value in the inherited parameters map, and aplicarFiltros turns it into an
 * extra clause. toLookupResult gives the same id and description pair for a loaded entity.
 */
package com.renlera.comercial.lookup;

import com.renlera.comercial.domain.FinalidadeAmostra;
import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FinalidadeAmostraLookup extends AbstractBCLookup<FinalidadeAmostra> {

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   fiam.id as id ");
		hql.append(" , fiam.nmFinalidadeAmostra as txDescricao ");
		hql.append(" from FinalidadeAmostra fiam ");
		// The always-true condition lets every later clause, here and in aplicarFiltros, start
		// with and.
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(fiam.nmFinalidadeAmostra) like ? ");
			// The filter is bound unchanged against the upper-cased name, so a match depends on
			// the value already being in upper case and holding any LIKE wildcards. Each value
			// goes into params in the same order as its ? placeholder.
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select fiam from FinalidadeAmostra fiam ");
		hql.append(" where fiam.id = ? ");
		// Throws NumberFormatException if id is null or not a whole number; for example, "42"
		// binds as the integer 42.
		params.add(new Integer(id));
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
		// A stored value of any type other than AtivoInativo fails this cast. With no value
		// stored, no clause is added.
		AtivoInativo dmSituacao = (AtivoInativo) parameters.get(Parameters.DM_SITUACAO);
		if (dmSituacao != null) {
			hql.append(" and fiam.dmSituacao = ? ");
			params.add(dmSituacao);
		}
	}

	@Override
	public Class<FinalidadeAmostra> getLookupClazz() {
		return FinalidadeAmostra.class;
	}

	@Override
	public void initialize(DAO dao, FinalidadeAmostra bean) {}

	public static enum Parameters implements BCLookupParameter {

		DM_SITUACAO,

	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(FinalidadeAmostra value) {

		BCLookupResult result = new BCLookupResult();
		// Same id and description pair that the list query returns under the aliases id and
		// txDescricao.
		result.setId(value.getIdFinalidadeAmostra());
		result.setTxDescricao(value.getNmFinalidadeAmostra());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "D02";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("FINALIDADE_AMOSTRA");
	}

}
