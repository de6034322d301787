/*
 * Supplies the rows of the PRODUCAO grouping by passing the filter unchanged to the DAO's
 * pesquisaProducao query. The report receives exactly the list the DAO returns.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.dao.IndicadorHorasMonitoradasDAO;
import com.renlera.apontamento.domain.IndicadorHorasMonitoradasFilter;
import com.renlera.apontamento.domain.IndicadorHorasMonitoradasView;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ProducaoAgrupamentoReportService implements IndicadorHorasMonitoradasAgrupamentoService {

	@Resource
	private IndicadorHorasMonitoradasDAO indicadorHorasMonitoradasDAO;
	
	@Override
	public List<IndicadorHorasMonitoradasView> pesquisaHorasMonitoradas(IndicadorHorasMonitoradasFilter filter) {
		return indicadorHorasMonitoradasDAO.pesquisaProducao(filter);
	}
	
}
