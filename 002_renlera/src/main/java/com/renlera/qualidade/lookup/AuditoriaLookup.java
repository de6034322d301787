/*
 * Serves Auditoria records to a lookup, listing cdAuditoria as id and comentarios as txDescricao.
 * It loads one entity by cdAuditoria and maps it back to the same pair in toLookupResult. The
 * SITUACAO parameter, stored through setParameter, lets aplicarFiltros restrict results to open or
 * closed audits by testing dtEncerramento. Bind values go into params in the order of the ?
 * placeholders.
 */
package com.renlera.qualidade.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.Auditoria;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AuditoriaLookup extends AbstractBCLookup<Auditoria> {

	public enum Parameters implements BCLookupParameter {
		/**
		 * The only key for setParameter here; aplicarFiltros compares its value with
		 * AbertoEncerrado.ABERTO.
		 */
		SITUACAO;
	}

	@Override
	public Class<Auditoria> getLookupClazz() {
		return Auditoria.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   audi.cdAuditoria as id ");
		hql.append(" , audi.comentarios as txDescricao ");
		hql.append(" from Auditoria audi ");
		// 1=1 lets every condition that follows begin with "and".
		hql.append(" where 1=1 ");

		if (StringUtils.isNotBlank(filter)) { //exist filter
			hql.append(" and ( ");

			// The code column is compared without upper(), unlike comentarios, so the filter is
			// matched against it exactly as given. One copy of filter is added for each
			// placeholder.
			hql.append(" audi.cdAuditoria like ? ");
			params.add(filter);

			hql.append(" or upper(audi.comentarios) like ? ");
			params.add(filter);
			hql.append(" ) ");
		}

		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append("select audi from Auditoria audi ");
		hql.append(" where audi.cdAuditoria = ? ");
		params.add(id);

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
		final Object dmSituacao = parameters.get(Parameters.SITUACAO);

		if (dmSituacao != null) {
			// ABERTO keeps audits with no dtEncerramento. Any other non-null value, not only one
			// meaning closed, keeps those that have one, and null adds nothing.
			if (AbertoEncerrado.ABERTO == dmSituacao) {
				hql.append(" and audi.dtEncerramento is null ");
			} else {
				hql.append(" and audi.dtEncerramento is not null ");
			}
		}
	}

	@Override
	public void initialize(final DAO dao, final Auditoria bean) {
	}

	@Override
	public void setParameter(final BCLookupParameter parameter, final Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(final Auditoria value) {
		final BCLookupResult result = new BCLookupResult();
		result.setId(value.getCdAuditoria());
		// The description shown for an audit is its comentarios text, the same column the list
		// query returns as txDescricao.
		result.setTxDescricao(value.getComentarios());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "E023";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("AUDITORIA");
	}

}
