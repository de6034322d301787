/*
 * Supplies a sector picker keyed by cdSetor and described by nmSetor. getListHql builds the base
 * query with an optional name match, and aplicarFiltros adds area and situation conditions from
 * the inherited parameters map. getLoadHql fetches one sector by code, and initialize passes the
 * sector's area to the DAO's initialize.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.geral.domain.Setor;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class SetorLookup extends AbstractBCLookup<Setor> {

	public enum Parameters implements BCLookupParameter {
		/**
		 * DM_SITUACAO is read as an AtivoInativo value, while ID_AREA is compared against the area
		 * id.
		 */
		DM_SITUACAO, ID_AREA
	}

	@Override
	public Class<Setor> getLookupClazz() {
		return Setor.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   setor.cdSetor as id ");
		hql.append(" , setor.nmSetor as txDescricao ");
		hql.append(" from Setor setor ");
		hql.append(" where 1=1 ");

		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(setor.nmSetor) like ? ");
			params.add(filter);
		}

		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select setor from Setor setor ");
		hql.append(" where setor.cdSetor = ? ");

		// cdSetor is bound as the raw id string.
		params.add(id);

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
		// The area condition comes first, so with both keys set params gain the area id and then
		// the situation.
		if (parameters.get(Parameters.ID_AREA) != null) {
			hql.append(" and setor.area.id = ? ");
			params.add(parameters.get(Parameters.ID_AREA));
		}

		// A value of another type in DM_SITUACAO fails this cast with ClassCastException; null
		// skips the condition.
		AtivoInativo situacao = (AtivoInativo) parameters.get(Parameters.DM_SITUACAO);
		if (situacao != null) {
			hql.append(" and setor.dmSituacao = ? ");
			params.add(situacao);
		}
	}

	@Override
	public void initialize(DAO dao, Setor bean) {
		// Hands the related area to the DAO so it is initialized along with the sector.
		dao.initialize(bean.getArea());
	}

	@Override
	public BCLookupResult toLookupResult(Setor value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getCdSetor());
		result.setTxDescricao(value.getNmSetor());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "A04";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("SETOR");
	}

	@Override
	public boolean isValid() {
		// Reports the lookup as valid whatever the parameters hold.
		return true;
	}

}
