/*
 * Orders stock balance rows by location text, then by product code, then by lot. Each step runs
 * only when the previous one ties. The three steps are protected so a subclass can replace one key
 * and keep the rest of the order.
 */
package com.renlera.estoque.report.domain;

import java.util.Comparator;

public class SaldoEstoqueReportComparatorDefault implements Comparator<SaldoEstoqueReportView>{

	@Override
	public int compare(SaldoEstoqueReportView o1, SaldoEstoqueReportView o2) {
		
		int result = compareByLocalizacao(o1, o2);
		
		if (result == 0) {
			result = compareByProduto(o1, o2);
		}
		if (result == 0) {
			result = compareByLote(o1, o2);
		}
		
		return result;
	}
	
	
	
	protected int compareByLocalizacao(SaldoEstoqueReportView o1, SaldoEstoqueReportView o2) {
		return o1.getLocalizacaoEstoqueAsString().compareTo(o2.getLocalizacaoEstoqueAsString());
	}
	
	
	
	protected int compareByProduto(SaldoEstoqueReportView o1, SaldoEstoqueReportView o2) {
		// Compares the product codes as strings, so "10" sorts before "9". A null code throws
		// NullPointerException.
		return o1.getCdProduto().compareTo(o2.getCdProduto());
	}
	
	
	protected int compareByLote(SaldoEstoqueReportView o1, SaldoEstoqueReportView o2) {
		
		// Rows without a lot come before rows that have one, and two rows without a lot count as
		// equal at this step.
		if (o1.getIdLote() == null && o2.getIdLote() != null){
			
			return -1;
			
		}else if (o1.getIdLote() == null && o2.getIdLote() == null){
			
			return 0;
			
		}else if (o1.getIdLote() != null && o2.getIdLote() == null){
			
			return 1;
			
		}else{
			// When both rows have a lot, they sort by year letter and then by lot number. These
			// getters must be non-null whenever getIdLote is set.
			int result = o1.getLetraAno().compareTo(o2.getLetraAno());
			
			if (result == 0){
				result = o1.getNrLote().compareTo(o2.getNrLote());
			}
			
			return result;
		}
		
	}
}
