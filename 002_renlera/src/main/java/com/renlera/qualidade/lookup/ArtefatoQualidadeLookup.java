/*
 * Serves ArtefatoQualidade records to a lookup. getListHql builds the search query with id and
 * txDescricao columns, getLoadHql fetches one entity by cdArtefato, and toLookupResult maps an
 * entity to the same id and description pair. Optional conditions come from values stored through
 * setParameter into the inherited parameters store, and aplicarFiltros writes them as extra "and"
 * clauses. Every method that builds HQL appends bind values to params in the same order as its ?
 * placeholders, so the two must stay in step.
 */
package com.renlera.qualidade.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.SimNao;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.ArtefatoQualidade;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ArtefatoQualidadeLookup extends AbstractBCLookup<ArtefatoQualidade> {

	public enum Parameters implements BCLookupParameter {
		/**
		 * Keys for setParameter. DM_SITUACAO is bound as-is against dmSituacao, while
		 * DM_POSSUI_TREINAMENTO is compared with SimNao constants.
		 */
		DM_SITUACAO, DM_POSSUI_TREINAMENTO,;
	}

	@Override
	public Class<ArtefatoQualidade> getLookupClazz() {
		return ArtefatoQualidade.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   arqu.cdArtefato as id ");
		hql.append(" , arqu.nmArtefato as txDescricao ");
		hql.append(" from ArtefatoQualidade arqu ");
		// The always-true 1=1 lets every optional condition start with "and", whether or not an
		// earlier one was written.
		hql.append(" where 1=1 ");

		if (StringUtils.isNotBlank(filter)) { //exist filter
			// The filter is added twice because the clause has two placeholders, one for the code
			// and one for the name. A blank or null filter adds neither the clause nor any params.
			hql.append(" and ( upper(arqu.cdArtefato) like ? or upper(arqu.nmArtefato) like ? )");
			params.add(filter);
			params.add(filter);
		}

		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append("select arqu from ArtefatoQualidade arqu ");
		hql.append(" where arqu.cdArtefato = ? ");
		params.add(id);

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
		// A null value means no situation filter. Any other value is bound directly, so it must
		// match the type of dmSituacao.
		if (parameters.get(Parameters.DM_SITUACAO) != null) {
			hql.append(" and arqu.dmSituacao = ? ");
			params.add(parameters.get(Parameters.DM_SITUACAO));
		}

		if (parameters.get(Parameters.DM_POSSUI_TREINAMENTO) != null) {
			// SIM keeps only artifacts with at least one Treinamento, and NAO keeps only those
			// with none. Any other non-null value adds no condition. The == test works because
			// enum constants are singletons.
			if (SimNao.SIM == parameters.get(Parameters.DM_POSSUI_TREINAMENTO)) {
				hql.append(" and exists ( select 1 from Treinamento trei where trei.artefatoQualidade.id = arqu.id ) ");
			} else if (SimNao.NAO == parameters.get(Parameters.DM_POSSUI_TREINAMENTO)) {
				hql.append(" and not exists ( select 1 from Treinamento trei where trei.artefatoQualidade.id = arqu.id ) ");
			}
		}
	}

	@Override
	public void initialize(final DAO dao, final ArtefatoQualidade artefatoQualidade) {
	}

	@Override
	public void setParameter(final BCLookupParameter parameter, final Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(final ArtefatoQualidade value) {
		final BCLookupResult result = new BCLookupResult();
		result.setId(value.getCdArtefato());
		result.setTxDescricao(value.getNmArtefato());

		return result;
	}

	@Override
	public String getProgramCode() {
		// Returns null, so this lookup reports no program code.
		return null;
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("ARTEFATO_QUALIDADE");
	}

	@Override
	public int getOrderedColumnIndex() {
		// 0 points at the first selected column of the list query, the id.
		return 0;
	}
}
