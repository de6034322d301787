/*
 * Supplies lookup searches over external document types, listing id and name as id and txDescricao
 * and loading one type by integer id through getLoadHql. Parameters has no constants and
 * aplicarFiltros and initialize are empty, so only the typed text narrows the list.
 */
package com.renlera.qualidade.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.TipoDocumentoExterno;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TipoDocumentoExternoLookup extends AbstractBCLookup<TipoDocumentoExterno> {

	/***************
	 * SEÇÃO ENUMS *
	 ***************/

	public enum Parameters implements BCLookupParameter {
	}

	/*********************
	 * SEÇÃO IMPLEMENTAÇÃO
	 *********************/

	@Override
	public Class<TipoDocumentoExterno> getLookupClazz() {
		return TipoDocumentoExterno.class;
	}

	@Override
	public String getListHql(String opt, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   tdex.id as id ");
		hql.append(" , tdex.nmTipoDocumentoExterno as txDescricao ");
		hql.append(" from TipoDocumentoExterno tdex ");
		hql.append(" where 1=1 ");
		// Blank or null opt leaves the query unfiltered; otherwise only the name is matched, never
		// the id, and opt is the single parameter.
		if (StringUtils.isNotBlank(opt)) {
			hql.append(" and ( upper(tdex.nmTipoDocumentoExterno) like ? )");
			params.add(opt);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select tdex from TipoDocumentoExterno tdex ");
		hql.append(" where tdex.id = ? ");
		// A null or non-numeric id makes the Integer constructor throw NumberFormatException
		// before any query runs.
		params.add(new Integer(id));
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> queryParams) {
	}

	@Override
	public void initialize(DAO dao, TipoDocumentoExterno bean) {
	}

	@Override
	public void setParameter(BCLookupParameter parametro, Object value) {
		// Stored values are not read anywhere in this class.
		this.parameters.put(parametro, value);
	}

	@Override
	public BCLookupResult toLookupResult(TipoDocumentoExterno value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdTipoDocumentoExterno());
		result.setTxDescricao(value.getNmTipoDocumentoExterno());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "E013";
	}

	@Override
	public String getTitle() {
		// The title is resolved at call time through DefaultMessages with this key.
		return DefaultMessages.get("TIPO_DOCUMENTO_EXTERNO");
	}

}
