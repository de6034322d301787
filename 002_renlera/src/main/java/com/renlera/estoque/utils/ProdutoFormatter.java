/*
 * Joins a product code and a name with " - ", so "A1" and "Cola" give "A1 - Cola"; a null part
 * prints as "null".
 */
package com.renlera.estoque.utils;

public class ProdutoFormatter {
	public String format(String cdProduto, String nmProduto) {
		StringBuilder result = new StringBuilder();
		result.append(cdProduto);
		result.append(" - ");
		result.append(nmProduto);
		return result.toString();
	}
}
