/*
 * Supplies the unit-of-measure lookup, keyed directly by cdUnidadeMedida. The list query searches
 * by name, and the load query fetches one unit by its code. Optional parameters stored through
 * setParameter narrow results in aplicarFiltros, by unit type or by whether a unit belongs to a
 * unit group. initialize loads a unit's group and that group's area, dimension and volume units
 * through the DAO.
 */
package com.renlera.estoque.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.SimNao;
import com.renlera.estoque.domain.GrupoUnidadeMedida;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.i18n.DefaultMessages;
import com.renlera.util.BCHQLUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UnidadeMedidaLookup extends AbstractBCLookup<UnidadeMedida> {

	public static enum Parameters implements BCLookupParameter {
		TIPOS_UNIDADES, DM_UNIDADE_VINCULADA_A_GRUPO
	}

	@Override
	public Class<UnidadeMedida> getLookupClazz() {
		return UnidadeMedida.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   unme.cdUnidadeMedida as id ");
		hql.append(" , unme.nmUnidadeMedida as txDescricao ");
		hql.append(" from UnidadeMedida unme ");
		// The always-true condition lets the name filter and the clauses from aplicarFiltros each
		// start with "and".
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and upper(unme.nmUnidadeMedida) like ? ");
			// The filter is bound as passed and matched with like against the upper-cased name.
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select unme from UnidadeMedida unme ");
		hql.append(" where unme.cdUnidadeMedida = ? ");
		// The id is the unit code itself, with no parsing or formatting.
		params.add(id);
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
		if (parameters.get(Parameters.TIPOS_UNIDADES) != null) {
			// The raw List cast accepts any list of type values; they are written into the IN
			// clause, not bound through params.
			hql.append(" and ").append(
					BCHQLUtils.createInCommand("unme.dmTipoUnidadeMedida",
							(List) parameters.get(Parameters.TIPOS_UNIDADES)));
		}
		if (parameters.get(Parameters.DM_UNIDADE_VINCULADA_A_GRUPO) != null) {
			// The value is compared by identity with SimNao.SIM and SimNao.NAO; any other non-null
			// value adds no condition.
			if (SimNao.SIM == parameters.get(Parameters.DM_UNIDADE_VINCULADA_A_GRUPO)) {
				hql.append(" and unme.grupoUnidadeMedida is not null ");
			} else if (SimNao.NAO == parameters.get(Parameters.DM_UNIDADE_VINCULADA_A_GRUPO)) {
				hql.append(" and unme.grupoUnidadeMedida is null ");
			}
		}
	}

	@Override
	public void initialize(DAO dao, UnidadeMedida unidadeMedida) {
		GrupoUnidadeMedida grupoUnidadeMedida = unidadeMedida.getGrupoUnidadeMedida();
		// The group is handed to the DAO even when null; only a non-null group then has its three
		// units initialized.
		dao.initialize(grupoUnidadeMedida);
		if (grupoUnidadeMedida != null) {
			dao.initialize(grupoUnidadeMedida.getUnidadeMedidaArea());
			dao.initialize(grupoUnidadeMedida.getUnidadeMedidaDimensao());
			dao.initialize(grupoUnidadeMedida.getUnidadeMedidaVolume());
		}
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(UnidadeMedida value) {
		BCLookupResult result = new BCLookupResult();
		// The code serves as the id, matching the id column of getListHql and the key of
		// getLoadHql.
		result.setId(value.getCdUnidadeMedida());
		result.setTxDescricao(value.getNmUnidadeMedida());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "B03";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("UNIDADE_MEDIDA");
	}

}
