/*
 * Builds one LinhaRegistroExecucao per calendar day from dtInicial to dtFinal inclusive, in
 * ascending order. A start and end two days apart give three lines, and a start after the end
 * gives an empty list.
 */
package com.renlera.manutencao.service;

import com.renlera.manutencao.domain.LinhaRegistroExecucao;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class LinhaRegistroExecucaoFactory {

	public static List<LinhaRegistroExecucao> getLinhas(LocalDate dtInicial, LocalDate dtFinal) {
		List<LinhaRegistroExecucao> result = new ArrayList<LinhaRegistroExecucao>();
		for (LocalDate dt = dtInicial; dt.isBefore(dtFinal) || dt.equals(dtFinal); dt = dt.plusDays(1)) {
			result.add(new LinhaRegistroExecucao(dt));
		}
		return result;
	}
}
