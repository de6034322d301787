/*
 * Builds the monitored-hours distribution report. It validates the filter, then runs each
 * grouping's query through the factory in enum order and appends all rows to one list. Next it
 * sets each row's share within its operation or sector, and finally sorts the rows by hours in
 * descending order. The caller receives the new mutable list.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.domain.AgrupamentoDistribuicaoHoraMonitorada;
import com.renlera.apontamento.domain.IndicadorHorasMonitoradasFilter;
import com.renlera.apontamento.domain.IndicadorHorasMonitoradasView;
import com.renlera.validation.RenleraValidationHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class IndicadorHorasMonitoradasReportService {

	@Resource
	private IndicadorHorasMonitoradasAgrupamentoFactory indicadorHorasMonitoradasQueryFactory;

	@Resource
	private RenleraValidationHandler handler;
	
	public List<IndicadorHorasMonitoradasView> createReportList(IndicadorHorasMonitoradasFilter filter) {
		// Runs before any query, so a filter that lacks its dates or report type is reported
		// through the handler first.
		new IndicadorDistribuicaoHorasMonitoradasStack(handler, filter).validate();
		List<IndicadorHorasMonitoradasView> reportList = new ArrayList<IndicadorHorasMonitoradasView>();
		
		for (AgrupamentoDistribuicaoHoraMonitorada agrupamento : AgrupamentoDistribuicaoHoraMonitorada.values()) {
			IndicadorHorasMonitoradasAgrupamentoService queryBuilder = indicadorHorasMonitoradasQueryFactory.build(agrupamento);
			reportList.addAll(queryBuilder.pesquisaHorasMonitoradas(filter));
		}
	
		// Shares can only be computed once every query has run, because a key's total can span
		// rows that come from different groupings.
		this.calculaPercentuais(reportList, filter);
		
		this.ordenaResultado(reportList);

		return reportList;
	}

	private void calculaPercentuais(List<IndicadorHorasMonitoradasView> reportList, IndicadorHorasMonitoradasFilter filter) {
		new IndicadorHorasMonitoradasCalculadoraPercentual(filter).calcula(reportList);
	}

	// Ordena por horas, da maior para a menor
	private void ordenaResultado(List<IndicadorHorasMonitoradasView> reportList) {
		// Collections.sort is stable, so rows with equal hours keep the order in which the
		// groupings were queried.
		Collections.sort(reportList, new Comparator<IndicadorHorasMonitoradasView>() {
			@Override
			public int compare(IndicadorHorasMonitoradasView o1, IndicadorHorasMonitoradasView o2) {
				
				int compare = 0;
				if(o1.getHoras() > o2.getHoras()) compare = -1;
				else if(o1.getHoras() < o2.getHoras()) compare = 1;
				
				return compare;
				
			}
		});		
	}

}
