/*
 * Supplies the lookup component with what it needs to pick a LocalFabricacao by its code. It
 * provides a list query returning code and name, a load query by code, and a mapping to
 * BCLookupResult whose id is the code. Query text and the params list are built side by side, so
 * each appended ? is followed by its params.add in the same order.
 */
package com.renlera.geral.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.geral.domain.LocalFabricacao;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LocalFabricacaoLookup extends AbstractBCLookup<LocalFabricacao> {

	public LocalFabricacaoLookup() {
		super();
	}

	public enum Parameters implements BCLookupParameter {
	}

	@Override
	public Class<LocalFabricacao> getLookupClazz() {
		return LocalFabricacao.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   lofa.cdLocalFabricacao as cd ");
		hql.append(" , lofa.nmLocalFabricacao as txDescricao ");
		hql.append(" from LocalFabricacao lofa ");
		// "1=1" lets each optional condition begin with "and".
		hql.append(" where 1=1 ");

		// A null or blank filter adds no condition and no parameters, so every row is listed.
		// Otherwise the same filter is bound twice, first to the code and then to the name. The
		// query upper-cases the columns but not the value and adds no wildcards, so the value is
		// matched exactly as given.
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and ( ");
			hql.append(" upper(lofa.cdLocalFabricacao) like ? ");
			params.add(filter);
			
			hql.append(" or upper(lofa.nmLocalFabricacao) like ? ");
			params.add(filter);
			hql.append(" ) ");
		}

		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select lofa from LocalFabricacao lofa ");
		// The lookup id is the code, not idLocalFabricacao, matching the id set in toLookupResult.
		hql.append(" where lofa.cdLocalFabricacao = ? ");
		params.add(id);
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
	}

	@Override
	public void initialize(DAO dao, LocalFabricacao bean) {
	}

	@Override
	public BCLookupResult toLookupResult(LocalFabricacao value) {
		BCLookupResult result = new BCLookupResult();
		// Reads the bean directly, so a null value is not accepted here.
		result.setId(value.getCdLocalFabricacao());
		result.setTxDescricao(value.getNmLocalFabricacao());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "A010";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("LOCAL_FABRICACAO");
	}
}
