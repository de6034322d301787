/*
 * Loads preventive-plan report rows and stamps each one with the end time and worker of the latest
 * labour entry for its checkpoint within the filter's execution date range. The rows are then
 * sorted.
 */
package com.renlera.manutencao.service;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.manutencao.dao.ApontamentoManutencaoDAO;
import com.renlera.manutencao.dao.PlanoManutencaoPreventivaReportDAO;
import com.renlera.manutencao.domain.PlanoManutencaoPreventivaReportFilter;
import com.renlera.manutencao.domain.PlanoManutencaoPreventivaReportView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PlanoManutencaoPreventivaReportService {
	
	@Resource
	protected PlanoManutencaoPreventivaReportDAO planoManutencaoPreventivaReportDAO;
	
	@Resource
	protected ApontamentoManutencaoDAO apontamentoManutencaoDAO;
	
	public List<PlanoManutencaoPreventivaReportView> getReportData(PlanoManutencaoPreventivaReportFilter filter) {
		List<PlanoManutencaoPreventivaReportView> reportData = planoManutencaoPreventivaReportDAO.queryReportData(filter);
		
		// Otimização para evitar várias consultas ao mesmo aponamento
		Map<String, Apontamento> apontamentoPorView = new HashMap<String, Apontamento>();
		
		for (PlanoManutencaoPreventivaReportView reportView : reportData) {
			String id = reportView.getId();
			// Rows sharing an id reuse the entry fetched for the first of them, because the map is
			// keyed by the view id.
			Apontamento apontamento = apontamentoPorView.get(id);
			if (apontamento == null) {
				apontamento = apontamentoManutencaoDAO.getUltimoApontamento(reportView.getIdPontoVerificacaoMaquina(), filter.getDtExecucaoInicial(), filter.getDtExecucaoFinal());
				apontamentoPorView.put(id, apontamento);
			}
			// Rows with no entry in the range keep their last-check fields unset.
			if (apontamento == null) {
				continue;
			}
			reportView.setDtUltimaVerificacao( apontamento.getDtHrSaida() );
			reportView.setNmResponsavelUltimaVerificacao( apontamento.getFuncionario().getNmFuncionario() );
		}
		
		// Sorting happens after enrichment, using the view's natural order on the DAO's list in
		// place.
		Collections.sort(reportData);
		return reportData;
	}
	
}
