/*
 * Keeps the default location, product and lot order, but compares products by name instead of
 * code; the filter returns this comparator for inventory-check reports.
 */
package com.renlera.estoque.report.domain;

public class SaldoEstoqueReportComparatorInventario extends SaldoEstoqueReportComparatorDefault{

	@Override
	protected int compareByProduto(SaldoEstoqueReportView o1, SaldoEstoqueReportView o2) {
		return o1.getNmProduto().compareTo(o2.getNmProduto());
	}
}
