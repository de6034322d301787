/*
 * Supplies the product-group search to the generic lookup component. getListHql lists code and
 * name, getLoadHql fetches one group by code, and toLookupResult maps a loaded entity to the same
 * id/description pair. Values stored through setParameter live in the inherited parameters map.
 * aplicarFiltros turns them into fragments that each begin with " and ", relying on the where
 * clause already present in hql.
 */
package com.renlera.estoque.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.i18n.DefaultMessages;
import com.renlera.util.BCHQLUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class GrupoProdutoLookup extends AbstractBCLookup<GrupoProduto> {

  public enum Parameters implements BCLookupParameter {
    IDS_GRUPOS_PRODUTOS
  }

  @Override
  public Class<GrupoProduto> getLookupClazz() {
    return GrupoProduto.class;
  }

  @Override
  public String getListHql(String filter, List<Object> params) {
    StringBuilder hql = new StringBuilder();
    hql.append(" select ");
    hql.append("   grpr.cdGrupoProduto as id ");
    hql.append(" , grpr.nmGrupoProduto as txDescricao ");
    hql.append(" from GrupoProduto grpr ");
    // "1=1" lets every optional condition start with " and " whether or not another came before
    // it.
    hql.append(" where 1=1 ");
    // The filter is bound unchanged against the upper-cased name, so any wildcards or upper-casing
    // must already be in it. A blank filter adds neither a condition nor a parameter.
    if (StringUtils.isNotBlank(filter)) {
      hql.append(" and upper(grpr.nmGrupoProduto) like ? ");
      params.add(filter);
    }
    return hql.toString();
  }

  @Override
  public String getLoadHql(String id, List<Object> params) {
    StringBuilder hql = new StringBuilder();
    hql.append("select grpr from GrupoProduto grpr ");
    hql.append(" where grpr.cdGrupoProduto = ? ");
    params.add(id);
    return hql.toString();
  }

  @Override
  public void aplicarFiltros(StringBuilder hql, List<Object> params) {
    // The value stored under IDS_GRUPOS_PRODUTOS must be a List of ids. A null or empty list adds
    // no restriction. The match is on grpr.id, while the list and load queries key on
    // cdGrupoProduto.
    List<Integer> idsGruposProdutos = (List<Integer>) parameters.get(Parameters.IDS_GRUPOS_PRODUTOS);
    if (CollectionUtils.isNotEmpty(idsGruposProdutos)) {
      hql.append(" and ").append(BCHQLUtils.createInCommand("grpr.id", idsGruposProdutos));
    }
  }

  @Override
  public void initialize(DAO dao, GrupoProduto bean) {

  }

  @Override
  public void setParameter(BCLookupParameter parameter, Object value) {
    parameters.put(parameter, value);
  }

  @Override
  public BCLookupResult toLookupResult(GrupoProduto value) {
    BCLookupResult result = new BCLookupResult();
    result.setId(value.getCdGrupoProduto());
    result.setTxDescricao(value.getNmGrupoProduto());
    return result;
  }

  @Override
  public String getProgramCode() {
    return "B01";
  }

  @Override
  public String getTitle() {
    return DefaultMessages.get("GRUPO_PRODUTO");
  }

}
