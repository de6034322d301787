/*
 * Assembles the production-management view of scheduled operations, split into four lists: not
 * started, in progress, closed by production and closed by supervision. Each list comes from its
 * own DAO query under the same filter. It then passes through updateDesempenho, which attaches
 * performance and open apontamento counts to every item, and per-worker figures and open
 * pendências when the filter asks for them. getView(filter) runs all four queries, while the
 * single-list methods let a caller refresh one section alone.
 */
package com.renlera.pcp.service;

import com.renlera.pcp.dao.GerenciamentoOperacaoProgramacaoDAO;
import com.renlera.pcp.domain.DesempenhoFuncionario;
import com.renlera.pcp.domain.GerenciamentoOperacaoProgramacaoFilter;
import com.renlera.pcp.domain.GerenciamentoOperacaoProgramacaoItem;
import com.renlera.pcp.domain.GerenciamentoOperacaoProgramacaoView;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.rh.domain.Funcionario;

import java.util.Calendar;
import java.util.List;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;

@Service
public class GerenciamentoOperacaoProgramacaoService {
	@Resource
	protected GerenciamentoOperacaoProgramacaoDAO gerenciamentoOperacaoProgramacaoDAO;
	@Resource
	protected CalculadoraDesempenhoApontamentoProducao calculadoraDesempenhoApontamentoProducao;
	@Resource
	protected ApontamentoProducaoService apontamentoProducaoService;
	@Resource
	protected PendenciaOperacaoProgramacaoService pendenciaOperacaoProgramacaoService;
	
	/**
	 * Wraps the programação in a fresh filter, leaving its other fields at their defaults. The
	 * não-iniciados list is then queried a second time and replaces the one already set by
	 * getView(filter).
	 */
	public GerenciamentoOperacaoProgramacaoView getView(Programacao programacao) {
		GerenciamentoOperacaoProgramacaoFilter filter = new GerenciamentoOperacaoProgramacaoFilter();
		filter.setProgramacao(programacao);
		GerenciamentoOperacaoProgramacaoView view = getView(filter);
		view.setItensNaoIniciados(getViewNaoIniciados(filter).getItensNaoIniciados());
		return view;
	}
	
	public GerenciamentoOperacaoProgramacaoView getView(GerenciamentoOperacaoProgramacaoFilter filter) {
		GerenciamentoOperacaoProgramacaoView result = new GerenciamentoOperacaoProgramacaoView();
		// Não Iniciados
		result.setItensNaoIniciados(getViewNaoIniciados(filter).getItensNaoIniciados());
		result.setItensEmAndamento(getViewEmAndamento(filter).getItensEmAndamento());
		result.setItensEncerradosProducao(getViewEncerradosProducao(filter).getItensEncerradosProducao());
		result.setItensEncerradosSupervisao(getViewEncerradosSupervisao(filter).getItensEncerradosSupervisao());
		return result;
	}
	
	public GerenciamentoOperacaoProgramacaoView getViewNaoIniciados(GerenciamentoOperacaoProgramacaoFilter filter) {
		GerenciamentoOperacaoProgramacaoView result = new GerenciamentoOperacaoProgramacaoView();
		// Não Iniciados
		List<GerenciamentoOperacaoProgramacaoItem> itensNaoIniciados = gerenciamentoOperacaoProgramacaoDAO.queryOperacoesNaoIniciadas(filter);
		updateDesempenho(itensNaoIniciados, filter);
		result.setItensNaoIniciados(itensNaoIniciados);
		return result;
	}
	
	public GerenciamentoOperacaoProgramacaoView getViewEmAndamento(GerenciamentoOperacaoProgramacaoFilter filter) {
		GerenciamentoOperacaoProgramacaoView result = new GerenciamentoOperacaoProgramacaoView();
		// Em andamento
		List<GerenciamentoOperacaoProgramacaoItem> itensEmAndamento = gerenciamentoOperacaoProgramacaoDAO.queryOperacoesEmAndamento(filter);
		updateDesempenho(itensEmAndamento, filter);
		result.setItensEmAndamento(itensEmAndamento);
		return result;
	}
		
	public GerenciamentoOperacaoProgramacaoView getViewEncerradosProducao(GerenciamentoOperacaoProgramacaoFilter filter) {
		GerenciamentoOperacaoProgramacaoView result = new GerenciamentoOperacaoProgramacaoView();
		// Encerrados produção
		long inicial = Calendar.getInstance().getTimeInMillis();
		List<GerenciamentoOperacaoProgramacaoItem> itensEncerradosProducao = gerenciamentoOperacaoProgramacaoDAO.queryOperacoesEncerradasProducao(filter);
		long tempoQuery = Calendar.getInstance().getTimeInMillis() - inicial;
		inicial = Calendar.getInstance().getTimeInMillis();
		updateDesempenho(itensEncerradosProducao, filter);
		result.setItensEncerradosProducao(itensEncerradosProducao);
		long tempoDesempenho = Calendar.getInstance().getTimeInMillis() - inicial;
		String message = String.format("Query: %d | Desempenho: %d ", tempoQuery, tempoDesempenho);
		Logger.getLogger(getClass()).info(message);
		return result;
	}
	
	public GerenciamentoOperacaoProgramacaoView getViewEncerradosSupervisao(GerenciamentoOperacaoProgramacaoFilter filter) {
		GerenciamentoOperacaoProgramacaoView result = new GerenciamentoOperacaoProgramacaoView();
		// Encerrados supervisão
		List<GerenciamentoOperacaoProgramacaoItem> itensEncerradosSupervisao = gerenciamentoOperacaoProgramacaoDAO.queryOperacoesEncerradasSupervisao(filter);
		updateDesempenho(itensEncerradosSupervisao, filter);
		result.setItensEncerradosSupervisao(itensEncerradosSupervisao);
		return result;
	}
	
	/**
	 * Changes the items and their OperacaoProgramacao in place. The operation-wide performance is
	 * computed with a null worker and the filter's cut-off date for apontamentos. It must be set
	 * on the item before the descriptions are refreshed. It must also be set on the tempos,
	 * together with the open apontamento count, before tempos.refresh runs.
	 */
	private void updateDesempenho(List<GerenciamentoOperacaoProgramacaoItem> itens, GerenciamentoOperacaoProgramacaoFilter filter) {
		for (GerenciamentoOperacaoProgramacaoItem item : itens) {
			OperacaoProgramacao operacaoProgramacao = item.getOperacaoProgramacao();
			DesempenhoApontamentoProducao desempenhoOperacao = calculadoraDesempenhoApontamentoProducao.calcular(operacaoProgramacao, null, filter.getDtLimiteApontamentos());
			item.setDesempenhoOperacao(desempenhoOperacao);
			item.refreshDescricaoQuantidadeProduzida();
			item.refreshDescricaoDesempenho();
			operacaoProgramacao.getTempos().setDesempenhoOperacao(desempenhoOperacao);
			int quantidadeApontamentosAbertos = apontamentoProducaoService.getQuantidadeApontamentosAbertos(operacaoProgramacao, filter.getDtLimiteApontamentos());
			operacaoProgramacao.getTempos().setQuantidadeApontamentosAbertosNaOperacao(quantidadeApontamentosAbertos);
			// refresh receives the current local date-time, so the time-based figures in tempos
			// depend on when the view is built.
			operacaoProgramacao.getTempos().refresh(new LocalDateTime());
			if (filter.isShowInformacoesInformacoesFuncionarios()) {
				List<Funcionario> funcionarios = apontamentoProducaoService.getExecutoresOperacaoProgramacao(operacaoProgramacao, filter.getDtLimiteApontamentos());
				// Each worker costs one more calcular call, so the work grows with items times
				// workers. Each worker's elapsed hours and performance become a
				// DesempenhoFuncionario on the item.
				for (Funcionario funcionario : funcionarios) {
					DesempenhoApontamentoProducao desempenhoFuncionario = calculadoraDesempenhoApontamentoProducao.calcular(operacaoProgramacao, funcionario, filter.getDtLimiteApontamentos());
					item.add(new DesempenhoFuncionario(funcionario, desempenhoFuncionario.getTempoDecorridoFuncionarioEmHoras(), desempenhoFuncionario.getDesempenho()));
				}
				// Runs only after every worker has been added, and only when worker information is
				// requested.
				item.refreshDescricaoFuncionarios();
			}
			if (filter.isShowPendencias()) {
				// Pendências are loaded and described only when the filter asks for them.
				item.setPendencias(pendenciaOperacaoProgramacaoService.getPendenciasEmAberto(operacaoProgramacao));
				item.refreshDescricaoPendencias();
			}
		}
	}
}
