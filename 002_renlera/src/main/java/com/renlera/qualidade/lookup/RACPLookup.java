/*
 * Serves RACP records to a lookup, listing nrRACP as id and descricaoNaoConformidade as
 * txDescricao. It loads one entity by nrRACP and maps an entity to that pair. The search matches
 * the number only for all-digit filters and matches the description for any non-blank filter. The
 * SITUACAO parameter drives an open or closed condition in aplicarFiltros, and initialize passes
 * the responsible party to the DAO.
 */
package com.renlera.qualidade.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.RACP;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RACPLookup extends AbstractBCLookup<RACP> {

	public enum Parameters implements BCLookupParameter {
		/**
		 * Key read by aplicarFiltros and compared with AbertoEncerrado.ABERTO.
		 */
		SITUACAO;
	}

	@Override
	public Class<RACP> getLookupClazz() {
		return RACP.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   racp.nrRACP as id ");
		hql.append(" , racp.descricaoNaoConformidade as txDescricao ");
		hql.append(" from RACP racp ");
		hql.append(" where 1=1 ");

		if (StringUtils.isNotBlank(filter)) { //exist filter
			hql.append(" and ( ");

			// For "45", both placeholders get "45" and the number or description may match. For
			// "abc", only the description placeholder exists, so params receives a single "abc".
			if (StringUtils.isNumeric(filter)) {
				hql.append(" racp.nrRACP = ? ");
				params.add(filter);
			} else {
				// The always-false 1=2 stands in the first slot so the "or" that follows stays
				// valid without binding anything.
				hql.append(" 1=2 ");
			}

			hql.append(" or upper(racp.descricaoNaoConformidade) like ? ");
			params.add(filter);
			hql.append(" ) ");
		}

		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append("select racp from RACP racp ");
		hql.append(" where racp.nrRACP = ? ");
		// The String id is converted to Integer for nrRACP. A non-numeric or null id throws
		// NumberFormatException.
		params.add(new Integer(id));

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
		final Object dmSituacao = parameters.get(Parameters.SITUACAO);

		if (dmSituacao != null) {
			if (AbertoEncerrado.ABERTO == dmSituacao) {
				// ABERTO keeps reports with no dtEncerramento. Any other non-null value keeps
				// those with one, and null leaves the query unchanged.
				hql.append(" and racp.dtEncerramento is null ");
			} else {
				hql.append(" and racp.dtEncerramento is not null ");
			}
		}
	}

	@Override
	public void initialize(final DAO dao, final RACP bean) {
		// Hands the bean's responsavelTratativa to dao.initialize. A report without one passes
		// null to the DAO.
		dao.initialize(bean.getResponsavelTratativa());
	}

	@Override
	public void setParameter(final BCLookupParameter parameter, final Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(final RACP value) {
		final BCLookupResult result = new BCLookupResult();
		result.setId(value.getNrRACP());
		result.setTxDescricao(value.getDescricaoNaoConformidade());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "E021";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("RELATORIO_ACAO_CORRETIVA_PREVENTIVA");
	}
}
