/*
 * Orders report views by atividade, with ties broken by dtHrEntrada and then by dtHrSaida. It
 * returns 0 only when all three compare equal.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.domain.ApontamentoReportView;

import java.util.Comparator;

public class ApontamentoReportPorAtividadeComparable implements Comparator<ApontamentoReportView> {

   public int compare(ApontamentoReportView o1, ApontamentoReportView o2) {
      int result = o1.getAtividade().compareTo(o2.getAtividade());
      if (result == 0) {
         result = o1.getDtHrEntrada().compareTo(o2.getDtHrEntrada());
      }
      if (result == 0) {
         result = o1.getDtHrSaida().compareTo(o2.getDtHrSaida());
      }
      return result;
   }

}
