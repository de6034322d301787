/*
 * Maps each grouping of the monitored-hours distribution to the injected Spring bean that queries
 * its rows. The report service calls build once for every enum constant and concatenates the
 * results, so each constant needs a case here. The return type requires every one of the eight
 * beans to implement the common query interface.
 */
package com.renlera.apontamento.service;

import com.renlera.apontamento.domain.AgrupamentoDistribuicaoHoraMonitorada;
import com.renlera.exceptions.RenleraException;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class IndicadorHorasMonitoradasAgrupamentoFactory {

	@Resource
	private AtividadeGeralImprodutivaAgrupamentoService atividadeGeralImprodutivaAgrupamentoService;
	@Resource
	private AtividadeGeralProdutivaAgrupamentoService atividadeGeralProdutivaAgrupamentoService;
	@Resource
	private AtividadePedAgrupamentoReportService atividadePedAgrupamentoReportService;
	@Resource
	private AvaliacaoTreinamentoAgrupamentoReportService avaliacaoTreinamentoAgrupamentoReportService;
	@Resource
	private DespachoProgramacaoAgrupamentoReportService despachoProgramacaoAgrupamentoReportService;
	@Resource
	private ManutencaoAgrupamentoReportService manutencaoAgrupamentoReportService;
	@Resource
	private ProducaoAgrupamentoReportService producaoAgrupamentoReportService;
	@Resource
	private TreinamentoTeoricoAgrupamentoReportService treinamentoTeoricoAgrupamentoReportService;
	
	/**
	 * Returns the same injected bean for a given grouping on every call. A null argument throws a
	 * NullPointerException at the switch, before any case is checked.
	 */
	public IndicadorHorasMonitoradasAgrupamentoService build(AgrupamentoDistribuicaoHoraMonitorada agrupamento){
		switch (agrupamento) {
			case ATIVIDADE_GERAL_IMPRODUTIVA:		
				return atividadeGeralImprodutivaAgrupamentoService;
			case ATIVIDADE_GERAL_PRODUTIVA:
				return atividadeGeralProdutivaAgrupamentoService;
			case ATIVIDADE_PED:
				return atividadePedAgrupamentoReportService;
			case AVALIACAO_TREINAMENTO:
				return avaliacaoTreinamentoAgrupamentoReportService;
			case DESPACHO_PROGRAMACAO:
				return despachoProgramacaoAgrupamentoReportService;
			case MANUTENCAO:
				return manutencaoAgrupamentoReportService;
			case PRODUCAO:
				return producaoAgrupamentoReportService;
			case TERINAMENTO_TEORICO:
				return treinamentoTeoricoAgrupamentoReportService;
			// Reached by any enum constant that has no case above. Because createReportList loops
			// over every constant, this exception stops the whole report.
			default:
				throw new RenleraException();			
		}
	}
}
