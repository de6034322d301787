/*
 * Supplies lookup searches over file retention periods, returning each row's id and name as id and
 * txDescricao, while getLoadHql fetches one row by integer id. Its Parameters enum has no
 * constants and aplicarFiltros and initialize are empty, so lookups are never filtered further.
 */
package com.renlera.qualidade.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;
import com.renlera.qualidade.domain.TempoRetencaoArquivo;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TempoRetencaoArquivoLookup extends AbstractBCLookup<TempoRetencaoArquivo> {

	/***************
	 * SEÇÃO ENUMS *
	 ***************/

	public enum Parameters implements BCLookupParameter {
	}

	/*********************
	 * SEÇÃO IMPLEMENTAÇÃO
	 *********************/

	@Override
	public Class<TempoRetencaoArquivo> getLookupClazz() {
		return TempoRetencaoArquivo.class;
	}

	@Override
	public String getListHql(String opt, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		hql.append("   trar.id as id ");
		hql.append(" , trar.nmTempoRetencaoArquivo as txDescricao ");
		hql.append(" from TempoRetencaoArquivo trar ");
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(opt)) {
			// The id is turned into text with str so one typed value can match either the id or
			// the name; both placeholders take opt, so params gain two equal entries, e.g. ["12",
			// "12"] for opt "12".
			hql.append(" and ( upper(str(trar.id)) like ? or upper(trar.nmTempoRetencaoArquivo) like ? )");
			params.add(opt);
			params.add(opt);
		}
		return hql.toString();
	}

	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select trar from TempoRetencaoArquivo trar ");
		hql.append(" where trar.id = ? ");
		// A null or non-numeric id makes the Integer constructor throw NumberFormatException.
		params.add(new Integer(id));
		return hql.toString();
	}

	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> queryParams) {
	}

	@Override
	public void initialize(DAO dao, TempoRetencaoArquivo bean) {
	}

	@Override
	public void setParameter(BCLookupParameter parametro, Object value) {
		// Values are stored in the inherited parameters, but nothing in this class reads them.
		this.parameters.put(parametro, value);
	}

	@Override
	public BCLookupResult toLookupResult(TempoRetencaoArquivo value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdTempoRetencaoArquivo());
		result.setTxDescricao(value.getNmTempoRetencaoArquivo());
		return result;
	}

	@Override
	public String getProgramCode() {
		return "E011";
	}

	@Override
	public String getTitle() {
		return DefaultMessages.get("TEMPO_RETENCAO_ARQUIVO");
	}

}
