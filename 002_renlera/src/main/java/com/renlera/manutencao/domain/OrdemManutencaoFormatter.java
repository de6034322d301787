/*
 * Builds an HQL fragment for the given alias that joins the year's last two digits and the
 * zero-padded order number with a slash.
 */
package com.renlera.manutencao.domain;

public class OrdemManutencaoFormatter {

	public static String formatGetNumeroFormatadoHQL(String ordemManutencaoAlias) {
		StringBuilder result = new StringBuilder();

		result.append(" substring(to_char(").append(ordemManutencaoAlias).append(".nrAno, 'FM0000MI'),3,2)");
		result.append(" || '/' || ").append("to_char(").append(ordemManutencaoAlias).append(".nrOrdemManutencao, 'FM0000MI') ");

		return result.toString();
	}
}
