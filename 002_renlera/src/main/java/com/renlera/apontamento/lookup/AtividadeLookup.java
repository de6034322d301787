/*
 * Lookup for Atividade records. getListHql builds the search query that returns each record's id
 * and name as id and txDescricao. getLoadHql fetches a single record by its numeric id.
 * aplicarFiltros adds a situação condition taken from the inherited parameters map, which
 * setParameter fills. After the list query runs, initializeResultList replaces each name with its
 * uppercased message text.
 */
package com.renlera.apontamento.lookup;

import com.renlera.apontamento.domain.Atividade;
import com.renlera.components.lookup.AbstractBCLookup;
import com.renlera.components.lookup.BCLookupParameter;
import com.renlera.components.lookup.BCLookupResult;
import com.renlera.config.database.DAO;
import com.renlera.i18n.DefaultMessages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AtividadeLookup extends AbstractBCLookup<Atividade> {

   public enum Parameters implements BCLookupParameter {
      DM_SITUACAO;
   }

   public Class<Atividade> getLookupClazz() {
      return Atividade.class;
   }

   /**
    * The filter goes into params unchanged while the column is uppercased, so a match depends on
    * the caller sending uppercase text with any like wildcards. The where 1=1 lets every later
    * clause start with and.
    */
   public String getListHql(String filter, List<Object> params) {

      StringBuilder hql = new StringBuilder();
      hql.append(" select ");
      hql.append("   ativ.id as id ");
      hql.append(" , ativ.nmAtividade as txDescricao ");
      hql.append(" from Atividade ativ ");
      hql.append(" where 1=1 ");

      if (StringUtils.isNotBlank(filter)) {
         hql.append(" and upper(ativ.nmAtividade) like ? ");
         params.add(filter);
      }
      return hql.toString();
   }

   public String getLoadHql(String id, List<Object> params) {
      StringBuilder hql = new StringBuilder();
      hql.append("select ativ from Atividade ativ ");
      hql.append(" where ativ.id = ? ");
      // The id comes in as text and must parse as an integer, or new Integer throws
      // NumberFormatException.
      params.add(new Integer(id));
      return hql.toString();
   }

   /**
    * Each clause uses the ativ alias and starts with and, so the hql passed in must already
    * declare that alias and have a where. Each ? gets its value appended to params in the same
    * order.
    */
   public void aplicarFiltros(StringBuilder hql, List<Object> params) {

      if (parameters.get(Parameters.DM_SITUACAO) != null) {
         hql.append(" and ativ.dmSituacao = ? ");
         params.add(parameters.get(Parameters.DM_SITUACAO));
      }
   }

   public void initialize(DAO dao, Atividade bean) {
   }

   public void setParameter(BCLookupParameter parameter, Object value) {
      parameters.put(parameter, value);
   }

   public BCLookupResult toLookupResult(Atividade value) {
      BCLookupResult result = new BCLookupResult();
      result.setId(value.getIdAtividade());
      result.setTxDescricao(value.getNmAtividade());
      return result;
   }

   @Override
   public String getProgramCode() {
      return null;
   }

   @Override
   public String getTitle() {
      return DefaultMessages.get("ATIVIDADE");
   }

   @Override
   public List<BCLookupResult> initializeResultList(String filter, List<Object> params, List<BCLookupResult> queryResult) {
      for (BCLookupResult bcLookupResult : queryResult) {
         // Each description is used as a message key and replaced in place by the uppercased
         // message. The same list that came in is returned.
         bcLookupResult.setTxDescricao(DefaultMessages.get(bcLookupResult.getTxDescricao()).toUpperCase());
      }
      return queryResult;
   }

}
