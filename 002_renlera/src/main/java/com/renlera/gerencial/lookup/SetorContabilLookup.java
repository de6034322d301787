package com.renlera.gerencial.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.gerencial.domain.SetorContabil;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Lookup da classe SetorContabil
 */
public class SetorContabilLookup extends AbstractBCLookup<SetorContabil> {

	// Parametros do Lookup
	public static enum Parameters implements BCLookupParameter { DM_SITUACAO };

	/**
	 * Retorna a classe do bean da entidade manipulada
	 */
	@Override
	public Class<SetorContabil> getLookupClazz() {
		return SetorContabil.class;
	}

	/**
	 * Retorna HQL referente a pesquisa de itens
	 * @param filter diretiva para a pesquisa de itens
	 * @param params parametros para pesquisa no banco de dados
	 * @return
	 */
	@Override
	public String getListHql(String filter, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append(" select ");
		// The aliases id and txDescricao are the column names of each result row.
		hql.append("   seco.id as id ");
		hql.append(" , seco.nmSetorContabil as txDescricao ");
		hql.append(" from SetorContabil seco ");
		// This always-true condition lets the filter below and every condition in aplicarFiltros
		// start with " and ".
		hql.append(" where 1=1 ");
		if (StringUtils.isNotBlank(filter)) {
			// Only the column is upper-cased. The filter is bound unchanged, so any upper-casing
			// and % wildcards must already be in it.
			hql.append(" and upper(seco.nmSetorContabil) like ? ");
			params.add(filter);
		}
		return hql.toString();
	}

	/**
	 * Retorna HQL referente ao select dos dados a serem exibidos
	 * @param id identificador do bean da entidade
	 * @param params parametros para pesquisa no banco de dados
	 * @return
	 */
	@Override
	public String getLoadHql(String id, List<Object> params) {
		StringBuilder hql = new StringBuilder();
		hql.append("select seco from SetorContabil seco ");
		hql.append(" where seco.id = ? ");
		// The id must be integer text. Null or non-numeric text throws NumberFormatException here.
		params.add(new Integer(id));
		return hql.toString();
	}

	/**
	 * Aplicar filtros personalizados a pesquisa
	 * @param hql hql da pesquisa
	 * @param params parametros da pesquisa
	 */
	@Override
	public void aplicarFiltros(StringBuilder hql, List<Object> params) {
		// The situacao condition is added only when a non-null value was set through setParameter.
		if (parameters.get(Parameters.DM_SITUACAO) != null) {
			hql.append(" and seco.dmSituacao = ? ");
			params.add(parameters.get(Parameters.DM_SITUACAO));
		}
	}

	/**
	 * Inicializa dados associados ao bean carregado
	 * @param dao
	 * @param bean
	 */
	@Override
	public void initialize(DAO dao, SetorContabil bean) {
	}

	/**
	 * Adicina um parametro personalizado a pesquisa
	 * @param parameter
	 * @param value
	 */
	@Override
	public void setParameter(BCLookupParameter parameter, Object value) {
		// Values stored here are read back by aplicarFiltros when the query is built.
		parameters.put(parameter, value);
	}

	/**
	 * Converte um bean associado a entid para um item do lookup
	 * @param value
	 * @return
	 */
	@Override
	public BCLookupResult toLookupResult(SetorContabil value) {
		BCLookupResult result = new BCLookupResult();
		result.setId(value.getIdSetorContabil());
		result.setTxDescricao(value.getNmSetorContabil());
		return result;
	}

	/**
	 * Obtem o código de programa para o lookup
	 */
	@Override
	public String getProgramCode() {
		return "Y01";
	}

	/**
	 * Obtem o título do lookup
	 */
	@Override
	public String getTitle() {
		return DefaultMessages.get("SETOR_CONTABIL");
	}

}
