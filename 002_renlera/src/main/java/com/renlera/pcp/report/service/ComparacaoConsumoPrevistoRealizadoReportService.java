/*
 * Merges planned and actual consumption rows from the DAO into one sorted list. Each planned row
 * takes the actual A and B values of the actual row it equals. Actual rows that match no planned
 * row are appended with planned A and B set to zero.
 */
package com.renlera.pcp.report.service;

import com.renlera.pcp.report.dao.ComparacaoConsumoPrevistoRealizadoReportDAO;
import com.renlera.pcp.report.domain.ComparacaoConsumoPrevistoRealizadoReportFilter;
import com.renlera.pcp.report.domain.ComparacaoConsumoPrevistoRealizadoReportView;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ComparacaoConsumoPrevistoRealizadoReportService {

	@Resource
	protected ComparacaoConsumoPrevistoRealizadoReportDAO comparacaoConsumoPrevistoRealizadoReportDAO;

	public List<ComparacaoConsumoPrevistoRealizadoReportView> getReportList(
			ComparacaoConsumoPrevistoRealizadoReportFilter filter) {

		List<ComparacaoConsumoPrevistoRealizadoReportView> consumosPrevistos = this.comparacaoConsumoPrevistoRealizadoReportDAO
				.queryConsumosPrevistos(filter);

		List<ComparacaoConsumoPrevistoRealizadoReportView> consumosReais = this.comparacaoConsumoPrevistoRealizadoReportDAO
				.queryConsumosReais(filter);

		for (ComparacaoConsumoPrevistoRealizadoReportView consumoPrevisto : consumosPrevistos) {

			// Matching uses the view's equals. With planned [X, Y] and actual [Y, Z], Y receives
			// the actual values, X is left as returned, and Z is appended later with zero planned
			// values.
			int idxConsumoReal = consumosReais.indexOf(consumoPrevisto);

			if (idxConsumoReal < 0) {
				continue;
			}

			ComparacaoConsumoPrevistoRealizadoReportView consumoReal = consumosReais.get(idxConsumoReal);
			consumoPrevisto.setConsumoRealA(consumoReal.getConsumoRealA());
			consumoPrevisto.setConsumoRealB(consumoReal.getConsumoRealB());

			// Removing the match stops one actual row from filling a second planned row, and it
			// leaves only unmatched rows for the next loop.
			consumosReais.remove(idxConsumoReal);
		}

		for (ComparacaoConsumoPrevistoRealizadoReportView consumoRealNaoPrevisto : consumosReais) {
			consumoRealNaoPrevisto.setConsumoPrevistoA(0d);
			consumoRealNaoPrevisto.setConsumoPrevistoB(0d);

			consumosPrevistos.add(consumoRealNaoPrevisto);
		}

		Collections.sort(consumosPrevistos);

		return consumosPrevistos;
	}

}
