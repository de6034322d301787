/*
 * Builds a printable view of a maintenance order. The order is reloaded by id, and its operations
 * that have a positive planned time become view rows. Its materials come from the material DAO.
 * Its time entries get display names filled in, and their hours are summed per operation into
 * those rows. Orders in the ABERTA situation also get blank material and time-entry rows appended.
 */
package com.renlera.manutencao.service;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.config.database.DAO;
import com.renlera.enums.SituacaoOrdemManutencao;
import com.renlera.manutencao.dao.MaterialOrdemManutencaoDAO;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.domain.MaterialOrdemManutencao;
import com.renlera.manutencao.domain.OperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OperacaoOrdemManutencaoReportView;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencaoReportView;
import com.renlera.util.Calculadora;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class OrdemManutencaoReportService {
	
	@Resource
	protected DAO dao;
	
	@Resource
	protected ApontamentoManutencaoService apontamentoManutencaoService;
	
	@Resource
	protected MaterialOrdemManutencaoDAO materialOrdemManutencaoDAO;
	
	public OrdemManutencaoReportView toReportView(OrdemManutencao ordemManutencao) {
		// The order is reloaded by id, so the argument only needs its id set and the view reflects
		// the stored state.
		ordemManutencao = dao.get(OrdemManutencao.class, ordemManutencao.getIdOrdemManutencao());
		OrdemManutencaoReportView view = new OrdemManutencaoReportView(ordemManutencao);
		view.setOperacoes( getOperacoesDTO(ordemManutencao) );
		view.setRequisicoesCompras( getRequisicoesCompras(ordemManutencao) );
		// This must run after setOperacoes, because it looks up the operation rows already in the
		// view to set their realized time.
		updateApontamentos(view, ordemManutencao);
		return view;
	}

	private List<OperacaoOrdemManutencaoReportView> getOperacoesDTO(OrdemManutencao ordemManutencao) {
		List<OperacaoOrdemManutencaoReportView> result = new ArrayList<>();
		if (CollectionUtils.isEmpty(ordemManutencao.getOperacoes())) {
			return result;
		}
		for (OperacaoOrdemManutencao operacao : ordemManutencao.getOperacoes()) {
			// Operations with null, zero or negative planned time get no row, so any hours logged
			// against them are summed but never shown as a total.
			if (operacao.getTempoPrevisto() != null && operacao.getTempoPrevisto() > 0d) {
				result.add(new OperacaoOrdemManutencaoReportView(operacao));
			}
		}
		return result;
	}
	
	private List<MaterialOrdemManutencao> getRequisicoesCompras(OrdemManutencao ordemManutencao) {
		List<MaterialOrdemManutencao> result = new ArrayList<>();
		result.addAll( materialOrdemManutencaoDAO.queryMateriais(ordemManutencao) );
		// Only ABERTA orders get three empty material rows, placed after the queried ones.
		if (SituacaoOrdemManutencao.ABERTA == ordemManutencao.getDmSituacao()) {
			for (int i = 0; i < 3; i++) {
				result.add(new MaterialOrdemManutencao());
			}
		}
		return result;
	}
	
	private void updateApontamentos(OrdemManutencaoReportView view, OrdemManutencao ordemManutencao) {
		List<ApontamentoManutencao> apontamentos = apontamentoManutencaoService.getApontamentos(ordemManutencao);
		Map<Operacao, Double> tempoPorOperacao = new HashMap<Operacao, Double>();
		for (ApontamentoManutencao apontamento : apontamentos) {
			Operacao operacao = apontamento.getOperacao();
			
			apontamento.setNmOperacao(operacao.getNmOperacao());
			
			if (apontamento.getFuncionario() != null) {
				apontamento.setNmFuncionario( apontamento.getFuncionario().getNmFuncionario() );
			}
			if (apontamento.getTerceiro() != null) {
				apontamento.setNmClienteFornecedorTerceiro( apontamento.getTerceiro().getClienteFornecedor().getNmRazaoSocial() );
				apontamento.setNmTerceiro( apontamento.getTerceiro().getNmContato() );
			}
			
			// The hours are refreshed before the sum below reads getTempoHoras.
			apontamento.refreshTempoHoras();
			
			// Para atualizar o totalizador
			Double tempoTotal = tempoPorOperacao.get(operacao);
			if (tempoTotal == null) {
				tempoTotal = 0d;
			}
			// The map groups entries by Operacao equality, so entries of 1.5 and 0.25 hours for
			// the same operation total 1.75, with scale 2 passed to the sum.
			tempoTotal = Calculadora.somar(tempoTotal, apontamento.getTempoHoras(), 2);
			tempoPorOperacao.put(operacao, tempoTotal);
		}
		
		for (Operacao operacao : tempoPorOperacao.keySet()) {
			OperacaoOrdemManutencaoReportView operacaoDTO = view.getOperacaoDTO(operacao);
			// Operations missing from the view because they were filtered out return null here and
			// are skipped.
			if (operacaoDTO != null) {
				operacaoDTO.setTempoRealizado( tempoPorOperacao.get(operacao) );
			}
		}
		
		// The six blank entries are added after the totals are computed, so they never affect the
		// sums.
		if (SituacaoOrdemManutencao.ABERTA == ordemManutencao.getDmSituacao()) {
			for (int i = 0; i < 6; i++) {
				apontamentos.add(new ApontamentoManutencao());
			}
		}
		
		view.setApontamentos(apontamentos);
	}
	
}
