/*
 * Computes the remaining scheduling need of each operation, grouped by production sector. Items
 * come from three management views (not started, in progress, production finished) and become
 * NecessidadeProgramacaoOperacao objects. From each one's remaining seconds, the time already
 * placed in employee agendas between the date of the last production entry and the target date is
 * subtracted. Needs are then grouped by sector code and the sectors are returned sorted. The other
 * methods are thin DAO wrappers.
 */
package com.renlera.pcp.service;

import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.dao.OperacaoProgramacaoDAO;
import com.renlera.pcp.domain.GerenciamentoOperacaoProgramacaoFilter;
import com.renlera.pcp.domain.GerenciamentoOperacaoProgramacaoItem;
import com.renlera.pcp.domain.NecessidadeProgramacaoOperacao;
import com.renlera.pcp.domain.NecessidadeProgramacaoSetor;
import com.renlera.pcp.domain.OperacaoProducao;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.pcp.domain.SetorProducao;
import com.renlera.util.Calculadora;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OperacaoProgramacaoService {

	@Resource
	protected OperacaoProgramacaoDAO operacaoProgramacaoDAO;
	
	@Resource
	protected GerenciamentoOperacaoProgramacaoService gerenciamentoOperacaoProgramacaoService;
	
	@Resource
	protected ProgramacaoAgendaFuncionarioService programacaoAgendaFuncionarioService;
	
	@Resource
	protected ApontamentoProducaoService apontamentoProducaoService;
	
	public List<NecessidadeProgramacaoSetor> getOperacoesParaProgramacao(Empresa empresa, LocalDate dtProgramacao) {
		// Passes a null sector on to the filter built in getNecessidades.
		return getOperacoesParaProgramacao(empresa, dtProgramacao, null);
	}
	
	public List<NecessidadeProgramacaoSetor> getOperacoesParaProgramacao(Empresa empresa, LocalDate dtProgramacao, SetorProducao setorProducao) {
		Map<String, NecessidadeProgramacaoSetor> result = new HashMap<String, NecessidadeProgramacaoSetor>();
		
		List<NecessidadeProgramacaoOperacao> necessidades = getNecessidades(empresa, dtProgramacao, setorProducao);

		// Needs are sorted once here, so each sector receives them in their natural order.
		Collections.sort(necessidades);
		
		LocalDateTime dtHrEntradaUltimoApontamento = apontamentoProducaoService.getDtHrEntradaUltimoApontamento(dtProgramacao);
		// The lower bound is the date part of the last production entry; with no entry it stays
		// null and is passed as null.
		LocalDate dtLimiteInferior = dtHrEntradaUltimoApontamento != null ? dtHrEntradaUltimoApontamento.toLocalDate() : null;
		LocalDate dtLimiteSuperior = dtProgramacao;
		
		Map<Integer, Long> tempoProgramadoPorIdOperacaoProgramacao =
			programacaoAgendaFuncionarioService.getTempoProgramadoPorIdOperacaoProgramacao(
	            dtLimiteInferior,
	            dtLimiteSuperior
		);
		
		for (NecessidadeProgramacaoOperacao necessidade : necessidades) {
			// The parameter is reused: after the query, each need's sector comes from its own
			// programacao, not from the argument.
			setorProducao = necessidade.getOperacaoProgramacao().getProgramacao().getSetorProducao();
			String nmSetor = setorProducao.getCdSetor();
			
			// Grouping is keyed by sector code, so needs whose sectors share a cdSetor end up in
			// one group.
			NecessidadeProgramacaoSetor setor = result.get(nmSetor);
			if (setor == null) {
				setor = new NecessidadeProgramacaoSetor(setorProducao);
				result.put(nmSetor, setor);
			}
			
			// Null when the agenda map has no time for this OperacaoProgramacao.
			Long tempoProgramacoesAnteriores = tempoProgramadoPorIdOperacaoProgramacao.get(
				necessidade
					.getOperacaoProgramacao()
					.getIdOperacaoProgramacao()
			);
			
			Double tempoFaltanteSegundos = Calculadora.subtrair(
				necessidade.getTempoFaltanteSegundos(),
				tempoProgramacoesAnteriores,
				0
			);

			// The subtraction result is truncated to an int. For example, 3600 remaining seconds
			// minus 1200 already scheduled stores 2400.
			necessidade.setTempoFaltanteSegundos(tempoFaltanteSegundos.intValue());
			
			setor.add(necessidade);
		}
		
		List<NecessidadeProgramacaoSetor> resultList = new ArrayList<NecessidadeProgramacaoSetor>(result.values());
		// Sectors are returned in the natural order of NecessidadeProgramacaoSetor, not in the
		// order they were created.
		Collections.sort(resultList);
		return resultList;
	}

	private List<NecessidadeProgramacaoOperacao> getNecessidades(Empresa empresa, LocalDate dtLimite, SetorProducao setorProducao) {
		GerenciamentoOperacaoProgramacaoFilter filter = new GerenciamentoOperacaoProgramacaoFilter();
		filter.setEmpresa(empresa);
		filter.setDtLimiteApontamentos(dtLimite);
		filter.setSetorProducao(setorProducao);
		filter.setShowInformacoesInformacoesFuncionarios(false);
		// Employee information is also switched off, so the views return only what the need
		// calculation reads.
		filter.setShowPendencias(false); // Não retorna pendências.
		
		List<NecessidadeProgramacaoOperacao> operacoes = new ArrayList<NecessidadeProgramacaoOperacao>();
		
		// Each view is timed in milliseconds, and the three timings are logged together
		// afterwards.
		long inicial = Calendar.getInstance().getTimeInMillis();
		operacoes.addAll(extractNecessidades(gerenciamentoOperacaoProgramacaoService.getViewNaoIniciados(filter).getItensNaoIniciados()));
		long tempoNaoIniciados = Calendar.getInstance().getTimeInMillis() - inicial;
		
		inicial = Calendar.getInstance().getTimeInMillis();
		operacoes.addAll(extractNecessidades(gerenciamentoOperacaoProgramacaoService.getViewEmAndamento(filter).getItensEmAndamento()));
		long tempoEmAndamento = Calendar.getInstance().getTimeInMillis() - inicial;
		
		inicial = Calendar.getInstance().getTimeInMillis();
		operacoes.addAll(extractNecessidades(gerenciamentoOperacaoProgramacaoService.getViewEncerradosProducao(filter).getItensEncerradosProducao()));
		long tempoEncerradosProducao = Calendar.getInstance().getTimeInMillis() - inicial;
				
		String message = String.format(
			"Not started: %d | In production: %d | Finished: %d ",
			tempoNaoIniciados,
			tempoEmAndamento,
			tempoEncerradosProducao
		);
		Logger.getLogger(getClass()).info(message);
		return operacoes;
	}
	
	/**
	 * Copies partial performance, the operation's standard employee count, elapsed hours and
	 * remaining seconds from each item. Scheduled time starts at 0.
	 */
	private List<NecessidadeProgramacaoOperacao> extractNecessidades(List<GerenciamentoOperacaoProgramacaoItem> itens) {
		List<NecessidadeProgramacaoOperacao> result = new ArrayList<NecessidadeProgramacaoOperacao>();
		for (GerenciamentoOperacaoProgramacaoItem item : itens) {
			NecessidadeProgramacaoOperacao necessidade = new NecessidadeProgramacaoOperacao();
			necessidade.setDesempenhoParcial(item.getDesempenhoOperacao().getDesempenho());
			necessidade.setOperacaoProgramacao(item.getOperacaoProgramacao());
			necessidade.setQuantidadeFuncionarios(item.getOperacaoProgramacao().getOperacaoProducao().getQuantidadePadraoFuncionarios());
			necessidade.setTempoDecorridoHoras(item.getOperacaoProgramacao().getTempos().getTempoDecorridoEmHoras());
			necessidade.setTempoFaltanteSegundos(item.getOperacaoProgramacao().getTempos().getTempoFaltanteEmSegundos());
			necessidade.setTempoProgramadoSegundos(0);
			result.add(necessidade);
		}

		return result;
	}

	public OperacaoProgramacao getOperacao(Programacao programacao, OperacaoProducao operacaoProducao) {
		// Unsaved or missing arguments return null without querying the DAO.
		if (programacao == null || programacao.getIdProgramacao() == null) {
			return null;
		}
		if (operacaoProducao == null || operacaoProducao.getIdOperacao() == null) {
			return null;
		}
		
		return getOperacao(programacao.getIdProgramacao(), operacaoProducao.getIdOperacao());
	}

	public OperacaoProgramacao getOperacao(Integer idProgramacao, Integer idOperacaoProducao) {
		return operacaoProgramacaoDAO.getOperacao(idProgramacao, idOperacaoProducao);
	}

	public Integer getProximaSequencia(Programacao programacao) {
		return operacaoProgramacaoDAO.getProximaSequencia(programacao);
	}

	public OperacaoProgramacao getOperacaoDaPrimeiraProgramacaoAtiva(OperacaoProducao operacaoProducao) {
		return operacaoProgramacaoDAO.getOperacaoDaPrimeiraProgramacaoAtiva(operacaoProducao);
	}

	@Transactional
	public void save(OperacaoProgramacao operacaoProgramacao) {
		operacaoProgramacaoDAO.save(operacaoProgramacao);
	}
	
}
