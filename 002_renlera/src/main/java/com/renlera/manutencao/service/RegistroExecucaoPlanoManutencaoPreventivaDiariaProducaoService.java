/*
 * Fetches the rows of the daily production preventive-plan execution report for a filter.
 */
package com.renlera.manutencao.service;

import com.renlera.manutencao.dao.RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoDAO;
import com.renlera.manutencao.domain.RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoFilter;
import com.renlera.manutencao.domain.RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoView;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoService {

	@Resource
	protected RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoDAO registroExecucaoPlanoManutencaoPreventivaDiariaProducaoDAO;
	
	/**
	 * All filtering happens in the DAO query, and the list is returned as it comes, without
	 * sorting or further processing.
	 */
	public List<RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoView> getReportData(RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoFilter filter) {
		List<RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoView> result = registroExecucaoPlanoManutencaoPreventivaDiariaProducaoDAO.queryReportData(filter);
		return result;
	}
	
}
