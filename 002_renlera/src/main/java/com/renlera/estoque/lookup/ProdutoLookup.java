/*
 * Drives the product search. The list query joins each product to its sub-group, so the sub-group
 * name can be shown as the extra column declared in getOtherColumns and also searched.
 * aplicarFiltros narrows the results by product type, primary or managerial unit, sub-group or
 * group ids, lot control, situation, and whether a planned consumption exists for the given
 * programmings. No situation filter is preset. After a product is loaded, initialize asks the DAO
 * to initialize its sub-group, group and unit-of-measure graph.
 */
package com.renlera.estoque.lookup;

import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.estoque.domain.GrupoUnidadeMedida;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.i18n.DefaultMessages;
import com.renlera.util.BCHQLUtils;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ProdutoLookup extends AbstractBCLookup<Produto> {

  public enum Parameters implements BCLookupParameter {
    TIPOS_PRODUTOS, ID_UNIDADE_MEDIDA, ID_UNIDADE_MEDIDA_GERENCIAL, IDS_SUB_GRUPOS, DM_CONTROLA_LOTE, DM_SITUACAO, IDS_PROGRAMACOES_COM_CONSUMO_PREVISTO, IDS_GRUPOS;
  }

  @Override
  public Class<Produto> getLookupClazz() {
    return Produto.class;
  }

  @Override
  public String getListHql(String filter, List<Object> params) {
    StringBuilder hql = new StringBuilder();
    hql.append(" select ");
    hql.append("   prod.cdProduto as id ");
    hql.append(" , prod.nmProduto as txDescricao ");
    hql.append(" , sgpr.nmSubGrupoProduto as SUB_GRUPO_PRODUTO ");
    hql.append(" from Produto prod ");
    hql.append(" inner join prod.subGrupoProduto sgpr ");
    hql.append(" where 1=1 ");
    // One filter value is bound three times, once per ?, so a product matches on its name, code or
    // sub-group name. The parentheses keep the three ORs inside a single "and".
    if (StringUtils.isNotBlank(filter)) {
      hql.append(" and ( upper(prod.nmProduto) like ? ");
      params.add(filter);
      hql.append(" or upper(prod.cdProduto) like ?  ");
      params.add(filter);
      hql.append(" or upper(sgpr.nmSubGrupoProduto) like ? ) ");
      params.add(filter);
    }
    return hql.toString();
  }

  @Override
  public String getLoadHql(String id, List<Object> params) {
    StringBuilder hql = new StringBuilder();
    hql.append("select prod from Produto prod ");
    // The inner join leaves out products that have no sub-group, so such a product is not found by
    // code here.
    hql.append(" inner join prod.subGrupoProduto sgpr ");
    hql.append(" where prod.cdProduto = ? ");
    params.add(id);
    return hql.toString();
  }

  @Override
  public void aplicarFiltros(StringBuilder hql, List<Object> params) {
    if (parameters.get(Parameters.TIPOS_PRODUTOS) != null) {
      hql.append(" and ").append(BCHQLUtils.createInCommand("prod.dmTipoProduto", (List) parameters.get(Parameters.TIPOS_PRODUTOS)));
    }
    if (parameters.get(Parameters.ID_UNIDADE_MEDIDA) != null) {
      hql.append(" and prod.unidadeMedida.idUnidadeMedida = ? ");
      params.add(parameters.get(Parameters.ID_UNIDADE_MEDIDA));
    }
    if (parameters.get(Parameters.ID_UNIDADE_MEDIDA_GERENCIAL) != null) {
      hql.append(" and prod.unidadeMedidaB.idUnidadeMedida = ? ");
      params.add(parameters.get(Parameters.ID_UNIDADE_MEDIDA_GERENCIAL));
    }
    // Sub-group ids take precedence. Once IDS_SUB_GRUPOS is non-null, even if empty, IDS_GRUPOS is
    // ignored. Group ids apply only when no sub-group list is set and the group list is non-empty.
    // Both lists are written into the query text and add nothing to params.
    List<Integer> idsSubGruposProdutos = (List<Integer>) parameters.get(Parameters.IDS_SUB_GRUPOS);
    List<Integer> idsGruposProdutos = (List<Integer>) parameters.get(Parameters.IDS_GRUPOS);
    if (idsSubGruposProdutos != null) {
      hql.append(" and ").append(BCHQLUtils.createInCommand("sgpr.id", idsSubGruposProdutos));
    } else if (CollectionUtils.isNotEmpty(idsGruposProdutos)) {
      hql.append(" and ").append(BCHQLUtils.createInCommand("sgpr.grupoProduto.id", idsGruposProdutos));
    }
    if (parameters.get(Parameters.DM_CONTROLA_LOTE) != null) {
      hql.append(" and prod.dmControlaLote = ? ");
      params.add(parameters.get(Parameters.DM_CONTROLA_LOTE));
    }
    if (parameters.get(Parameters.DM_SITUACAO) != null) {
      hql.append(" and prod.dmSituacao = ? ");
      params.add(parameters.get(Parameters.DM_SITUACAO));
    }
    // Keeps only products that have a ConsumoPrevistoProgramacao row for one of the given
    // programmings. The ids go into the IN text, so params is unchanged.
    if (parameters.get(Parameters.IDS_PROGRAMACOES_COM_CONSUMO_PREVISTO) != null) {
      hql.append(" and exists ( ");
      hql.append("   select 1 from ConsumoPrevistoProgramacao copp ");
      hql.append("   where copp.produto.id = prod.id ");
      hql.append("   and ").append(BCHQLUtils.createInCommand("copp.programacao.id", (List<Integer>) parameters.get(Parameters.IDS_PROGRAMACOES_COM_CONSUMO_PREVISTO)));
      hql.append(" ) ");
    }
  }

  /**
   * getSubGrupoProduto() is dereferenced without a null check, so the bean must have a sub-group,
   * as every product found through getLoadHql's inner join does. The sub-group is initialized
   * before its group because the group is reached through it.
   */
  @Override
  public void initialize(DAO dao, Produto bean) {
    dao.initialize(bean.getSubGrupoProduto());
    dao.initialize(bean.getSubGrupoProduto().getGrupoProduto());
    initialize(dao, bean.getUnidadeMedidaA());
    initialize(dao, bean.getUnidadeMedidaB());
    dao.initialize(bean.getUnidadeMedidaDimensoes());
    dao.initialize(bean.getUnidadeMedidaPesoDensidade());
  }

  /**
   * Used for the A and B units. It initializes the unit, then, if the unit has a group, the group
   * and its area, length, dimension and volume units. unidadeMedida must be non-null, because
   * getGrupoUnidadeMedida is called on it unconditionally.
   */
  private void initialize(DAO dao, UnidadeMedida unidadeMedida) {
    dao.initialize(unidadeMedida);
    GrupoUnidadeMedida grupoUnidadeMedida = unidadeMedida.getGrupoUnidadeMedida();
    if (grupoUnidadeMedida != null) {
      dao.initialize(grupoUnidadeMedida);
      dao.initialize(grupoUnidadeMedida.getUnidadeMedidaArea());
      dao.initialize(grupoUnidadeMedida.getUnidadeMedidaComprimento());
      dao.initialize(grupoUnidadeMedida.getUnidadeMedidaDimensao());
      dao.initialize(grupoUnidadeMedida.getUnidadeMedidaVolume());
    }
  }

  @Override
  public void setParameter(BCLookupParameter parameter, Object value) {
    parameters.put(parameter, value);
  }

  @Override
  public BCLookupResult toLookupResult(Produto value) {
    BCLookupResult result = new BCLookupResult();
    result.setId(value.getCdProduto());
    result.setTxDescricao(value.getNmProduto());
    result.setTxDescricao(value.getNmProduto());
    return result;
  }

  @Override
  public String getProgramCode() {
    return "B06";
  }

  @Override
  public String getTitle() {
    return DefaultMessages.get("PRODUTO");
  }

  @Override
  public List<String> getOtherColumns() {
    return Arrays.asList("SUB_GRUPO_PRODUTO");
  }

}
