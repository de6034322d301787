/*
 * Serves PNC records to a lookup, listing nrPNC as id and descricaoNaoConformidade as txDescricao.
 * It loads one entity by nrPNC and maps an entity to that pair. The search matches the number only
 * when the filter is all digits, and it matches the description for any non-blank filter. The
 * SITUACAO parameter, set through setParameter, lets aplicarFiltros keep only open or only closed
 * records by testing dtEncerramento.
 */
package com.renlera.qualidade.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.PNC;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PNCLookup extends AbstractBCLookup<PNC> {

	public enum Parameters implements BCLookupParameter {
		/**
		 * Key read by aplicarFiltros and compared with AbertoEncerrado.ABERTO.
		 */
		SITUACAO;
	}

	@Override
	public Class<PNC> getLookupClazz() {
		return PNC.class;
	}

	@Override
	public String getListHql(final String filter, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   pnc.nrPNC as id ");
		hql.append(" , pnc.descricaoNaoConformidade as txDescricao ");
		hql.append(" from PNC pnc ");
		hql.append(" where 1=1 ");

		if (StringUtils.isNotBlank(filter)) { //exist filter
			hql.append(" and ( ");

			// Example: "123" gives "pnc.nrPNC = ? or upper(...) like ?" with params ["123","123"],
			// while "abc" gives "1=2 or upper(...) like ?" with params ["abc"]. isNumeric is false
			// for any non-digit character, such as a sign or a dot.
			if (StringUtils.isNumeric(filter)) {
				hql.append(" pnc.nrPNC = ? ");
				params.add(filter);
			} else {
				// The always-false 1=2 keeps the following "or" valid without adding a
				// placeholder, so params gets only the description value.
				hql.append(" 1=2 ");
			}

			hql.append(" or upper(pnc.descricaoNaoConformidade) like ? ");
			params.add(filter);
			hql.append(" ) ");
		}

		return hql.toString();
	}

	@Override
	public String getLoadHql(final String id, final List<Object> params) {
		final StringBuilder hql = new StringBuilder();
		hql.append("select pnc from PNC pnc ");
		hql.append(" where pnc.nrPNC = ? ");
		// The String id is converted to Integer. A non-numeric or null id throws
		// NumberFormatException.
		params.add(new Integer(id));

		return hql.toString();
	}

	@Override
	public void aplicarFiltros(final StringBuilder hql, final List<Object> params) {
		final Object dmSituacao = parameters.get(Parameters.SITUACAO);

		if (dmSituacao != null) {
			// ABERTO keeps records with no dtEncerramento. Any other non-null value keeps closed
			// ones, and null adds nothing.
			if (AbertoEncerrado.ABERTO == dmSituacao) {
				hql.append(" and pnc.dtEncerramento is null ");
			} else {
				hql.append(" and pnc.dtEncerramento is not null ");
			}
		}
	}

	@Override
	public void initialize(final DAO dao, final PNC bean) {
	}

	@Override
	public void setParameter(final BCLookupParameter parameter, final Object value) {
		parameters.put(parameter, value);
	}

	@Override
	public BCLookupResult toLookupResult(final PNC value) {
		final BCLookupResult result = new BCLookupResult();
		result.setId(value.getNrPNC());
		result.setTxDescricao(value.getDescricaoNaoConformidade());

		return result;
	}

	@Override
	public String getProgramCode() {
		return "E020";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("PRODUTO_NAO_CONFORME");
	}

}
