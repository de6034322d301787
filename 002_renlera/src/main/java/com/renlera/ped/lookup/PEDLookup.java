/*
 * A lookup over PEDs that builds HQL for the list of code/title pairs and for loading one PED by
 * code. An optional SITUACAO parameter narrows results to open PEDs (no closing date) or closed
 * ones. Each placeholder's argument is added to params in the order the placeholders appear.
 */
package com.renlera.ped.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.i18n.DefaultMessages;
import com.renlera.ped.domain.PED;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PEDLookup extends AbstractBCLookup<PED> {

	public enum Parameters implements BCLookupParameter {
		SITUACAO
	}

	@Override
	public Class<PED> getLookupClazz() {
		return PED.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();

		hql.append(" select ");
		hql.append("   ped.cdPED as id ");
		hql.append(" , ped.titulo as txDescricao ");
		hql.append(" from PED ped ");
		// "where 1=1" lets the filter clause and the conditions from aplicarFiltros all start with
		// "and".
		hql.append(" where 1=1 ");

		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and ( ");

			// A numeric filter can match either the code or the title: "12" gives "( ped.cdPED
			// like ? or upper(ped.titulo) like ? )" with params ["12","12"]. For other text, "1=2"
			// keeps the "or" well formed: "abc" gives "( 1=2 or upper(ped.titulo) like ? )" with
			// params ["abc"].
			if (StringUtils.isNumeric(filter)) {
				hql.append(" ped.cdPED like ? ");
				params.add(filter);
			} else {
				hql.append(" 1=2 ");
			}

			hql.append(" or upper(ped.titulo) like ? ");
			params.add(filter);
			hql.append(" ) ");
		}
		return hql.toString();
	}
	
	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();

		hql.append("select ped from PED ped ");

		hql.append(" where ped.cdPED = ? ");
		// Unlike the other lookups, this one binds the id as the string it received.
		params.add(id);

		return hql.toString();
	}
	

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
		// ABERTO selects PEDs whose dtEncerramento is null, and any other non-null SITUACAO
		// selects those that have one.
		Object dmSituacao = parameters.get(Parameters.SITUACAO);
		if (dmSituacao != null) {
			if(AbertoEncerrado.ABERTO == dmSituacao) {
				hql.append(" and ped.dtEncerramento is null ");
			} else {
				hql.append(" and ped.dtEncerramento is not null ");
			}
		}
	}

	@Override
	public void initialize(DAO dao, PED bean) {
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(PED value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getCdPED());
		result.setTxDescricao(value.getTitulo());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "J02";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("PED");
	}

}
