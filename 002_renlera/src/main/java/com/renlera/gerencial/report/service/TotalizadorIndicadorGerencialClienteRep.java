/*
 * Fills each row's total-in-grouping field in two passes. The first pass sums billing per client
 * and overall. The second pass gives every top-level row the grand total and every nested
 * programação row its own client's total. For example, with client 10 at 100.00 and client 20 at
 * 50.00, both top-level rows get 150.00 and client 10's nested rows get 100.00.
 */
package com.renlera.gerencial.report.service;

import com.renlera.gerencial.report.domain.IndicadorGerencialClienteRepView;
import com.renlera.util.Calculadora;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TotalizadorIndicadorGerencialClienteRep {

	public void incluirTotais(List<IndicadorGerencialClienteRepView> views) {
		Map<String, Double> totalPorCliente = new HashMap<String, Double>();
		Double faturamentoTotalGeral = 0d;
		for (IndicadorGerencialClienteRepView view : views) {
			this.totalizarPorCliente( totalPorCliente, view.getCdCliente().toString(), view );
			faturamentoTotalGeral = Calculadora.somar( faturamentoTotalGeral, view.getValorFaturamentoTotal(), 2 );
		}
		
		for (IndicadorGerencialClienteRepView view : views) {
			view.setValorFaturamentoTotalNoAgrupamento( faturamentoTotalGeral );
			for (IndicadorGerencialClienteRepView viewProgramacao : view.getViewsPorProgramacao()) {
				String key = viewProgramacao.getCdCliente().toString();
				Double totalCliente = totalPorCliente.get( key );
				// A nested row whose client code is not among the top-level codes finds no entry
				// and receives null.
				viewProgramacao.setValorFaturamentoTotalNoAgrupamento( totalCliente );
			}
		}
	}

	private String totalizarPorCliente(Map<String, Double> totalPorCliente, String cdCliente, IndicadorGerencialClienteRepView view) {
		Double total = totalPorCliente.get( cdCliente );
		if ( total == null ) {
			// The first value for a client is stored as-is; only later values pass through somar.
			total = view.getValorFaturamentoTotal();
		}
		else {
			total = Calculadora.somar( total, view.getValorFaturamentoTotal(), 2 );
		}
		totalPorCliente.put( cdCliente, total );
		// Callers ignore the returned code.
		return cdCliente;
	}
	
}
