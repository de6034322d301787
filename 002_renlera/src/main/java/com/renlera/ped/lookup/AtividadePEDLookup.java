/*
 * A lookup over the activities of a single PED, chosen by the ID_PED parameter. It builds HQL for
 * the id/description list and for loading one activity, adding each positional argument to params
 * as its "?" is written. Callers store ID_PED and SITUACAO through setParameter in the inherited
 * parameters map. isValid stays false until ID_PED is set.
 */
package com.renlera.ped.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.i18n.DefaultMessages;
import com.renlera.ped.domain.AtividadePED;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AtividadePEDLookup extends AbstractBCLookup<AtividadePED> {

	public enum Parameters implements BCLookupParameter {
		SITUACAO, ID_PED
	}

	@Override
	public Class<AtividadePED> getLookupClazz() {
		return AtividadePED.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();

		hql.append(" select ");
		hql.append("   ativ.cdAtividadePED as id ");
		hql.append(" , ativ.descricao as txDescricao ");
		hql.append(" from AtividadePED ativ ");
		hql.append(" where ativ.ped.id = ? ");
		// The PED id is added right after its placeholder, so its position in params matches the
		// first "?". The filter argument, when present, comes second.
		params.add(parameters.get(Parameters.ID_PED));

		// A null or blank filter adds no description condition, so the list holds every activity
		// of the PED.
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(ativ.descricao) like ? ");
			params.add(filter);
		}

		return hql.toString();
	}

	@Override
	public boolean isValid() {
		return parameters.get(Parameters.ID_PED) != null;
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();

		hql.append("select ativ from AtividadePED ativ ");

		hql.append(" where ativ.ped.id = ? ");
		params.add(parameters.get(Parameters.ID_PED));

		hql.append(" and ativ.cdAtividadePED = ? ");
		// An id that is not numeric makes new Integer throw NumberFormatException before the query
		// runs.
		params.add(new Integer(id));

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
		// ABERTO keeps activities with no evaluation date. Any other non-null SITUACAO keeps only
		// the evaluated ones, and no SITUACAO adds no condition. Both queries built here already
		// end in a where clause, so the appended "and" remains valid.
		Object dmSituacao = parameters.get(Parameters.SITUACAO);
		if (dmSituacao != null) {
			if (AbertoEncerrado.ABERTO == dmSituacao) {
				hql.append(" and ativ.dtAvaliacao is null ");
			} else {
				hql.append(" and ativ.dtAvaliacao is not null ");
			}
		}
	}

	@Override
	public void initialize(DAO dao, AtividadePED bean) {
		// Passes the activity's PED to the DAO's initialize.
		dao.initialize(bean.getPed());
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(AtividadePED value) {
		// The lookup id comes from cdAtividadePED and the display text from the description.
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getCdAtividadePED());
		result.setTxDescricao(value.getDescricao());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "J03";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("ATIVIDADE_PED");
	}

}
