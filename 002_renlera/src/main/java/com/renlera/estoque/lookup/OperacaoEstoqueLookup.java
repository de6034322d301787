/*
 * Serves the stock-operation search of the lookup component. It follows the same pattern:
 * getListHql and getLoadHql select by code and name, and toLookupResult maps an entity to that
 * pair. Five optional filters are kept in the inherited parameters map and appended by
 * aplicarFiltros. DM_SITUACAO is preset to ATIVO in the constructor, so inactive operations are
 * excluded unless a caller clears or replaces it. Apart from the type list, each filter adds one ?
 * and one value, in a fixed order.
 */
package com.renlera.estoque.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.estoque.domain.OperacaoEstoque;
import com.renlera.i18n.DefaultMessages;
import com.renlera.util.BCHQLUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OperacaoEstoqueLookup extends AbstractBCLookup<OperacaoEstoque> {

  public enum Parameters implements BCLookupParameter {

    /**
     * Keys for the optional filters. Each is read only in aplicarFiltros, and any key left null
     * adds no condition.
     */
    TIPOS_OPERACOES_ESTOQUES, ID_EMPRESA, DM_SITUACAO, DM_OPERACAO_REGULARIZACAO, DM_OPERACAO_FATURAMENTO;
  }

  public OperacaoEstoqueLookup() {
    setParameter(Parameters.DM_SITUACAO, AtivoInativo.ATIVO);
  }

  @Override
  public Class<OperacaoEstoque> getLookupClazz() {
    return OperacaoEstoque.class;
  }

  @Override
  public String getListHql(String filter, List<Object> params) {
    StringBuilder hql = new StringBuilder();
    hql.append(" select ");
    hql.append("   opes.cdOperacaoEstoque as id ");
    hql.append(" , opes.nmOperacaoEstoque as txDescricao ");
    hql.append(" from OperacaoEstoque opes ");
    hql.append(" where 1=1 ");
    // The filter is bound exactly as passed against the upper-cased name, so the caller supplies
    // any pattern characters and upper-casing.
    if (StringUtils.isNotBlank(filter)) {
      hql.append(" and upper(opes.nmOperacaoEstoque) like ? ");
      params.add(filter);
    }
    return hql.toString();
  }

  @Override
  public String getLoadHql(String id, List<Object> params) {
    StringBuilder hql = new StringBuilder();
    hql.append("select opes from OperacaoEstoque opes ");
    hql.append(" where opes.cdOperacaoEstoque = ? ");
    params.add(id);
    return hql.toString();
  }

  @Override
  public void aplicarFiltros(StringBuilder hql, List<Object> params) {
    // TIPOS_OPERACOES_ESTOQUES must hold a List. BCHQLUtils turns it into an IN condition in the
    // query text, so unlike the other filters it adds nothing to params. Only null is checked
    // here, so an empty list is still passed on.
    if (parameters.get(Parameters.TIPOS_OPERACOES_ESTOQUES) != null) {
      hql.append(" and ").append(BCHQLUtils.createInCommand("opes.dmTipoOperacaoEstoque", (List) parameters.get(Parameters.TIPOS_OPERACOES_ESTOQUES)));
    }
    // The remaining filters run in this order: company, regularization flag, billing flag,
    // situation. With ID_EMPRESA 3 and only the default situation set, aplicarFiltros appends 3
    // and then ATIVO to params.
    if (parameters.get(Parameters.ID_EMPRESA) != null) {
      hql.append(" and opes.empresa.id = ? ");
      params.add(parameters.get(Parameters.ID_EMPRESA));
    }
    if (parameters.get(Parameters.DM_OPERACAO_REGULARIZACAO) != null) {
      hql.append(" and opes.dmOperacaoRegularizacao = ? ");
      params.add(parameters.get(Parameters.DM_OPERACAO_REGULARIZACAO));
    }
    if (parameters.get(Parameters.DM_OPERACAO_FATURAMENTO) != null) {
      hql.append(" and opes.dmOperacaoFaturamento = ? ");
      params.add(parameters.get(Parameters.DM_OPERACAO_FATURAMENTO));
    }
    if (parameters.get(Parameters.DM_SITUACAO) != null) {
      hql.append(" and opes.dmSituacao = ? ");
      params.add(parameters.get(Parameters.DM_SITUACAO));
    }
  }

  /**
   * Leaves the loaded bean's associations untouched; only the code and name read by toLookupResult
   * are used.
   */
  @Override
  public void initialize(DAO dao, OperacaoEstoque bean) {

  }

  @Override
  public void setParameter(BCLookupParameter parameter, Object value) {
    parameters.put(parameter, value);
  }

  @Override
  public BCLookupResult toLookupResult(OperacaoEstoque value) {
    BCLookupResult result = new BCLookupResult();
    result.setId(value.getCdOperacaoEstoque());
    result.setTxDescricao(value.getNmOperacaoEstoque());
    return result;
  }

  @Override
  public String getProgramCode() {
    return "B08";
  }

  @Override
  public String getTitle() {
    return DefaultMessages.get("OPERACAO_ESTOQUE");
  }

}
