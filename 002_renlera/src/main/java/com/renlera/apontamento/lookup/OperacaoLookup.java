/*
 * Lookup for Operacao records, keyed by cdOperacao. getListHql and getLoadHql build the search and
 * single-record queries. aplicarFiltros narrows results by situação and, through an exists
 * subquery, to operations linked to one programação. Filter values come from the inherited
 * parameters map, which setParameter fills. toLookupResult builds the same id and description pair
 * that the list query selects.
 */
package com.renlera.apontamento.lookup;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OperacaoLookup extends AbstractBCLookup<Operacao> {

   public enum Parameters implements BCLookupParameter {
      DM_SITUACAO, ID_PROGRAMACAO;
   }

   public Class<Operacao> getLookupClazz() {
      return Operacao.class;
   }

   /**
    * cdOperacao is selected as id, so any id picked from this list is the key getLoadHql searches
    * on. The filter is bound as received against the uppercased name, so it must already be
    * uppercase and carry its own wildcards.
    */
   public String getListHql(String filter, List<Object> params) {

      StringBuilder hql = new StringBuilder();
      hql.append(" select ");
      hql.append("   oper.cdOperacao as id ");
      hql.append(" , oper.nmOperacao as txDescricao ");
      hql.append(" from Operacao oper ");
      hql.append(" where 1=1 ");

      if (StringUtils.isNotBlank(filter)) {
         hql.append(" and upper(oper.nmOperacao) like ? ");
         params.add(filter);
      }
      return hql.toString();
   }

   public String getLoadHql(String id, List<Object> params) {
      StringBuilder hql = new StringBuilder();
      hql.append("select oper from Operacao oper ");
      hql.append(" where oper.cdOperacao = ? ");
      // The code is bound as a String, with no parsing, unlike a numeric key.
      params.add(id);
      return hql.toString();
   }

   /**
    * The situação clause is appended before the programação clause, and each value goes into
    * params right after its clause. This keeps the ? placeholders and params in the same order.
    * With both set, params gains the situação value first, then the programação id.
    */
   public void aplicarFiltros(StringBuilder hql, List<Object> params) {

      if (parameters.get(Parameters.DM_SITUACAO) != null) {
         hql.append(" and oper.dmSituacao = ? ");
         params.add(parameters.get(Parameters.DM_SITUACAO));
      }
      if (parameters.get(Parameters.ID_PROGRAMACAO) != null) {
         // The exists subquery keeps an operation only when some OperacaoProgramacao row joins its
         // id to the given programação id. Operations with no such link are left out.
         hql.append(" and exists ( ");
         hql.append("     select 1 from OperacaoProgramacao oppr ");
         hql.append("     where oppr.operacaoProducao.id = oper.id ");
         hql.append("     and oppr.programacao.id = ? ");
         params.add(parameters.get(Parameters.ID_PROGRAMACAO));
         hql.append(" ) ");
      }
   }

   public void initialize(DAO dao, Operacao bean) {
   }

   public void setParameter(BCLookupParameter parameter, Object value) {
      parameters.put(parameter, value);
   }

   public BCLookupResult toLookupResult(Operacao value) {
      BCLookupResult result = new BCLookupResult();
      result.setId(value.getCdOperacao());
      result.setTxDescricao(value.getNmOperacao());
      return result;
   }

   @Override
   public String getProgramCode() {
      return null;
   }

   @Override
   public String getTitle() {
      return DefaultMessages.get("OPERACAO");
   }
}
