/*
 * Builds the time-record report by loading the records that match the filter from the DAO and
 * wrapping each one in a report view. It then sorts the views with whichever comparator the filter
 * supplies, so the filter decides both which records appear and their grouping order.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.dao.ApontamentoDAO;
import com.renlera.apontamento.domain.Apontamento;
import com.renlera.apontamento.domain.ApontamentoReportView;
import com.renlera.apontamento.domain.ConsultaApontamentoReportFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ApontamentoReportService {
	
	@Resource
	protected ApontamentoDAO apontamentoDAO;

	public List<ApontamentoReportView> getReportViews(ConsultaApontamentoReportFilter filter) {
		List<ApontamentoReportView> result = new ArrayList<ApontamentoReportView>();
		List<Apontamento> apontamentos = apontamentoDAO.queryApontamentos(filter);
		for (Apontamento apontamento: apontamentos) {
			ApontamentoReportView view = new ApontamentoReportView(apontamento);
			result.add(view);
		}
		// Collections.sort is stable, so views that the comparator ranks as equal keep the order
		// in which the DAO returned them.
		Collections.sort(result, filter.getComparator());
		return result;
	}
	
	
	
}
