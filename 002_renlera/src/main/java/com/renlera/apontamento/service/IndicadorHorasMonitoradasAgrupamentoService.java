/*
 * Common contract for the per-grouping queries: each implementation returns the monitored-hours
 * rows for one grouping, and the report service appends them into one list.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.domain.IndicadorHorasMonitoradasFilter;
import com.renlera.apontamento.domain.IndicadorHorasMonitoradasView;

import java.util.List;

public interface IndicadorHorasMonitoradasAgrupamentoService {
	
	List<IndicadorHorasMonitoradasView> pesquisaHorasMonitoradas(IndicadorHorasMonitoradasFilter filter); 

}
