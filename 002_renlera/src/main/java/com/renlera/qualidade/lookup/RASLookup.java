/*
 * Supplies lookup searches over RAS records. getListHql returns each record's number as id and its
 * nonconformity description as txDescricao, appending values to params in placeholder order, and
 * getLoadHql fetches one record by number. A SITUACAO value stored through setParameter makes
 * aplicarFiltros keep only open or only closed records.
 */
package com.renlera.qualidade.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.RAS;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RASLookup extends AbstractBCLookup<RAS> {

	/***************
	 * SEÇÃO ENUMS *
	 ***************/

	public enum Parameters implements BCLookupParameter {
		SITUACAO
	}

	/*********************
	 * SEÇÃO IMPLEMENTAÇÃO
	 *********************/

	@Override
	public Class<RAS> getLookupClazz() {
		return RAS.class;
	}

	@Override
	public String getListHql(String opt, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   ras.nrRAS as id ");
		hql.append(" , ras.descricaoNaoConformidade as txDescricao ");
		hql.append(" from RAS ras ");
		// The constant condition lets the optional clauses below start with "and".
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(opt)) {
			hql.append(" and ( ");
			// For opt "123" params become ["123", "123"]; for "abc" the 1=2 placeholder keeps the
			// "or" valid, so only the description test applies and params get just "abc".
			if (StringUtils.isNumeric(opt)) {
				hql.append(" ras.nrRAS = ? ");
				params.add(opt);
			} else {
				hql.append(" 1=2 ");
			}
			hql.append(" or upper(ras.descricaoNaoConformidade) like ? ");
			params.add(opt);
			hql.append(" ) ");
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select ras from RAS ras ");
		hql.append(" where ras.nrRAS = ? ");
		// A null or non-numeric id makes the Integer constructor throw NumberFormatException.
		params.add(new Integer(id));
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> queryParams) {
		Object dmSituacao = this.parameters.get(Parameters.SITUACAO);
		if (dmSituacao != null) {
			// Compared by identity: only ABERTO selects records with no closing date, any other
			// non-null value selects records that have one, and null adds no filter.
			if (AbertoEncerrado.ABERTO == dmSituacao) {
				hql.append(" and ras.dtEncerramento is null ");
			} else {
				hql.append(" and ras.dtEncerramento is not null ");
			}
		}
	}

	@Override
	public void initialize(DAO dao, RAS bean) {
		dao.initialize(bean.getResponsavelTratativa());
	}

	@Override
	public void setParameter(BCLookupParameter parametro, Object valor) {
		this.parameters.put(parametro, valor);
	}

	@Override
	public BCLookupResult toLookupResult(RAS value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getNrRAS());
		result.setTxDescricao(value.getDescricaoNaoConformidade());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "E024";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("RELATORIO_AUDITORIA_SISTEMA");
	}

}
