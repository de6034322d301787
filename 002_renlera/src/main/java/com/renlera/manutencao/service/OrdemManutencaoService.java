/*
 * Manages maintenance orders on top of the CRUD template. save validates, numbers and stores an
 * order under a numbering lock; get can attach realized time per operation from labour entries;
 * delete first removes canceled closings. getHistorico merges opening, labour, operation-closing
 * and closing events into one sorted timeline, and reabrir reopens an order by deleting its
 * closing.
 */
package com.renlera.manutencao.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.domain.EventoHistorico;
import com.renlera.geral.service.ArquivoService;
import com.renlera.manutencao.dao.OrdemManutencaoDAO;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.domain.EncerramentoOperacaoOrdemManutencao;
import com.renlera.manutencao.domain.EncerramentoOrdemManutencao;
import com.renlera.manutencao.domain.OperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.manutencao.service.validation.OrdemManutencaoSaveValidationStack;
import com.renlera.util.TransacaoLock;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrdemManutencaoService extends RenleraCRUDServiceTemplate<OrdemManutencao> {

	@Resource
	protected OrdemManutencaoDAO ordemManutencaoDAO;
	
	@Resource
	protected NumeradorOrdemManutencao numeradorOrdemManutencao;

	@Resource
	protected ApontamentoManutencaoService apontamentoManutencaoService;
	
	@Resource
	protected EncerramentoOperacaoOrdemManutencaoService encerramentoOperacaoOrdemManutencaoService;
	
	@Resource
	protected EncerramentoOrdemManutencaoService encerramentoOrdemManutencaoService;

	@Resource
	protected ArquivoService arquivoService;
	
	/**
	 * When this field is set, this stack is returned for every save in place of one built for the
	 * given order.
	 */
	protected OrdemManutencaoSaveValidationStack saveValidationStack;

	private final TransacaoLock numeracaoLock = new TransacaoLock();
	
	@Override
	protected RenleraCRUDDAO<OrdemManutencao> getCRUDDAO() {
		return ordemManutencaoDAO;
	}
	
	/**
	 * The lock is taken before validation and numbering, so the next number of the year is read
	 * and assigned after it is acquired. Numbering runs after validation, so an invalid order
	 * draws no number.
	 */
	@Transactional
	@Override
	public OrdemManutencao save(OrdemManutencao ordemManutencao) {
		numeracaoLock.lock();
		getBeforeSaveValidationStack(ordemManutencao).validate();
		numeradorOrdemManutencao.numerar(ordemManutencao);
		
		arquivoService.synchronizeArquivos(ordemManutencao);
		ordemManutencaoDAO.save(ordemManutencao);
		
		return ordemManutencao;
	}
	
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(OrdemManutencao ordemManutencao) {
		if (saveValidationStack != null) {
			return saveValidationStack;
		}
		return new OrdemManutencaoSaveValidationStack(handler, ordemManutencao);
	}
	
	/**
	 * With consultarTempoRealizado false, the order comes back as stored, without realized times
	 * filled in.
	 */
	public OrdemManutencao get(Integer id, boolean consultarTempoRealizado) {
		OrdemManutencao ordemManutencao = ordemManutencaoDAO.get(id);
		if (consultarTempoRealizado) {
			updateTempoRealizado(ordemManutencao);
		}
		return ordemManutencao;
	}
	
	private void updateTempoRealizado(OrdemManutencao ordemManutencao) {
		Map<Integer, Double> tempoPorIdOperacao = apontamentoManutencaoService.getTempoRealizadoPorOperacao(ordemManutencao);
		for (OperacaoOrdemManutencao operacao : ordemManutencao.getOperacoes()) {
			// Times are looked up by operation id, and an operation with no labour entries gets 0
			// rather than null.
			Double tempoRealizado = tempoPorIdOperacao.get(operacao.getIdOperacaoOrdemManutencao());
			if (tempoRealizado == null) {
				tempoRealizado = 0d;
			}
			operacao.setTempoRealizado(tempoRealizado);
		}
	}
	
	@Override
	@Transactional
	public void delete(OrdemManutencao ordemManutencao) {
		encerramentoOperacaoOrdemManutencaoService.deleteEncerramentosCancelados(ordemManutencao);
		encerramentoOrdemManutencaoService.deleteEncerramentosCancelados(ordemManutencao);
		super.delete(ordemManutencao);
	}
	
	public List<EventoHistorico> getHistorico(OrdemManutencao ordemManutencao) {
		List<EventoHistorico> result = new ArrayList<EventoHistorico>();
		
		// A null order, one without an id, or an id no longer found all yield an empty list
		// instead of an error.
		if (ordemManutencao == null || ordemManutencao.getIdOrdemManutencao() == null) {
			return result;
		}
		
		ordemManutencao = ordemManutencaoDAO.get( ordemManutencao.getIdOrdemManutencao() );
		if (ordemManutencao == null) {
			return result;
		}
		
		// Criação
		result.add( ordemManutencao.toEventoHistoricoAbertura() );
		
		// Atendimentos
		List<ApontamentoManutencao> apontamentos = apontamentoManutencaoService.getApontamentos(ordemManutencao);
		for (ApontamentoManutencao apontamentoManutencao : apontamentos) {
			result.add( apontamentoManutencao.toEventoHistorico() );
		}
		
		// Encerramento de operação
		List<EncerramentoOperacaoOrdemManutencao> encerramentosOperacoes = encerramentoOperacaoOrdemManutencaoService.getEncerramentosOperacoes(ordemManutencao);
		for (EncerramentoOperacaoOrdemManutencao encerramentoOperacao : encerramentosOperacoes) {
			result.add( encerramentoOperacao.toEventoHistorico() );
		}
		
		
		// Encerramento
		List<EncerramentoOrdemManutencao> encerramentos = encerramentoOrdemManutencaoService.getEncerramentos(ordemManutencao);
		for (EncerramentoOrdemManutencao encerramento : encerramentos) {
			// A single closing may contribute several events, hence addAll.
			result.addAll( encerramento.toEventosHistoricos() );
		}
		
		// Events are collected one kind at a time, so this final sort by EventoHistorico's natural
		// order is what interleaves them into one timeline.
		Collections.sort(result);
		return result;
	}

	/**
	 * Reloads the order by id, so only the argument's id matters, and then deletes its closing
	 * record.
	 */
	@Transactional
	public void reabrir(OrdemManutencao ordemManutencao) {
		ordemManutencao = get(ordemManutencao.getIdOrdemManutencao());
		encerramentoOrdemManutencaoService.delete(ordemManutencao.getEncerramento());
	}
	
}
