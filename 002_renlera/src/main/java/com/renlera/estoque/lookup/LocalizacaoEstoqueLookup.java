/*
 * Feeds the stock-location search of the lookup component. The list and load queries select by
 * code and name, and toLookupResult turns an entity into that code/name pair. The constructor
 * stores AtivoInativo.ATIVO under DM_SITUACAO, so by default aplicarFiltros limits results to
 * active locations. ID_EMPRESA, when set, narrows them to one company. Each filter adds its
 * placeholder and its value together, keeping params in step with the ? markers.
 */
package com.renlera.estoque.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.enums.AtivoInativo;
import com.renlera.estoque.domain.LocalizacaoEstoque;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LocalizacaoEstoqueLookup extends AbstractBCLookup<LocalizacaoEstoque> {

  public enum Parameters implements BCLookupParameter {

    ID_EMPRESA, DM_SITUACAO;
  }

  /**
   * This is the default active-only filter. Calling setParameter(DM_SITUACAO, null) removes it,
   * since aplicarFiltros skips null values.
   */
  public LocalizacaoEstoqueLookup() {
    setParameter(Parameters.DM_SITUACAO, AtivoInativo.ATIVO);
  }

  @Override
  public Class<LocalizacaoEstoque> getLookupClazz() {
    return LocalizacaoEstoque.class;
  }

  @Override
  public String getListHql(String filter, List<Object> params) {
    StringBuilder hql = new StringBuilder();
    hql.append(" select ");
    hql.append("   loes.cdLocalizacaoEstoque as id ");
    hql.append(" , loes.nmLocalizacaoEstoque as txDescricao ");
    hql.append(" from LocalizacaoEstoque loes ");
    hql.append(" where 1=1 ");
    if (StringUtils.isNotBlank(filter)) {
      hql.append(" and upper(loes.nmLocalizacaoEstoque) like ? ");
      params.add(filter);
    }
    return hql.toString();
  }

  @Override
  public String getLoadHql(String id, List<Object> params) {
    StringBuilder hql = new StringBuilder();
    hql.append("select loes from LocalizacaoEstoque loes ");
    hql.append(" where loes.cdLocalizacaoEstoque = ? ");
    params.add(id);
    return hql.toString();
  }

  @Override
  public void aplicarFiltros(StringBuilder hql, List<Object> params) {
    // The company condition is appended before the situation condition. With both set to, say,
    // company id 3 and the default situation, params receives 3 and then ATIVO, matching the two ?
    // markers in that order.
    Object idEmpresa = parameters.get(Parameters.ID_EMPRESA);
    if (idEmpresa != null) {
      hql.append(" and loes.empresa.id = ? ");
      params.add(idEmpresa);
    }
    if (parameters.get(Parameters.DM_SITUACAO) != null) {
      hql.append(" and loes.dmSituacao = ? ");
      params.add(parameters.get(Parameters.DM_SITUACAO));
    }
  }

  /**
   * Leaves the loaded bean's associations untouched; toLookupResult reads only its code and name.
   */
  @Override
  public void initialize(DAO dao, LocalizacaoEstoque bean) {

  }

  @Override
  public void setParameter(BCLookupParameter parameter, Object value) {
    // Storing a value replaces the previous one for that key, including the ATIVO default set in
    // the constructor.
    parameters.put(parameter, value);
  }

  @Override
  public BCLookupResult toLookupResult(LocalizacaoEstoque value) {
    BCLookupResult result = new BCLookupResult();
    result.setId(value.getCdLocalizacaoEstoque());
    result.setTxDescricao(value.getNmLocalizacaoEstoque());
    return result;
  }

  @Override
  public String getProgramCode() {
    return "B07";
  }

  @Override
  public String getTitle() {
    return DefaultMessages.get("LOCALIZACAO_ESTOQUE");
  }

}
