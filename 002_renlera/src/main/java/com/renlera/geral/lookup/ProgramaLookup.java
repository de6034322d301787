/*
 * Supplies a program picker whose stored descriptions are message keys. getListHql returns every
 * program's cdPrograma and nmProgramaKey with no condition. initializeResultList then replaces
 * each key with its translated message and hands the list to the inherited filtrarPorDescricao, so
 * the user's filter is matched in memory against the translated text rather than in the query.
 * getLoadHql fetches one program by code, and toLookupResult maps it to the code/key pair.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.sistema.domain.Programa;

import java.util.List;

public class ProgramaLookup extends AbstractBCLookup<Programa> {

	public enum Parameters implements BCLookupParameter {
	}

	@Override
	public Class<Programa> getLookupClazz() {
		return Programa.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   prog.cdPrograma as id ");
		hql.append(" , prog.nmProgramaKey as txDescricao ");
		hql.append(" from Programa prog ");
		// No filter clause is added even when filter is set; filtering happens after translation.
		hql.append(" where 1=1 ");
		return hql.toString();
	}

	@Override
	public List<BCLookupResult> initializeResultList(String filter, List<Object> params,
			List<BCLookupResult> queryResult) {
		// Descriptions are message keys, so translate before filtering
		for (BCLookupResult bean : queryResult) {
			// The beans are changed in place, so the list passed in now holds translated text.
			String descricao = DefaultMessages.get(bean.getTxDescricao());
			bean.setTxDescricao(descricao);
		}

		return filtrarPorDescricao(filter, params, queryResult);
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select prog from Programa prog ");
		hql.append(" where prog.cdPrograma = ? ");

		// cdPrograma is bound as the raw id string.
		params.add(id);

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
	}

	@Override
	public void initialize(DAO dao, Programa bean) {
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(Programa value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getCdPrograma());
		// Returns the untranslated key, unlike the list path, which translates in
		// initializeResultList.
		result.setTxDescricao(value.getNmProgramaKey());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "Z00";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("PROGRAMA");
	}

}
