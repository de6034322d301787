/*
 * Builds unsaved training-schedule suggestions and later saves a batch of schedules. There are
 * three suggestion paths: theoretical schedules for one employee across the trainings linked to
 * the company and the given operations, theoretical schedules for one training across all active
 * employees, and practical schedules for one employee across all active production operations.
 * Each path skips pairs that already have an open schedule. Each path also copies the last closed
 * schedule's date, and for trainings its version, into the suggestion. Nothing is written until
 * save is called with the generator's schedule list.
 */
package com.renlera.rh.service;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.config.database.DAO;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;
import com.renlera.enums.TeoricoPratico;
import com.renlera.manutencao.service.OperacaoManutencaoService;
import com.renlera.parametros.service.ParametroManutencaoService;
import com.renlera.pcp.service.OperacaoProducaoService;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.domain.GeradorAgendamentoTreinamento;
import com.renlera.rh.domain.Treinamento;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class GeradorAgendamentoTreinamentoService {

	@Resource
	protected DAO dao;
	@Resource
	protected FuncionarioService funcionarioService;
	@Resource
	protected OperacaoProducaoService operacaoProducaoService;
	@Resource
	protected OperacaoManutencaoService operacaoManutencaoService;
	@Resource
	protected AgendamentoTreinamentoService agendamentoTreinamentoService;
	@Resource
	protected ParametroManutencaoService parametroManutencaoService;
	@Resource
	protected TreinamentoService treinamentoService;

	/**
	 * Each schedule is saved through the schedule service, in list order, inside this one
	 * transaction.
	 */
	@Transactional
	public void save(GeradorAgendamentoTreinamento gerador) {
		for (AgendamentoTreinamento agendamentoTreinamento : gerador
				.getAgendamentos()) {
			agendamentoTreinamentoService.save(agendamentoTreinamento);
		}
	}

	public List<AgendamentoTreinamento> getSugestoesAgendamentoTeoricoPratico(
			GeradorAgendamentoTreinamento gerador) {
		List<Operacao> operacoes = gerador.getOperacoes();
		Funcionario funcionario = gerador.getFuncionario();
		List<AgendamentoTreinamento> result = new ArrayList<AgendamentoTreinamento>();
		// With no employee or no operations there is nothing to match, so an empty list is
		// returned.
		if (funcionario != null && !CollectionUtils.isEmpty(operacoes)) {
			// Copying into a set drops trainings returned by more than one relation query, so each
			// training yields at most one suggestion.
			Set<Treinamento> treinamentos = new HashSet<Treinamento>();
			treinamentos.addAll(treinamentoService.getTreinamentosRelacionados(
					gerador.getEmpresa(), operacoes));
			for (Treinamento treinamento : treinamentos) {
				if (agendamentoTreinamentoService.existeAgendamentoEmAberto(
						funcionario, treinamento)) {
					continue;
				}
				AgendamentoTreinamento agendamento = new AgendamentoTreinamento();
				agendamento.setDmTipoAgendamento(TeoricoPratico.TEORICO);
				agendamento.setDmSituacao(AbertoEncerrado.ABERTO);
				agendamento.setFuncionario(funcionario);
				agendamento.setTreinamento(treinamento);
				// The version comes from the training's current quality revision, or 0 as handled
				// in getVersao.
				Integer versao = this.getVersao(treinamento);
				agendamento.setVersao(versao);
				AgendamentoTreinamento ultimoAgendamento = this.agendamentoTreinamentoService
						.getUltimoAgendamentoEncerrado(funcionario, treinamento);
				if (ultimoAgendamento != null) {
					agendamento.setUltimaVersao(ultimoAgendamento.getVersao());
					agendamento.setUltimaDataTreinamento(ultimoAgendamento
							.getDtFinal());
					// In this path, only suggestions with a previous closed schedule are marked
					// selected. First-time trainings are not marked.
					agendamento.setSelected(true);
				}
				result.add(agendamento);
			}
			return result;
		} else {
			return result;
		}
	}
	
	public List<AgendamentoTreinamento> getSugestoesAgendamentoTeorico(
			GeradorAgendamentoTreinamento gerador) {
		List<AgendamentoTreinamento>result = new ArrayList<>();
		// If no training is chosen, there are no suggestions.
		if(gerador.getTreinamento()==null){
			return result;
		}
		List<Funcionario> funcionarios = this.getFuncionariosAtivos();
		// The training is reloaded by id through the generic DAO rather than using the instance
		// held by the generator.
		Treinamento treinamento =this.dao.get(Treinamento.class, gerador.getTreinamento().getIdTreinamento());
		for (Funcionario funcionario : funcionarios) {
			if (agendamentoTreinamentoService.existeAgendamentoEmAberto(
					funcionario, treinamento)) {
				continue;
			}
			AgendamentoTreinamento agendamento = new AgendamentoTreinamento();
			agendamento.setDmTipoAgendamento(TeoricoPratico.TEORICO);
			agendamento.setDmSituacao(AbertoEncerrado.ABERTO);
			agendamento.setFuncionario(funcionario);
			agendamento.setTreinamento(treinamento);
			Integer versao = this.getVersao(treinamento);
			agendamento.setVersao(versao);
			AgendamentoTreinamento ultimoAgendamento = this.agendamentoTreinamentoService
					.getUltimoAgendamentoEncerrado(funcionario, treinamento);
			// Unlike the theoretical-practical path, a previous schedule here does not mark the
			// suggestion as selected.
			if (ultimoAgendamento != null) {
				agendamento.setUltimaVersao(ultimoAgendamento.getVersao());
				agendamento.setUltimaDataTreinamento(ultimoAgendamento
						.getDtFinal());
			}
			result.add(agendamento);
		}
		return result;
	}

	// Falls back to 0 when the training has no quality artifact or current revision
	private Integer getVersao(Treinamento treinamento) {
		try {
			Integer versao = treinamento.getArtefatoQualidade()
					.getRevisaoAtual().getNrRevisao();
			return versao;
		} catch (NullPointerException ex) {
			return 0;
		}
	}

	private List<Funcionario> getFuncionariosAtivos() {
		Funcionario funcionarioExemplo = new Funcionario();
		funcionarioExemplo.setDmSituacao(AtivoInativo.ATIVO);
		List<Funcionario> funcionarios = funcionarioService
				.getByExample(funcionarioExemplo);
		// Sorting relies on the employee type's natural ordering, so suggestions come out in that
		// order.
		Collections.sort(funcionarios);
		return funcionarios;
	}

	public List<AgendamentoTreinamento> getSugestoesAgendamentoPratico(
			GeradorAgendamentoTreinamento gerador) {
		List<AgendamentoTreinamento> result = new ArrayList<AgendamentoTreinamento>();
		Funcionario funcionario = gerador.getFuncionario();
		// A set removes duplicate operations. Its iteration order is not defined, so the order of
		// suggestions can vary between calls.
		Set<Operacao> operacoesAtivas = new HashSet<Operacao>();
		operacoesAtivas.addAll(operacaoProducaoService.getOperacoesAtivas());
		for (Operacao operacao : operacoesAtivas) {
			if (agendamentoTreinamentoService.existeAgendamentoEmAberto(
					funcionario, operacao)) {
				continue;
			}
			AgendamentoTreinamento agendamento = new AgendamentoTreinamento();
			agendamento.setDmTipoAgendamento(TeoricoPratico.PRATICO);
			agendamento.setDmSituacao(AbertoEncerrado.ABERTO);
			agendamento.setFuncionario(funcionario);
			// Practical schedules are created with evaluation switched off and start today. The
			// theoretical paths set a version and no start date.
			agendamento.setDmAvaliarTreinamento(SimNao.NAO);
			agendamento.setOperacao(operacao);
			agendamento.setDtInicial(new LocalDate());
			AgendamentoTreinamento ultimoAgendamento = this.agendamentoTreinamentoService
					.getUltimoAgendamentoEncerrado(funcionario, operacao);
			if (ultimoAgendamento != null) {
				agendamento.setUltimaDataTreinamento(ultimoAgendamento
						.getDtFinal());
			}
			result.add(agendamento);
		}
		return result;
	}
}
