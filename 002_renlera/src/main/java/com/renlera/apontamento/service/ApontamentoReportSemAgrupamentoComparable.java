/*
 * Orders report views chronologically by entry date/time alone. Exit date/time is used only to
 * break ties between records that start at the same moment.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.domain.ApontamentoReportView;

import java.util.Comparator;

public class ApontamentoReportSemAgrupamentoComparable implements Comparator<ApontamentoReportView>{

	@Override
	public int compare(ApontamentoReportView o1, ApontamentoReportView o2) {
		int result = o1.getDtHrEntrada().compareTo(o2.getDtHrEntrada());
		if (result==0) {
			result = o1.getDtHrSaida().compareTo(o2.getDtHrSaida());
		}
		return result;
	}

}
