package com.renlera.pcp.service;

import com.renlera.apontamento.service.ApontamentoMaquinaService;
import com.renlera.config.database.DAO;
import com.renlera.enums.TipoCalculoDesempenho;
import com.renlera.pcp.dao.OperacaoProgramacaoDAO;
import com.renlera.pcp.domain.OperacaoProgramacao;
import com.renlera.rh.domain.Funcionario;
import com.renlera.util.Calculadora;

import java.util.List;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.joda.time.LocalDate;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Computes an operation's performance against its meta, by employee quantity, team quantity, or
 * elapsed time as a fallback.
 */
@Component
public class CalculadoraDesempenhoApontamentoProducao {
	@Resource
	protected ApontamentoProducaoService apontamentoProducaoService;

	@Resource
	protected QuantidadeProduzidaOperacaoProgramacaoService quantidadeProduzidaOperacaoProgramacaoService;

	@Resource
	protected OperacaoProgramacaoDAO operacaoProgramacaoDAO;

	@Resource
	protected CalculadoraMeta calculadoraMeta;

	@Resource
	protected ApontamentoMaquinaService apontamentoMaquinaService;

	@Resource
	private DAO dao;

	/**
	 * Calcula o desempenho de uma operacao da OP a partir dos apontamentos de funcionario.
	 * @param operacaoProgramacao
	 * @param funcionario
	 * @return
	 */
	public DesempenhoApontamentoProducao calcular(final OperacaoProgramacao operacaoProgramacao, Funcionario funcionario) {
		// With no limit date, the apontamentos are not cut off at any date.
		return calcular(operacaoProgramacao, funcionario, null);
	}

	/**
	 * Calcula o desempenho de uma operacao da OP a partir dos apontamentos de funcionario.
	 * @param operacaoProgramacao
	 * @param funcionario
	 * @param dtLimiteApontamentos data limite para ser utilizado como base do cálculo do tempo despendido
	 * @return
	 */
	public DesempenhoApontamentoProducao calcular(final OperacaoProgramacao operacaoProgramacao, Funcionario funcionario,
			LocalDate dtLimiteApontamentos) {
		final DesempenhoApontamentoProducao result = new DesempenhoApontamentoProducao();
		result.setOperacaoProgramacao(operacaoProgramacao);

		// Pega a meta
		Double meta = operacaoProgramacao.getValorMetaTotal();

		result.setMeta(meta);

		// Must run before updateDadosTempo, because that method picks its time source from the
		// calculation type set here.
		updateDadosQuantidadeProduzida(operacaoProgramacao, funcionario, dtLimiteApontamentos, result);

		updateDadosTempo(operacaoProgramacao, funcionario, dtLimiteApontamentos, result);

		result.calcularRealizado();
		result.calcularDesempenho();


		// Only the individual calculation is tied to an employee. Team and elapsed-time results
		// have no funcionario.
		if (TipoCalculoDesempenho.QUANTIDADE_PRODUZIDA_INDIVIDUAL==result.getDmTipoCalculoDesempenho()) {
			result.setFuncionario(funcionario);
		}

		return result;
	}

	private void updateDadosQuantidadeProduzida(final OperacaoProgramacao operacaoProgramacao, final Funcionario funcionario,
			LocalDate dtLimiteApontamentos, final DesempenhoApontamentoProducao result) {
		if (funcionario != null) {
			final Double quantidadeFuncionario = quantidadeProduzidaOperacaoProgramacaoService.getQuantidadeProduzida(operacaoProgramacao, funcionario, dtLimiteApontamentos);
			// A zero employee quantity falls through to the team quantity instead of giving an
			// individual result of zero.
			if (quantidadeFuncionario>0) {
				result.setQuantidadeProduzida(quantidadeFuncionario);
				result.setQuantidadeProduzidaEstimada(null);
				result.setDmTipoCalculoDesempenho(TipoCalculoDesempenho.QUANTIDADE_PRODUZIDA_INDIVIDUAL);
				return;
			}
		}

		final Double quantidadeEquipe = quantidadeProduzidaOperacaoProgramacaoService.getQuantidadeProduzida(operacaoProgramacao, dtLimiteApontamentos);
		if (quantidadeEquipe>0) {
			result.setQuantidadeProduzida(quantidadeEquipe);
			result.setQuantidadeProduzidaEstimada(null);
			result.setDmTipoCalculoDesempenho(TipoCalculoDesempenho.QUANTIDADE_PRODUZIDA_EQUIPE);
			return;
		}

		// With nothing produced, the needed quantity stands in as an estimate. The produced
		// quantity is left null.
		final Double quantidadeNecessidade = operacaoProgramacao.getQuantidadeNecessidade();
		result.setQuantidadeProduzida(null);
		result.setQuantidadeProduzidaEstimada(quantidadeNecessidade);
		result.setDmTipoCalculoDesempenho(TipoCalculoDesempenho.TEMPO_DECORRIDO);
	}

	private void updateDadosTempo(final OperacaoProgramacao operacaoProgramacao, final Funcionario funcionario, final LocalDate dtLimiteApontamentos,
			final DesempenhoApontamentoProducao result) {

		Long tempoDesempenhoSegundos = 0L;

		// Employee time is always reported when an employee is given, even if the performance uses
		// team time.
		Long tempoFuncionarioSegundos = 0L;
		if (funcionario!=null) {
			tempoFuncionarioSegundos = apontamentoProducaoService.getTempoTotalDecorrido(operacaoProgramacao, funcionario, dtLimiteApontamentos);
		}

		if (TipoCalculoDesempenho.QUANTIDADE_PRODUZIDA_INDIVIDUAL==result.getDmTipoCalculoDesempenho()) {
			tempoDesempenhoSegundos = tempoFuncionarioSegundos;
		} else {
			// A null employee means the total time of all employees on the operation.
			tempoDesempenhoSegundos = apontamentoProducaoService.getTempoTotalDecorrido(operacaoProgramacao, null, dtLimiteApontamentos);
		}

		// Seconds to hours, kept at 10 decimals; e.g. 5400 s -> 1.5 h.
		result.setTempoDecorridoFuncionarioEmHoras(
				Calculadora.dividir(tempoFuncionarioSegundos, 3600, 10));

		// Rounded to 2 decimals, because this is the hour figure used for performance.
		result.setTempoDecorridoDesempenhoEmHoras(
				Calculadora.dividir(tempoDesempenhoSegundos, 3600, 2));
	}

	/**
	 * Recalcula o desempenho e a meta das operações programações relacionadas à operação de produção.
	 * @param idOperacaoProducao
	 * @param dtInicial
	 * @param dtFinal
	 */
	@Transactional
	public void recalcular(Integer idOperacaoProducao,
			LocalDate dtInicial, LocalDate dtFinal) {

		// Query que pega o id da operacao programacao
		List<Integer> idsOperacoesProgramacoes = getIdsOperacoesProgramacoes(idOperacaoProducao, dtInicial, dtFinal);

		Logger logger = Logger.getLogger(getClass());
		logger.info(String.format("Reprocessar %s operacoes programacoes",idsOperacoesProgramacoes.size()));

		// Indexed loop so that i can drive the batching below.
		for (int i=0;i<idsOperacoesProgramacoes.size();i++) {
			final Integer idOperacaoProgramacao = idsOperacoesProgramacoes.get(i);

			OperacaoProgramacao operacaoProgramacao = dao.load(OperacaoProgramacao.class, idOperacaoProgramacao);

			updateDesempenhoRelacionado(operacaoProgramacao);

			// Every 50 items, pending changes are flushed and the session is cleared so it does
			// not keep growing. This happens at i = 0, 50, 100 and so on. Entities loaded earlier
			// become detached.
			if (i%50==0) {
				dao.flush();
				dao.clearSession();
				logger.info(String.format("Reprocessados %s operacoes programacoes de %d", i+1, idsOperacoesProgramacoes.size()));
			}

		}

		logger.info(String.format("Reprocessadas %s operacoes programacoes",idsOperacoesProgramacoes.size()));
	}

	public List<Integer> getIdsOperacoesProgramacoes(Integer idOperacaoProducao,
			LocalDate dtInicial, LocalDate dtFinal) {

		final List<Integer> idsOperacoesProgramacoes = operacaoProgramacaoDAO.queryIdsOperacoesProgramacoesFromOperacao(idOperacaoProducao, dtInicial, dtFinal);
		return idsOperacoesProgramacoes;
	}

	/**
	 * Atualiza o desempenho de uma dada operacao da programacao a partir dos apontamentos do funcionario
	 * @param operacaoProgramacao
	 */
	@Transactional
	public void updateDesempenhoRelacionado(OperacaoProgramacao operacaoProgramacao) {
		// When quantities are recorded per employee, each employee pointed to gets their own
		// performance. Otherwise one team result is computed with a null employee.
		if (quantidadeProduzidaOperacaoProgramacaoService.existeQuantidadePorFuncionario(operacaoProgramacao)) {
			List<Funcionario> funcionarios = quantidadeProduzidaOperacaoProgramacaoService.getFuncionariosApontados(operacaoProgramacao);

			for (Funcionario funcionario : funcionarios) {
				updateDesempenhoRelacionado(operacaoProgramacao, funcionario);
			}
		} else {
			updateDesempenhoRelacionado(operacaoProgramacao, null);
		}
	}

	/**
	 * Atualiza o desempenho de uma dada operacao da programacao a partir dos apontamentos do funcionario
	 * @param operacaoProgramacao
	 * @param funcionario
	 */
	@Transactional
	public void updateDesempenhoRelacionado(OperacaoProgramacao operacaoProgramacao, Funcionario funcionario) {

		// Null operations and operations without an id are skipped.
		if (operacaoProgramacao!=null && operacaoProgramacao.getIdOperacaoProgramacao()!=null) {

			// Atualiza o tempo previsto
			calculadoraMeta.calcularTempoPrevisto(operacaoProgramacao);

			// Calcula o desempenho da operacao
			final DesempenhoApontamentoProducao desempenhoApontamento = calcular(operacaoProgramacao, funcionario);

			// Atualiza o desempenho a partir dos apontamentos
			apontamentoProducaoService.updateDesempenho(desempenhoApontamento);

			// Atualiza o realizado do apontamento da maquina caso exista
			apontamentoMaquinaService.updateDesempenho(operacaoProgramacao);
		}

	}
}
