/*
 * Builds the logistics planning report from dispatch rows and receiving-schedule rows, chosen by
 * the filter's direction. Each source tags its rows with their direction. It fills the elapsed
 * hours from the logistics service, asking once per distinct id within one call. The merged rows
 * are sorted, and each row is then handed the whole list.
 */
package com.renlera.pcp.report.service;

import com.renlera.enums.EntradaSaida;
import com.renlera.pcp.report.dao.PlanejamentoLogisticoReportDAO;
import com.renlera.pcp.report.domain.DespachoProgramacaoReportFilter;
import com.renlera.pcp.report.domain.PlanejamentoLogisticoReportView;
import com.renlera.pcp.service.ApontamentoLogisticaService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PlanejamentoLogisticoReportService {

	@Resource
	protected PlanejamentoLogisticoReportDAO planejamentoLogisticoReportDAO;

	@Resource
	protected ApontamentoLogisticaService apontamentoLogisticaService;

	public List<PlanejamentoLogisticoReportView> getReportData(DespachoProgramacaoReportFilter filter) {

		List<PlanejamentoLogisticoReportView> result = new ArrayList<PlanejamentoLogisticoReportView>();

		// A null direction includes both sources.
		if (filter.getDmSentido() == null || EntradaSaida.SAIDA == filter.getDmSentido()) {
			result.addAll(getViewsFromDespachos(filter));
		}

		if (filter.getDmSentido() == null || EntradaSaida.ENTRADA == filter.getDmSentido()) {
			result.addAll(getViewsFromAgendamentos(filter));
		}

		Collections.sort(result);

		// This is done after sorting, so every view shares the same list in its final order.
		for (PlanejamentoLogisticoReportView view : result) {
			view.setAllViews(result);
		}

		return result;
	}

	private List<PlanejamentoLogisticoReportView> getViewsFromDespachos(DespachoProgramacaoReportFilter filter) {

		List<PlanejamentoLogisticoReportView> result = planejamentoLogisticoReportDAO
				.queryViewsFromDespachos(filter);

		// Caches elapsed hours per id for this call only, so repeated ids cost one service call. A
		// null result is not remembered, so it is requested again for the next view with that id.
		Map<Integer, Double> tempoPorId = new HashMap<Integer, Double>();

		for (PlanejamentoLogisticoReportView view : result) {
			view.setDmSentido(EntradaSaida.SAIDA);

			Double tempoEmHoras = tempoPorId.get(view.getId());

			if (tempoEmHoras == null) {
				tempoEmHoras = this.apontamentoLogisticaService.getTempoDecorridoEmHorasDespacho(view.getId());

				tempoPorId.put(view.getId(), tempoEmHoras);
			}

			view.setTempoEmHoras(tempoEmHoras);
		}

		return result;
	}

	private List<PlanejamentoLogisticoReportView> getViewsFromAgendamentos(DespachoProgramacaoReportFilter filter) {

		List<PlanejamentoLogisticoReportView> result = this.planejamentoLogisticoReportDAO
				.queryViewsFromAgendamentos(filter);

		Map<Integer, Double> tempoPorId = new HashMap<Integer, Double>();

		for (PlanejamentoLogisticoReportView view : result) {
			// Uses the same per-id caching as the dispatch rows, but takes the elapsed time of the
			// receiving schedule.
			view.setDmSentido(EntradaSaida.ENTRADA);

			Double tempoEmHoras = tempoPorId.get(view.getId());

			if (tempoEmHoras == null) {
				tempoEmHoras = this.apontamentoLogisticaService
						.getTempoDecorridoEmHorasAgendamentoRecebimento(view.getId());

				tempoPorId.put(view.getId(), tempoEmHoras);
			}

			view.setTempoEmHoras(tempoEmHoras);
		}

		return result;
	}

}
