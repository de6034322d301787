/*
 * Builds temperature report rows from the readings matched by a filter. Readings are first
 * averaged per view id, and each group's time is rounded down to the whole hour. Those averages
 * are then grouped by measurement date, and the first average of each date becomes the date row
 * that collects that day's averages. Finally the rows and each row's measurements are sorted.
 */
package com.renlera.geral.service;

import com.renlera.geral.dao.TemperaturaDAO;
import com.renlera.geral.domain.Temperatura;
import com.renlera.geral.domain.TemperaturaRepFilter;
import com.renlera.geral.domain.TemperaturaRepView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Service;

@Service
public class TemperaturaRepService {

	@Resource
	protected TemperaturaDAO temperaturaDAO;
	
	public List<TemperaturaRepView> getReportData(TemperaturaRepFilter filter) {
		List<Temperatura> temperaturas = temperaturaDAO.queryTemperaturas(filter);
		List<TemperaturaRepView> result = totalizarPorData(temperaturas);
		ordenar(result);
		return result;
	}

	private List<TemperaturaRepView> totalizarPorData(List<Temperatura> temperaturas) {
		Map<String, TemperaturaRepView> temperaturaMediaPorId = getTemperaturaMediaPorId(temperaturas);
		// The HashMap has no order, which is why getReportData sorts the result afterwards.
		Map<LocalDate, TemperaturaRepView> viewPorData = new HashMap<>();
		for (TemperaturaRepView temperaturaRepView : temperaturaMediaPorId.values()) {
			TemperaturaRepView grupo = viewPorData.get(temperaturaRepView.getDtMedicao());
			if (grupo == null) {
				// The first average seen for a date serves as the group row and is also added to
				// its own measurements list by the next call.
				grupo = temperaturaRepView;
				viewPorData.put(grupo.getDtMedicao(), grupo);
			}
			grupo.addMedicao(temperaturaRepView);
		}
		List<TemperaturaRepView> result = new ArrayList<>(viewPorData.values());
		return result;
	}

	private Map<String, TemperaturaRepView> getTemperaturaMediaPorId(List<Temperatura> temperaturas) {
		Map<String, TemperaturaRepView> temperaturaMediaPorId = new HashMap<>();
		for (Temperatura temperatura : temperaturas) {
			TemperaturaRepView temperaturaRepView = new TemperaturaRepView(temperatura);
			TemperaturaRepView media = temperaturaMediaPorId.get(temperaturaRepView.getId());
			if (media == null) {
				media = temperaturaRepView;
				// Only the first reading of an id sets the group's hour; for example 14:37 becomes
				// 14:00.
				media.setHrMedicao(new LocalTime(temperaturaRepView.getHrMedicao().getHourOfDay(), 0, 0, 0));
				temperaturaMediaPorId.put(temperaturaRepView.getId(), media);
			}
			// Every reading, the first one included, is added to the average, and the value is
			// recomputed after each addition so the group always holds the current average.
			media.addMedicaoParaCalcularMedia(temperaturaRepView);
			media.refreshValorConformeMedia();
		}
		return temperaturaMediaPorId;
	}

	private void ordenar(List<TemperaturaRepView> result) {
		// Rows are sorted by TemperaturaRepView's natural order, then each row's measurement list
		// is sorted the same way.
		Collections.sort(result);
		for (TemperaturaRepView temperaturaRepView :result) {
			Collections.sort(temperaturaRepView.getMedicoes());
		}
	}

}
