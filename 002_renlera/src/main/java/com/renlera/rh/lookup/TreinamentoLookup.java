/*
 * Builds HQL for choosing a Treinamento by nmTreinamento. Besides the usual list, load and result
 * steps, aplicarFiltros reads two optional parameters from the map that setParameter fills: a
 * situation value bound as is, and a SimNao choice that adds an exists or not exists subquery over
 * ConfiguracaoAvaliacaoTreinamento.
 */
package com.renlera.rh.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.SimNao;
import com.renlera.i18n.DefaultMessages;
import com.renlera.rh.domain.Treinamento;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TreinamentoLookup extends AbstractBCLookup<Treinamento> {

	public static enum Parameters implements BCLookupParameter {
		/**
		 * DM_TREINAMENTO_COM_CONFIGURACAO_AVALIACAO must hold a SimNao; DM_SITUACAO is bound
		 * without a cast, so any type is accepted for it here.
		 */
		DM_TREINAMENTO_COM_CONFIGURACAO_AVALIACAO, DM_SITUACAO
	}

	@Override
	public Class<Treinamento> getLookupClazz() {
		return Treinamento.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   trei.id as id ");
		hql.append(" , trei.nmTreinamento as txDescricao ");
		hql.append(" from Treinamento trei ");
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and ( upper(trei.nmTreinamento) like ? )");
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {

		StringBuilder hql = new StringBuilder();
		hql.append("select trei from Treinamento trei ");
		hql.append(" where trei.idTreinamento = ? ");
		// A non-numeric or null id throws NumberFormatException.
		params.add(new Integer(id));
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
		// Checked for null first, so leaving DM_SITUACAO unset adds no condition.
		if (this.parameters.get(Parameters.DM_SITUACAO) != null) {
			hql.append(" and trei.dmSituacao = ? ");
			params.add(this.parameters.get(Parameters.DM_SITUACAO));
		}

		SimNao dmTreinamentoComConfiguracaoAvaliacao = (SimNao) this.parameters
				.get(Parameters.DM_TREINAMENTO_COM_CONFIGURACAO_AVALIACAO);
		if (dmTreinamentoComConfiguracaoAvaliacao != null) {
			// SIM keeps trainings that have a matching ConfiguracaoAvaliacaoTreinamento row; any
			// other SimNao value keeps those without one.
			if (SimNao.SIM == dmTreinamentoComConfiguracaoAvaliacao) {
				hql.append(" and exists ( ");
			}
			else {
				hql.append(" and not exists ( ");
			}
			// The subquery binds no values, so this branch leaves params unchanged; it correlates
			// catr.id with the outer trei.id.
			hql.append(" select 1 from ConfiguracaoAvaliacaoTreinamento catr ");
			hql.append(" where catr.id = trei.id ");
			hql.append(" ) ");
		}

	}

	@Override
	public void initialize(DAO dao, Treinamento bean) {
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		this.parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(Treinamento value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdTreinamento());
		result.setTxDescricao(value.getNmTreinamento());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "H010";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("TREINAMENTO");
	}
}
