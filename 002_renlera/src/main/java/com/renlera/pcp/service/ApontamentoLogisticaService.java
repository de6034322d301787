/*
 * Manages logistics time entries. save stamps each entry with the dispatch activity from
 * AtividadeService, validates it and passes it to ApontamentoService for persistence inside a
 * transaction, while delete goes straight to ApontamentoService. Reads and queries go to
 * ApontamentoLogisticaDAO. The elapsed-time helpers load a dispatch or a purchase receiving
 * booking and return its stored total, and one of them converts hours to seconds.
 */
package com.renlera.pcp.service;

import com.renlera.apontamento.domain.Atividade;
import com.renlera.apontamento.service.ApontamentoService;
import com.renlera.apontamento.service.AtividadeService;
import com.renlera.compras.dao.AgendamentoRecebimentoCompraDAO;
import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.pcp.dao.ApontamentoLogisticaDAO;
import com.renlera.pcp.dao.DespachoProgramacaoDAO;
import com.renlera.pcp.domain.ApontamentoLogistica;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.service.validation.ApontamentoLogisticaSaveValidationStack;
import com.renlera.util.Calculadora;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApontamentoLogisticaService {

	@Resource
	private DespachoProgramacaoDAO despachoProgramacaoDAO;

	@Resource
	private AgendamentoRecebimentoCompraDAO agendamentoRecebimentoCompraDAO;

	@Resource
	private ApontamentoLogisticaDAO apontamentoLogisticaDAO;

	@Resource
	private ApontamentoService apontamentoService;

	@Resource
	private RenleraValidationHandler validationHandler;

	@Resource
	private AtividadeService  atividadeService;


	@Transactional
	public ApontamentoLogistica save(ApontamentoLogistica apontamento) {
		// The dispatch activity replaces any activity already on the entry. It is set before
		// validation so that the checks see it.
		Atividade atividade = atividadeService.getAtividadeDespacho();
		apontamento.setAtividade(atividade);

		// Validation runs before the save, inside the same transaction.
		new ApontamentoLogisticaSaveValidationStack(apontamento, validationHandler).validate();

		apontamentoService.save(apontamento);
		return apontamento;
	}

	@Transactional
	public void delete(ApontamentoLogistica apontamento) {
		// Delete does no activity lookup and runs no validation stack, unlike save.
		apontamentoService.delete(apontamento);
	}

	public ApontamentoLogistica get(Long id) {
		ApontamentoLogistica apontamento = apontamentoLogisticaDAO.get(id);
		// Every dispatch linked to the loaded entry is flagged as selected before the entry is
		// returned.
		for (DespachoProgramacao despacho : apontamento.getDespachos()) {
			despacho.setSelected(true);
		}
		return apontamento;
	}

	public List<ApontamentoLogistica> getByExample(ApontamentoLogistica example) {
		return apontamentoLogisticaDAO.queryByExample(example);
	}

	public void initialize(ApontamentoLogistica apontamento) {
		apontamentoLogisticaDAO.initialize(apontamento);
	}

	public Double getTempoDecorridoEmHorasDespacho(Integer id) {
		DespachoProgramacao despachoProgramacao = despachoProgramacaoDAO.get(id);
		// Returns the dispatch's stored considered total in hours; no time arithmetic happens in
		// this method.
		return despachoProgramacao.getTempoTotalConsiderado();
	}

	public Double getTempoDecorridoEmHorasAgendamentoRecebimento(Integer id) {
		AgendamentoRecebimentoCompra agendamento = agendamentoRecebimentoCompraDAO.get(id);
		return agendamento.getTempoTotalConsiderado();
	}

	public Long getTempoDecorridoEmSegundosDespacho(Integer idDespachoProgramacao) {
		Double tempoHoras = getTempoDecorridoEmHorasDespacho(idDespachoProgramacao);
		// Hours are multiplied by 3600 and truncated to a long, so 1.5 hours gives 5400 seconds.
		return Calculadora.multiplicar(tempoHoras, 3600,0).longValue();
	}

	public List<ApontamentoLogistica> getApontamentos(DespachoProgramacao despachoProgramacao) {
		List<ApontamentoLogistica> result = apontamentoLogisticaDAO.queryApontamentos(despachoProgramacao);
		return result;
	}

	public List<ApontamentoLogistica> getApontamentos(AgendamentoRecebimentoCompra agendamento) {
		List<ApontamentoLogistica> result = apontamentoLogisticaDAO.queryApontamentos(agendamento);
		return result;
	}

	/**
	 * The DAO supplies the time of the latest entry recorded for the given programacao.
	 */
	public LocalDateTime getDtUltimoApontamento(Programacao programacao) {
		return apontamentoLogisticaDAO.getDtUltimoApontamento(programacao);
	}
}
