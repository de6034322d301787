/*
 * Sets each row's percentual to its hours divided by the total hours of all rows that share its
 * key. The key is the operation code or the sector code, depending on the filter's report type.
 * calcula first builds every key's total in one pass, then sets each row's share in a second pass,
 * changing the rows of the list it receives.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.domain.IndicadorHorasMonitaradasReport;
import com.renlera.apontamento.domain.IndicadorHorasMonitoradasFilter;
import com.renlera.apontamento.domain.IndicadorHorasMonitoradasView;
import com.renlera.util.Calculadora;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndicadorHorasMonitoradasCalculadoraPercentual {

	private IndicadorHorasMonitoradasFilter filter;
	
	public IndicadorHorasMonitoradasCalculadoraPercentual(IndicadorHorasMonitoradasFilter filter){
		this.filter = filter;
	}
	
	public void calcula(List<IndicadorHorasMonitoradasView> reportList){
		
		Map<String, Double> mapTotal = this.calculaTotais(reportList);
		
		for (IndicadorHorasMonitoradasView indicadorHorasMonitoradasView : reportList) {
			String key = getKey(indicadorHorasMonitoradasView);
			Double total = mapTotal.get(key);
			
			// Example: rows of 2, 3 and 5 hours under one sector give a total of 10, so their
			// shares are 0.2, 0.3 and 0.5.
			Double fator = calculaFator(indicadorHorasMonitoradasView, total);
			
			indicadorHorasMonitoradasView.setPercentual(fator);
		}
	}

	private Double calculaFator(IndicadorHorasMonitoradasView indicadorHorasMonitoradasView, Double total) {
		// Any exception thrown by the division results in a share of 0 rather than stopping the
		// report.
		try{
			return Calculadora.dividir(indicadorHorasMonitoradasView.getHoras(), total, 8);
		} catch (Exception e){
			return 0d;
		}
			
	}

	private Map<String, Double> calculaTotais(List<IndicadorHorasMonitoradasView> reportList) {
		Map<String, Double> total = new HashMap<String, Double>();
		for (IndicadorHorasMonitoradasView view : reportList) {
			String key = getKey(view);
			
			// The first row seen for a key seeds its total, and later rows with that key are added
			// onto it.
			if(total.get(key) == null)
				total.put(key, view.getHoras());
			else {
				Double totalAtual = total.get(key);
				total.put(key, Calculadora.somar(totalAtual, view.getHoras(), 8));
			}
		}
		
		return total;
	}
	
	/**
	 * For any other report type every row gets the null key, which HashMap accepts, so each share
	 * is taken against the grand total.
	 */
	private String getKey(IndicadorHorasMonitoradasView view){
		if(filter.getTipoRelatorio() == IndicadorHorasMonitaradasReport.AGRUPAEMTNO_OPERACAO)
			return view.getCdOperacao();
		if(filter.getTipoRelatorio() == IndicadorHorasMonitaradasReport.AGRUPAMENTO_SETOR)
			return view.getCdSetor();
		
		return null;
			
	}
	
}
