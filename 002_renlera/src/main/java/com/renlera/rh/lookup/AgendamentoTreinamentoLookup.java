/*
 * Builds HQL for choosing an AgendamentoTreinamento, described by the name of its joined
 * treinamento. getListHql gives the id/description query with an optional name filter,
 * aplicarFiltros adds conditions from the inherited parameters map that setParameter fills, and
 * getLoadHql fetches one record by id. Values go into params in the same order as their ? markers,
 * because the markers are positional.
 */
package com.renlera.rh.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.i18n.DefaultMessages;
import com.renlera.rh.domain.AgendamentoTreinamento;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AgendamentoTreinamentoLookup extends AbstractBCLookup<AgendamentoTreinamento> {

	public static enum Parameters implements BCLookupParameter {
		ID_FUNCIONARIO, ID_TREINAMENTO
	}

	@Override
	public Class<AgendamentoTreinamento> getLookupClazz() {
		return AgendamentoTreinamento.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   agtr.id as id ");
		hql.append(" , trei.nmTreinamento as txDescricao ");
		hql.append(" from AgendamentoTreinamento agtr ");
		hql.append(" inner join agtr.treinamento trei ");
		// The always-true condition lets later conditions, such as those from aplicarFiltros, each
		// start with and.
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			// The filter is bound exactly as given; no % wildcards or upper-casing are added here.
			hql.append(" and ( upper(trei.nmTreinamento) like ? )");
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {

		StringBuilder hql = new StringBuilder();
		hql.append("select agtr from AgendamentoTreinamento agtr ");
		hql.append(" where agtr.id = ? ");
		// Throws NumberFormatException for a non-numeric or null id; "42" binds the Integer 42.
		params.add(new Integer(id));
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {

		// Open status is always required; with ID_FUNCIONARIO 7 and no ID_TREINAMENTO, params
		// gains ABERTO then 7.
		hql.append(" and  agtr.dmSituacao = ? ");
		params.add(AbertoEncerrado.ABERTO);

		// The cast fails with ClassCastException if a non-Integer value was stored under this key.
		Integer idFuncionario = (Integer) this.parameters.get(Parameters.ID_FUNCIONARIO);
		if (idFuncionario != null) {
			hql.append(" and  agtr.funcionario.id = ? ");
			params.add(idFuncionario);
		}
		Integer idTreinamento = (Integer) this.parameters.get(Parameters.ID_TREINAMENTO);
		if (idTreinamento != null) {
			hql.append(" and  agtr.treinamento.id = ? ");
			params.add(idTreinamento);
		}
	}

	@Override
	public void initialize(DAO dao, AgendamentoTreinamento bean) {
		dao.initialize(bean.getTreinamento());
		dao.initialize(bean.getFuncionario());
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		this.parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(AgendamentoTreinamento value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdAgendamentoTreinamento());
		result.setTxDescricao(value.getNmTreinamento());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "H15";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("AGENDAMENTO_TREINAMENTO");
	}
}
