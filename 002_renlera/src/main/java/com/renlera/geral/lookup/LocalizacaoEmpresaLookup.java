/*
 * Supplies a picker of company locations keyed by cdLocalizacao and described by nmLocalizacao.
 * getListHql builds the base query with an optional name match, and aplicarFiltros narrows it by
 * the ID_EMPRESA and DM_SITUACAO values held in the inherited parameters map. getLoadHql fetches
 * one location by code, and toLookupResult maps it back to the id/description pair.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.geral.domain.LocalizacaoEmpresa;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LocalizacaoEmpresaLookup extends AbstractBCLookup<LocalizacaoEmpresa> {

	public enum Parameters implements BCLookupParameter {
		/**
		 * These are keys into the inherited parameters map that aplicarFiltros reads; an unset key
		 * adds no condition.
		 */
		ID_EMPRESA, DM_SITUACAO
	}

	@Override
	public Class<LocalizacaoEmpresa> getLookupClazz() {
		return LocalizacaoEmpresa.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   loem.cdLocalizacao as id ");
		hql.append(" , loem.nmLocalizacao as txDescricao ");
		hql.append(" from LocalizacaoEmpresa loem ");
		hql.append(" where 1=1 ");

		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(loem.nmLocalizacao) like ? ");
			params.add(filter);
		}

		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select loem from LocalizacaoEmpresa loem ");
		hql.append(" where loem.cdLocalizacao = ? ");

		// The code is bound as the raw string, with no numeric conversion.
		params.add(id);

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
		// Each condition is appended together with its bound value so placeholders and params stay
		// aligned. With both keys set, params gain the company id and then the situation.
		if (parameters.get(Parameters.ID_EMPRESA) != null) {
			hql.append(" and loem.empresa.id = ? ");
			params.add(parameters.get(Parameters.ID_EMPRESA));
		}

		// The situation value is bound as stored, whatever its type.
		if (parameters.get(Parameters.DM_SITUACAO) != null) {
			hql.append(" and loem.dmSituacao = ? ");
			params.add(parameters.get(Parameters.DM_SITUACAO));
		}
	}

	@Override
	public void initialize(DAO dao, LocalizacaoEmpresa bean) {
	}

	@Override
	public BCLookupResult toLookupResult(LocalizacaoEmpresa value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getCdLocalizacao());
		result.setTxDescricao(value.getNmLocalizacao());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "A02";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("LOCALIZACAO_EMPRESA");
	}

}
