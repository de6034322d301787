/*
 * Builds HQL for choosing a Funcionario by name, keyed by cdFuncionario rather than id. The list
 * query returns cdFuncionario as the lookup id, getLoadHql searches by that same field and binds
 * the id string unconverted, and toLookupResult also uses getCdFuncionario. aplicarFiltros adds an
 * optional AtivoInativo situation condition taken from the parameters map that setParameter fills.
 */
package com.renlera.rh.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.i18n.DefaultMessages;
import com.renlera.rh.domain.Funcionario;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FuncionarioLookup extends AbstractBCLookup<Funcionario> {

	public static enum Parameters implements BCLookupParameter {
		DM_SITUACAO
	}

	@Override
	public Class<Funcionario> getLookupClazz() {
		return Funcionario.class;
	}

	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   func.cdFuncionario as id ");
		hql.append(" , func.nmFuncionario as txDescricao ");
		hql.append(" from Funcionario func ");
		// Lets optional conditions follow, each beginning with and.
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			hql.append(" and ( upper(func.nmFuncionario) like ? )");
			params.add(filter);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {

		StringBuilder hql = new StringBuilder();
		hql.append("select func from Funcionario func ");
		hql.append(" where func.cdFuncionario = ? ");
		// Unlike the lookups that convert with new Integer, this binds the String received, so no
		// NumberFormatException can arise here.
		params.add(id);
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {

		// The cast requires an AtivoInativo; when the value is set, the condition and its value
		// are appended together, so each marker stays paired with its value.
		AtivoInativo dmSituacao = (AtivoInativo) this.parameters.get(Parameters.DM_SITUACAO);
		if (dmSituacao != null) {
			hql.append(" and  func.dmSituacao = ? ");
			params.add(dmSituacao);
		}
	}

	@Override
	public void initialize(DAO dao, Funcionario bean) {
		// Only the usuario association is passed to dao.initialize.
		dao.initialize(bean.getUsuario());
	}

	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		this.parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(Funcionario value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getCdFuncionario());
		result.setTxDescricao(value.getNmFuncionario());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "H01";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("FUNCIONARIO");
	}
}
