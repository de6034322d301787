/*
 * Exercises the maintenance services end to end: machines and machine groups, maintenance
 * operations and activities, maintenance orders with per-operation and whole-order closings, time
 * bookings (apontamentos) and the preventive plan with its reports. Each test builds entities with
 * the local helpers and the inherited ones, runs them through call with a bean name, a method
 * name, parameter types and arguments, then re-reads state with ler or a service get. Validation
 * failures are checked by catching RenleraException and comparing its message keys, each a key
 * optionally followed by a colon and comma-separated arguments. Names and codes are built from the
 * inherited codigo value.
 */
package com.renlera.manutencao;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renlera.apontamento.ApontamentoTestCase;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.NormalCancelado;
import com.renlera.enums.Periodicidade;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoMaquina;
import com.renlera.enums.SituacaoOrdemManutencao;
import com.renlera.enums.TipoApontamentoManutencao;
import com.renlera.enums.TipoResponsabilidadeManutencao;
import com.renlera.exceptions.RenleraException;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Contato;
import com.renlera.geral.domain.EventoHistorico;
import com.renlera.manutencao.domain.ApontamentoManutencao;
import com.renlera.manutencao.domain.AtividadeManutencao;
import com.renlera.manutencao.domain.EncerramentoOperacaoOrdemManutencao;
import com.renlera.manutencao.domain.EncerramentoOrdemManutencao;
import com.renlera.manutencao.domain.GrupoMaquina;
import com.renlera.manutencao.domain.ListagemMaquinaReportFilter;
import com.renlera.manutencao.domain.ListagemMaquinaReportView;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.OperacaoManutencao;
import com.renlera.manutencao.domain.OperacaoOrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.manutencao.domain.OrdemManutencaoReportView;
import com.renlera.manutencao.domain.PlanoManutencaoPreventivaDTO;
import com.renlera.manutencao.domain.PlanoManutencaoPreventivaReportFilter;
import com.renlera.manutencao.domain.PlanoManutencaoPreventivaReportView;
import com.renlera.manutencao.domain.PontoVerificacaoMaquina;
import com.renlera.manutencao.domain.PontoVerificacaoMaquinaFilter;
import com.renlera.manutencao.domain.RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoFilter;
import com.renlera.manutencao.domain.RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoView;
import com.renlera.rh.domain.Funcionario;
import com.renlera.sistema.domain.Usuario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.springframework.integration.Message;
import org.springframework.integration.MessagingException;
import org.springframework.integration.core.MessageHandler;
import org.springframework.integration.core.SubscribableChannel;

/**
 * Helpers such as call, types, ler, gravar, novaMaquina, maquina, funcionario and usuario are not
 * defined here and so come from ApontamentoTestCase. The two channels below are injected so that
 * the machine tests can observe what the machine service publishes.
 */
public class ManutencaoTest extends ApontamentoTestCase {

	@Resource
	private SubscribableChannel saveMaquina;
	/**
	 * Receives the removed Maquina as payload when maquinaService.delete runs.
	 */
	@Resource
	private SubscribableChannel deleteMaquina;

	/**
	 * Test subscriber that keeps every payload it is handed, so the assertions can check how many
	 * messages arrived and which machine each one carried.
	 */
	private static class Assinante implements MessageHandler {
		/**
		 * Payloads in arrival order: index 0 is the first publication after subscribing.
		 */
		private List<Object> recebidos = new ArrayList<Object>();

		@Override
		public void handleMessage(Message<?> message) throws MessagingException {
			// Only the payload is kept and the message headers are dropped.
			recebidos.add(message.getPayload());
		}
	}

	/**
	 * Adds an active, daily checkpoint with the given responsibility to the machine and returns
	 * it. The machine is not persisted here, so callers save it afterwards, through gravar or
	 * maquinaService, for the point to get an id.
	 */
	private PontoVerificacaoMaquina ponto(Maquina maquina, TipoResponsabilidadeManutencao responsabilidade) {
		PontoVerificacaoMaquina ponto = new PontoVerificacaoMaquina();
		ponto.setDescricao("Nivel do oleo " + codigo);
		ponto.setDmResponsabilidade(responsabilidade);
		ponto.setDmPeriodicidade(Periodicidade.DIARIA);
		ponto.setDmSituacao(AtivoInativo.ATIVO);
		maquina.addPontoVerificacao(ponto);
		return ponto;
	}

	/**
	 * Opens an order for a new machine, with an activity built from the given operations and a
	 * user labelled abertura as opener. It returns the instance that save hands back, so its
	 * operations carry the ids that later lookups use.
	 */
	private OrdemManutencao ordemSalva(OperacaoManutencao... operacoes) throws Throwable {
		OrdemManutencao ordem = novaOrdemManutencao(maquina(), atividadeManutencao(operacoes), usuario("abertura"));
		return call("ordemManutencaoService", "save", types(OrdemManutencao.class), ordem);
	}

	/**
	 * Builds an unsaved booking from a type, a worker and entry and exit times. saida may be null
	 * for an open booking, as in the quick-activity test. The user-alteration name is fixed to
	 * teste.
	 */
	private ApontamentoManutencao apontamento(TipoApontamentoManutencao tipo, Funcionario funcionario, LocalDateTime entrada, LocalDateTime saida) {
		ApontamentoManutencao apontamento = new ApontamentoManutencao();
		apontamento.setDmTipoApontamentoManutencao(tipo);
		apontamento.setFuncionario(funcionario);
		apontamento.setDtHrEntrada(entrada);
		apontamento.setDtHrSaida(saida);
		apontamento.setNmUsuarioAlteracao("teste");
		return apontamento;
	}

	/** Apontamento preventivo encerrado hoje, de uma hora, sobre a máquina. */
	private ApontamentoManutencao apontamentoPreventivo(Maquina maquina, Funcionario funcionario) {
		// Entry at 00:10 today and exit one hour later at 01:10, so the booking lies inside the
		// current day. The pending-plan and report tests query for that day.
		LocalDateTime entrada = new LocalDate().toLocalDateTime(new LocalTime(0, 10));
		ApontamentoManutencao apontamento = apontamento(TipoApontamentoManutencao.PLANO_MANUTENCAO_PREVENTIVA, funcionario, entrada, entrada.plusHours(1));
		apontamento.setDmResponsabilidadeManutencaoPreventiva(TipoResponsabilidadeManutencao.MANUTENCAO);
		// Wrapped in an ArrayList and a HashSet, because asList alone gives a fixed-size list that
		// rejects add and remove.
		apontamento.setMaquinasPlanoManutencaoPreventiva(new ArrayList<Maquina>(asList(maquina)));
		apontamento.setPeriodicidades(new HashSet<Periodicidade>(asList(Periodicidade.DIARIA)));
		return apontamento;
	}

	/**
	 * Closes the first operation of the order at 10:00 today with NORMAL status and the given
	 * worker. The result is left unsaved, so the helper can be called twice to attempt a second
	 * close of the same operation.
	 */
	private EncerramentoOperacaoOrdemManutencao encerramentoOperacao(OrdemManutencao ordem, Funcionario responsavel) {
		EncerramentoOperacaoOrdemManutencao encerramento = new EncerramentoOperacaoOrdemManutencao();
		encerramento.setOrdemManutencao(ordem);
		encerramento.setOperacaoOrdemManutencao(ordem.getOperacoes().get(0));
		encerramento.setResponsavel(responsavel);
		encerramento.setDtEncerramento(new LocalDate());
		encerramento.setHrEncerramento(new LocalTime(10, 0));
		encerramento.setDmSituacao(NormalCancelado.NORMAL);
		return encerramento;
	}

	// M1
	@Test
	public void maquinaGuardaHistoricoDaSituacaoEPublicaSalvamentoEExclusao() throws Throwable {
		// Both subscribers are registered before the first save so that its publication is
		// captured. The finally block unsubscribes them even when an assertion fails, so the
		// shared channel beans keep no test handlers for later tests.
		Assinante salvas = new Assinante();
		Assinante excluidas = new Assinante();
		saveMaquina.subscribe(salvas);
		deleteMaquina.subscribe(excluidas);
		try {
			Maquina maquina = novaMaquina(codigo);
			ponto(maquina, TipoResponsabilidadeManutencao.MANUTENCAO);
			// The variable is reassigned to the returned instance, so the id compared with the
			// published payload is the persisted one.
			maquina = call("maquinaService", "save", types(Maquina.class), maquina);
			assertEquals(maquina.getIdMaquina(), ((Maquina) salvas.recebidos.get(0)).getIdMaquina());

			// The second save publishes again, so two payloads are expected. The situation change
			// adds a second history entry carrying INATIVA_TEMPORARIAMENTE and sets the last
			// situation check to today. The checkpoint added before the first save survives both
			// saves.
			maquina.setDmSituacao(SituacaoMaquina.INATIVA_TEMPORARIAMENTE);
			call("maquinaService", "save", types(Maquina.class), maquina);
			Maquina gravada = call("maquinaService", "get", types(Serializable.class), maquina.getIdMaquina());
			assertEquals(2, salvas.recebidos.size());
			assertEquals(2, gravada.getHistoricoSituacao().size());
			assertEquals(SituacaoMaquina.INATIVA_TEMPORARIAMENTE, gravada.getHistoricoSituacao().get(1).getDmSituacao());
			assertEquals(new LocalDate(), gravada.getDtUltimaVerificacaoSituacao());
			assertEquals(1, gravada.getPontosVerificacao().size());

			// Delete publishes the removed machine on the other channel, and ler returns null for
			// its id afterwards.
			call("maquinaService", "delete", types(Maquina.class), gravada);
			assertEquals(gravada.getIdMaquina(), ((Maquina) excluidas.recebidos.get(0)).getIdMaquina());
			assertNull(ler(Maquina.class, gravada.getIdMaquina()));
		} finally {
			saveMaquina.unsubscribe(salvas);
			deleteMaquina.unsubscribe(excluidas);
		}
	}

	// M1
	@Test
	public void maquinaSalvaEExcluidaSemAssinantes() throws Throwable {
		// Same save and delete path, but with no subscriber on either channel. The test passes
		// only if publishing with no listener raises no error.
		Maquina maquina = call("maquinaService", "save", types(Maquina.class), novaMaquina(codigo));
		call("maquinaService", "delete", types(Maquina.class), maquina);
		assertNull(ler(Maquina.class, maquina.getIdMaquina()));
	}

	// M1
	@Test
	public void verificacaoDasSituacoesAtualizaAMaquina() throws Throwable {
		// updateVerificacaoSituacoes takes a list of machines. The assertions expect it to persist
		// the changed situation and append history: one entry from creation plus one for INATIVA
		// gives 2.
		Maquina maquina = call("maquinaService", "save", types(Maquina.class), novaMaquina(codigo));
		maquina.setDmSituacao(SituacaoMaquina.INATIVA);
		call("maquinaService", "updateVerificacaoSituacoes", types(List.class), asList(maquina));
		Maquina gravada = call("maquinaService", "get", types(Serializable.class), maquina.getIdMaquina());
		assertEquals(SituacaoMaquina.INATIVA, gravada.getDmSituacao());
		assertEquals(2, gravada.getHistoricoSituacao().size());
	}

	// M1
	@Test
	public void maquinaSemNomeOuComCodigoRepetidoERecusada() throws Throwable {
		Maquina semNome = novaMaquina(codigo);
		// A name made only of a space counts as missing, giving exactly the single key
		// CAMPO_X_OBRIGATORIO with argument NOME.
		semNome.setNmMaquina(" ");
		try {
			call("maquinaService", "save", types(Maquina.class), semNome);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:NOME"), mensagensDeValidacao(e));
		}
		// maquina() is expected to persist a machine under the same codigo, so the next
		// novaMaquina(codigo) repeats its code. Only the key prefix is checked, because the field
		// and entity arguments follow the colon.
		maquina();
		try {
			call("maquinaService", "save", types(Maquina.class), novaMaquina(codigo));
			fail();
		} catch (RenleraException e) {
			assertTrue(mensagensDeValidacao(e).get(0).startsWith("X_EM_USO_POR_OUTRO_Y"));
		}
	}

	// M2
	@Test
	public void grupoDeMaquinasMantido() throws Throwable {
		// Group round trip: getByExample with only the name set finds the saved group, and after
		// delete, get by id yields null.
		GrupoMaquina grupo = new GrupoMaquina();
		grupo.setNmGrupoMaquina("Grupo " + codigo);
		grupo.setDmSituacao(AtivoInativo.ATIVO);
		grupo = call("grupoMaquinaService", "save", types(GrupoMaquina.class), grupo);
		GrupoMaquina exemplo = new GrupoMaquina();
		exemplo.setNmGrupoMaquina(grupo.getNmGrupoMaquina());
		List<GrupoMaquina> achados = call("grupoMaquinaService", "getByExample", types(Serializable.class), exemplo);
		assertEquals(asList(grupo.getIdGrupoMaquina()), asList(achados.get(0).getIdGrupoMaquina()));
		call("grupoMaquinaService", "delete", types(Serializable.class), grupo);
		assertNull(call("grupoMaquinaService", "get", types(Serializable.class), grupo.getIdGrupoMaquina()));
	}

	// M2
	@Test
	public void grupoDeMaquinasSemNomeERecusado() throws Throwable {
		// Only the situation is filled in, so the missing name is the single validation message
		// expected.
		GrupoMaquina grupo = new GrupoMaquina();
		grupo.setDmSituacao(AtivoInativo.ATIVO);
		try {
			call("grupoMaquinaService", "save", types(GrupoMaquina.class), grupo);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:NOME"), mensagensDeValidacao(e));
		}
	}

	// M3
	@Test
	public void operacaoDeManutencaoMantida() throws Throwable {
		OperacaoManutencao operacao = new OperacaoManutencao();
		operacao.setCdOperacao("OM" + codigo);
		operacao.setNmOperacao("Troca de correia " + codigo);
		// Practical training time is given in hours and stored in seconds: 0.5 h × 3600 = 1800.
		// Reading the operation back by id converts it to 0.5 h again.
		operacao.setTempoTreinamentoPraticoHoras(0.5);
		operacao.setDmSituacao(AtivoInativo.ATIVO);
		operacao = call("operacaoManutencaoService", "save", types(OperacaoManutencao.class), operacao);
		assertEquals(Integer.valueOf(1800), operacao.getTempoTreinamentoPraticoSegundos());

		// getOperacoesAtivas takes no arguments, hence the empty types(). The just-saved ATIVO
		// operation must be among the results.
		List<OperacaoManutencao> ativas = call("operacaoManutencaoService", "getOperacoesAtivas", types());
		assertTrue(ativas.contains(operacao));
		OperacaoManutencao exemplo = new OperacaoManutencao();
		exemplo.setCdOperacao(operacao.getCdOperacao());
		// Lookup by code alone is expected to return exactly this operation. The next test shows
		// that codes cannot repeat.
		List<OperacaoManutencao> achadas = call("operacaoManutencaoService", "getByExample", types(OperacaoManutencao.class), exemplo);
		assertEquals(asList(operacao), achadas);
		OperacaoManutencao lida = call("operacaoManutencaoService", "get", types(Integer.class), operacao.getIdOperacao());
		assertEquals(Double.valueOf(0.5), lida.getTempoTreinamentoPraticoHoras());

		call("operacaoManutencaoService", "delete", types(OperacaoManutencao.class), lida);
		assertNull(ler(OperacaoManutencao.class, operacao.getIdOperacao()));
	}

	// M3
	@Test
	public void operacaoDeManutencaoComCodigoRepetidoERecusada() throws Throwable {
		// The helper creates an existing operation. The new one reuses its code under a different
		// name, and the error arguments name the field CODIGO and the entity OPERACAO.
		OperacaoManutencao existente = operacaoManutencao("Repetida");
		OperacaoManutencao operacao = new OperacaoManutencao();
		operacao.setCdOperacao(existente.getCdOperacao());
		operacao.setNmOperacao("Outra");
		operacao.setTempoTreinamentoPraticoHoras(0d);
		operacao.setDmSituacao(AtivoInativo.ATIVO);
		try {
			call("operacaoManutencaoService", "save", types(OperacaoManutencao.class), operacao);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("X_EM_USO_POR_OUTRO_Y:CODIGO,OPERACAO"), mensagensDeValidacao(e));
		}
	}

	// M4
	@Test
	public void atividadeDeManutencaoMantida() throws Throwable {
		// Two operations exist but only incluida is attached. For the saved activity, the
		// selectable list must offer livre and leave out the one already included.
		OperacaoManutencao incluida = operacaoManutencao("Incluida");
		OperacaoManutencao livre = operacaoManutencao("Livre");
		AtividadeManutencao atividade = new AtividadeManutencao();
		atividade.setNmAtividade("Corretiva " + codigo);
		atividade.setDmSituacao(AtivoInativo.ATIVO);
		atividade.setDmMaquinaObrigatoria(SimNao.SIM);
		atividade.addOperacao(incluida);
		atividade = call("atividadeManutencaoService", "save", types(AtividadeManutencao.class), atividade);

		List<OperacaoManutencao> selecionaveis = call("atividadeManutencaoService", "getOperacoesManutencaoSelecionaveis", types(AtividadeManutencao.class), atividade);
		assertTrue(selecionaveis.contains(livre));
		assertFalse(selecionaveis.contains(incluida));
		AtividadeManutencao exemplo = new AtividadeManutencao();
		exemplo.setNmAtividade(atividade.getNmAtividade());
		List<AtividadeManutencao> achadas = call("atividadeManutencaoService", "getByExample", types(AtividadeManutencao.class), exemplo);
		assertEquals(1, achadas.size());
		AtividadeManutencao lida = call("atividadeManutencaoService", "get", types(Integer.class), atividade.getIdAtividade());
		// Reading by id returns an operation list equal to the single one attached before saving.
		assertEquals(asList(incluida), lida.getOperacoes());

		call("atividadeManutencaoService", "delete", types(AtividadeManutencao.class), lida);
		assertNull(ler(AtividadeManutencao.class, atividade.getIdAtividade()));
	}

	// M4
	@Test
	public void atividadeDeManutencaoSemMaquinaObrigatoriaInformadaERecusada() throws Throwable {
		// Everything except dmMaquinaObrigatoria is filled in. Besides the key list, the exception
		// message is expected to carry the rendered Portuguese sentence, so both the key and the
		// localized text are asserted.
		AtividadeManutencao atividade = new AtividadeManutencao();
		atividade.setNmAtividade("Sem indicacao " + codigo);
		atividade.setDmSituacao(AtivoInativo.ATIVO);
		try {
			call("atividadeManutencaoService", "save", types(AtividadeManutencao.class), atividade);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:MAQUINA_OBRIGATORIA"), mensagensDeValidacao(e));
			assertTrue(e.getMessage(), e.getMessage().contains("O campo Máquina obrigatória é obrigatório."));
		}
	}

	// M5
	@Test
	public void ordemDeManutencaoNumeradaPorAno() throws Throwable {
		// The second order reuses the first order's machine, activity and opener. It gets a higher
		// number and the current year in nrAno, so numbers run within a year.
		OrdemManutencao primeira = ordemSalva(operacaoManutencao("Inspecao"));
		OrdemManutencao segunda = novaOrdemManutencao(primeira.getMaquina(), primeira.getAtividade(), primeira.getResponsavelAbertura());
		segunda = call("ordemManutencaoService", "save", types(OrdemManutencao.class), segunda);
		assertEquals(Integer.valueOf(new LocalDate().getYear()), segunda.getNrAno());
		assertTrue(segunda.getNrOrdemManutencao() > primeira.getNrOrdemManutencao());

		// The overload with a boolean is called with true. In that call each operation's
		// tempoRealizado is filled in, and with no bookings it reads 0. A freshly opened order has
		// one history event.
		OrdemManutencao lida = call("ordemManutencaoService", "get", types(Integer.class, boolean.class), primeira.getIdOrdemManutencao(), true);
		assertEquals(Double.valueOf(0), lida.getOperacoes().get(0).getTempoRealizado());
		List<EventoHistorico> historico = call("ordemManutencaoService", "getHistorico", types(OrdemManutencao.class), primeira);
		assertEquals(1, historico.size());

		// Only the second order is deleted, and ler confirms it is gone.
		call("ordemManutencaoService", "delete", types(OrdemManutencao.class), segunda);
		assertNull(ler(OrdemManutencao.class, segunda.getIdOrdemManutencao()));
	}

	// M5
	@Test
	public void ordemDeManutencaoSemDescricaoDoProblemaERecusada() throws Throwable {
		OrdemManutencao ordem = novaOrdemManutencao(maquina(), atividadeManutencao(), usuario("abertura"));
		// An empty string is rejected the same way as a missing description.
		ordem.setDescricaoProblema("");
		try {
			call("ordemManutencaoService", "save", types(OrdemManutencao.class), ordem);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:DESCRICAO_PROBLEMA"), mensagensDeValidacao(e));
		}
	}

	// M6
	@Test
	public void operacaoDaOrdemEncerradaUmaVezECancelada() throws Throwable {
		// Closing the operation once links the saved closing to the order operation, which is read
		// back with ler. A second close of the same operation fails with the operation's name as
		// argument, and the order still lists one closing.
		OrdemManutencao ordem = ordemSalva(operacaoManutencao("Ajuste"));
		Funcionario responsavel = funcionario("Mecanico");
		EncerramentoOperacaoOrdemManutencao encerramento = call("encerramentoOperacaoOrdemManutencaoService", "save",
				types(EncerramentoOperacaoOrdemManutencao.class), encerramentoOperacao(ordem, responsavel));
		OperacaoOrdemManutencao operacao = ler(OperacaoOrdemManutencao.class, ordem.getOperacoes().get(0).getIdOperacaoOrdemManutencao());
		assertEquals(encerramento.getIdEncerramentoOperacaoOrdemManutencao(), operacao.getEncerramento().getIdEncerramentoOperacaoOrdemManutencao());
		try {
			call("encerramentoOperacaoOrdemManutencaoService", "save", types(EncerramentoOperacaoOrdemManutencao.class), encerramentoOperacao(ordem, responsavel));
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("OPERACAO_X_JA_ESTA_ENCERRADA:" + ordem.getOperacoes().get(0).getOperacaoManutencao().getNmOperacao()), mensagensDeValidacao(e));
		}
		List<EncerramentoOperacaoOrdemManutencao> encerramentos = call("encerramentoOperacaoOrdemManutencaoService", "getEncerramentosOperacoes", types(OrdemManutencao.class), ordem);
		assertEquals(1, encerramentos.size());

		// The closing is reloaded through get before delete. Delete does not remove the row: it
		// detaches it from the operation and marks it CANCELADO. Only
		// deleteEncerramentosCancelados then removes the cancelled closings of the order.
		encerramento = call("encerramentoOperacaoOrdemManutencaoService", "get", types(Serializable.class), encerramento.getIdEncerramentoOperacaoOrdemManutencao());
		call("encerramentoOperacaoOrdemManutencaoService", "delete", types(EncerramentoOperacaoOrdemManutencao.class), encerramento);
		assertNull(ler(OperacaoOrdemManutencao.class, operacao.getIdOperacaoOrdemManutencao()).getEncerramento());
		assertEquals(NormalCancelado.CANCELADO, ler(EncerramentoOperacaoOrdemManutencao.class, encerramento.getIdEncerramentoOperacaoOrdemManutencao()).getDmSituacao());
		call("encerramentoOperacaoOrdemManutencaoService", "deleteEncerramentosCancelados", types(OrdemManutencao.class), ordem);
		assertNull(ler(EncerramentoOperacaoOrdemManutencao.class, encerramento.getIdEncerramentoOperacaoOrdemManutencao()));
	}

	// M7, M5 (reabrir)
	@Test
	public void ordemEncerradaSoSemPendenciasEReaberta() throws Throwable {
		// The order's only operation is still open, so closing the whole order is refused, with
		// the order's toString as argument.
		OrdemManutencao ordem = ordemSalva(operacaoManutencao("Solda"));
		Usuario encarregado = usuario("encarregado");
		EncerramentoOrdemManutencao encerramento = new EncerramentoOrdemManutencao();
		encerramento.setOrdemManutencao(ordem);
		encerramento.setResponsavel(encarregado);
		encerramento.setDtEncerramento(new LocalDate());
		encerramento.setHrEncerramento(new LocalTime(11, 0));
		encerramento.setDmSituacao(NormalCancelado.NORMAL);
		try {
			call("encerramentoOrdemManutencaoService", "save", types(EncerramentoOrdemManutencao.class), encerramento);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("ORDEM_MANUTENCAO_X_POSSUI_OPERACOES_NAO_ENCERRADAS:" + ordem.toString()), mensagensDeValidacao(e));
		}

		// After the operation is closed, the order is reloaded through get and placed on the
		// closing before the retry. The closing then carries the order as it is now stored rather
		// than the instance from before.
		call("encerramentoOperacaoOrdemManutencaoService", "save", types(EncerramentoOperacaoOrdemManutencao.class), encerramentoOperacao(ordem, funcionario("Soldador")));
		encerramento.setOrdemManutencao((OrdemManutencao) call("ordemManutencaoService", "get", types(Serializable.class), ordem.getIdOrdemManutencao()));
		encerramento = call("encerramentoOrdemManutencaoService", "save", types(EncerramentoOrdemManutencao.class), encerramento);
		// A successful close sets the order to ENCERRADA and copies the order's opener into the
		// closing's feedback responsible.
		OrdemManutencao encerrada = ler(OrdemManutencao.class, ordem.getIdOrdemManutencao());
		assertEquals(SituacaoOrdemManutencao.ENCERRADA, encerrada.getDmSituacao());
		assertEquals(ordem.getResponsavelAbertura(), ler(EncerramentoOrdemManutencao.class, encerramento.getIdEncerramentoOrdemManutencao()).getResponsavelFeedback());
		List<EncerramentoOrdemManutencao> encerramentos = call("encerramentoOrdemManutencaoService", "getEncerramentos", types(OrdemManutencao.class), ordem);
		assertEquals(1, encerramentos.size());
		// A closed order read back by get cannot be saved again.
		OrdemManutencao lida = call("ordemManutencaoService", "get", types(Serializable.class), ordem.getIdOrdemManutencao());
		try {
			call("ordemManutencaoService", "save", types(OrdemManutencao.class), lida);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("ORDEM_MANUTENCAO_ESTA_ENCERRADA"), mensagensDeValidacao(e));
		}

		// reabrir sets the order back to ABERTA and clears its closing link. It keeps the earlier
		// closing, marked CANCELADO rather than deleted.
		call("ordemManutencaoService", "reabrir", types(OrdemManutencao.class), ordem);
		OrdemManutencao reaberta = ler(OrdemManutencao.class, ordem.getIdOrdemManutencao());
		assertEquals(SituacaoOrdemManutencao.ABERTA, reaberta.getDmSituacao());
		assertNull(reaberta.getEncerramento());
		assertEquals(NormalCancelado.CANCELADO, ler(EncerramentoOrdemManutencao.class, encerramento.getIdEncerramentoOrdemManutencao()).getDmSituacao());
	}

	/** Apontamento de uma hora e meia na primeira operação da ordem, que a encerra. */
	private ApontamentoManutencao apontamentoDaOrdem(OrdemManutencao ordem) throws Throwable {
		// The booking runs from 07:00 for 90 minutes on the order's first operation, with
		// dmEncerrarOperacao SIM. It is saved through the service, which is expected to close that
		// operation as well.
		LocalDateTime entrada = new LocalDate().toLocalDateTime(new LocalTime(7, 0));
		ApontamentoManutencao apontamento = apontamento(TipoApontamentoManutencao.ORDEM_MANUTENCAO, funcionario("Tecnico"), entrada, entrada.plusMinutes(90));
		apontamento.setOrdemManutencao(ordem);
		apontamento.setOperacao(ordem.getOperacoes().get(0).getOperacaoManutencao());
		apontamento.setAtividade(ordem.getAtividade());
		apontamento.setDmEncerrarOperacao(SimNao.SIM);
		return call("apontamentoManutencaoService", "save", types(ApontamentoManutencao.class), apontamento);
	}

	// M8, M5 (tempo realizado e histórico)
	@Test
	public void apontamentoDeOrdemEncerraAOperacaoEContaNoTempoRealizado() throws Throwable {
		// 90 minutes gives 90 × 60 = 5400 seconds. getTempoRealizadoPorOperacao maps the
		// order-operation id to hours: 5400 / 3600 = 1.5. The booking has an exit time, so no open
		// bookings remain for the operation.
		OrdemManutencao ordem = ordemSalva(operacaoManutencao("Reparo"));
		OperacaoOrdemManutencao operacao = ordem.getOperacoes().get(0);
		ApontamentoManutencao apontamento = apontamentoDaOrdem(ordem);
		assertEquals(Integer.valueOf(5400), apontamento.getTempoSegundos());

		assertNotNull(ler(OperacaoOrdemManutencao.class, operacao.getIdOperacaoOrdemManutencao()).getEncerramento());
		Map<Integer, Double> tempos = call("apontamentoManutencaoService", "getTempoRealizadoPorOperacao", types(OrdemManutencao.class), ordem);
		assertEquals(Collections.singletonMap(operacao.getIdOperacaoOrdemManutencao(), 1.5), tempos);
		List<ApontamentoManutencao> apontamentos = call("apontamentoManutencaoService", "getApontamentos", types(OrdemManutencao.class), ordem);
		assertEquals(1, apontamentos.size());
		int abertos = call("apontamentoManutencaoService", "getQuantidadeApontamentosAbertos", types(OperacaoOrdemManutencao.class), operacao);
		assertEquals(0, abertos);
		ApontamentoManutencao lido = call("apontamentoManutencaoService", "get", types(Long.class), apontamento.getIdApontamento());
		assertEquals(ordem.getIdOrdemManutencao(), lido.getOrdemManutencao().getIdOrdemManutencao());

		// The order read with times filled in shows the same 1.5 h, and the history count grows
		// from 1 at opening to 3.
		OrdemManutencao comTempo = call("ordemManutencaoService", "get", types(Integer.class, boolean.class), ordem.getIdOrdemManutencao(), true);
		assertEquals(Double.valueOf(1.5), comTempo.getOperacoes().get(0).getTempoRealizado());
		List<EventoHistorico> historico = call("ordemManutencaoService", "getHistorico", types(OrdemManutencao.class), ordem);
		assertEquals(3, historico.size());

		// The booking is deleted by the instance read back from get.
		call("apontamentoManutencaoService", "delete", types(ApontamentoManutencao.class), lido);
		assertNull(ler(ApontamentoManutencao.class, apontamento.getIdApontamento()));
	}

	// M11
	@Test
	public void impressaoDaOrdemComOperacoesApontamentosELinhasEmBranco() throws Throwable {
		// The order gets two operations. The second is given zero planned time and stored with
		// gravar rather than a service call. The view is then expected to list only one operation,
		// the first, carrying the 1.5 h booked on it.
		OrdemManutencao ordem = ordemSalva(operacaoManutencao("Reparo"), operacaoManutencao("Teste"));
		ordem.getOperacoes().get(1).setTempoPrevisto(0d);
		gravar(ordem.getOperacoes().get(1));
		// The booking is reloaded and given a third-party contact. novo is called with a class
		// followed by property name and value pairs, and it nests a ClienteFornecedor named
		// Fornecedor.
		ApontamentoManutencao apontamento = ler(ApontamentoManutencao.class, apontamentoDaOrdem(ordem).getIdApontamento());
		apontamento.setTerceiro(novo(Contato.class, "clienteFornecedor", novo(ClienteFornecedor.class, "nmRazaoSocial", "Fornecedor"), "nmContato", "Contato"));
		gravar(apontamento);
		OrdemManutencaoReportView view = call("ordemManutencaoReportService", "toReportView", types(OrdemManutencao.class), ordem);
		assertEquals("Fornecedor", view.getApontamentos().get(0).getNmClienteFornecedorTerceiro());
		assertEquals("Contato", view.getApontamentos().get(0).getNmTerceiro());
		assertEquals(1, view.getOperacoes().size());
		assertEquals(Double.valueOf(1.5), view.getOperacoes().get(0).getTempoRealizado());
		// The booking rows are the one real booking plus six more, and the purchase-request
		// section is expected to hold three rows.
		assertEquals(1 + 6, view.getApontamentos().size());
		assertEquals(3, view.getRequisicoesCompras().size());
	}

	// M8
	@Test
	public void apontamentoDeAtividadeRapidaSemMaquinaObrigatoriaERecusado() throws Throwable {
		// The helper's activity is switched to require a machine and saved again. A quick-activity
		// booking with no machine and no exit time is then refused, with MAQUINA as the missing
		// field.
		AtividadeManutencao atividade = atividadeManutencao();
		atividade.setDmMaquinaObrigatoria(SimNao.SIM);
		gravar(atividade);
		LocalDateTime entrada = new LocalDateTime();
		ApontamentoManutencao apontamento = apontamento(TipoApontamentoManutencao.ATIVIDADE_RAPIDA_MANUTENCAO, funcionario("Ajudante"), entrada, null);
		apontamento.setAtividade(atividade);
		try {
			call("apontamentoManutencaoService", "save", types(ApontamentoManutencao.class), apontamento);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:MAQUINA"), mensagensDeValidacao(e));
		}
	}

	/** Máquina gravada com um ponto de verificação diário da manutenção. */
	private Maquina maquinaComPonto() {
		// gravar stores the machine together with the point added just before, giving both ids
		// that the plan lookups compare against.
		Maquina maquina = novaMaquina(codigo);
		ponto(maquina, TipoResponsabilidadeManutencao.MANUTENCAO);
		gravar(maquina);
		return maquina;
	}

	/**
	 * Queries today's pending plan for MANUTENCAO responsibility. The result may include other
	 * machines' plans, so it is filtered by this machine's id. idApontamentoIgnorar may be null,
	 * meaning no booking is ignored.
	 */
	private List<PlanoManutencaoPreventivaDTO> planoPendente(Maquina maquina, boolean desconsiderarRealizados, Long idApontamentoIgnorar) throws Throwable {
		List<PlanoManutencaoPreventivaDTO> planos = call("planoManutencaoPreventivaService", "getPlanoPendente",
				types(LocalDate.class, TipoResponsabilidadeManutencao.class, boolean.class, Long.class), new LocalDate(), TipoResponsabilidadeManutencao.MANUTENCAO, desconsiderarRealizados, idApontamentoIgnorar);
		List<PlanoManutencaoPreventivaDTO> result = new ArrayList<PlanoManutencaoPreventivaDTO>();
		for (PlanoManutencaoPreventivaDTO plano : planos) {
			if (plano.getMaquina().getIdMaquina().equals(maquina.getIdMaquina())) {
				result.add(plano);
			}
		}
		return result;
	}

	// M8
	@Test
	public void apontamentoPreventivoRealizaOsPontosDaMaquina() throws Throwable {
		// The booking is built with no checkpoint records. Saving it through the service is
		// expected to attach one for the machine's only point.
		Maquina maquina = maquinaComPonto();
		ApontamentoManutencao apontamento = call("apontamentoManutencaoService", "save", types(ApontamentoManutencao.class), apontamentoPreventivo(maquina, funcionario("Preventivo")));
		assertEquals(maquina.getPontosVerificacao().get(0).getIdPontoVerificacaoMaquina(), apontamento.getPontosVerificacao().get(0).getPontoVerificacao().getIdPontoVerificacaoMaquina());
	}

	// M9
	@Test
	public void planoPreventivoPendenteAteOApontamento() throws Throwable {
		// Before any booking the machine has a pending DIARIA plan. getPontos filters on the
		// machine code given as a string plus the daily and maintenance flags. loadPontos, given
		// point ids, fills in each point's machine name.
		Maquina maquina = maquinaComPonto();
		PontoVerificacaoMaquina ponto = maquina.getPontosVerificacao().get(0);
		assertEquals(Periodicidade.DIARIA, planoPendente(maquina, true, null).get(0).getDmPeriodicidade());
		PontoVerificacaoMaquinaFilter filtro = new PontoVerificacaoMaquinaFilter();
		filtro.setIdsMaquinas(String.valueOf(maquina.getCdMaquina()));
		filtro.setDmPeriodicidadeDiaria(SimNao.SIM);
		filtro.setDmResponsabilidadeManutencao(SimNao.SIM);
		List<PontoVerificacaoMaquina> pontos = call("pontoVerificacaoMaquinaService", "getPontos", types(PontoVerificacaoMaquinaFilter.class), filtro);
		assertEquals(asList(ponto.getIdPontoVerificacaoMaquina()), asList(pontos.get(0).getIdPontoVerificacaoMaquina()));
		List<PontoVerificacaoMaquina> carregados = call("pontoVerificacaoMaquinaService", "loadPontos", types(List.class), asList(ponto.getIdPontoVerificacaoMaquina()));
		assertEquals(maquina.getNmMaquina(), carregados.get(0).getNmMaquina());

		// After one booking today the plan stops being pending when realized plans are discounted
		// (true). It is still listed when they are not (false), and it is pending again when that
		// booking's id is ignored. A second booking by another worker then covers the plan even
		// with the first ignored, so the list is empty again.
		ApontamentoManutencao apontamento = call("apontamentoManutencaoService", "save", types(ApontamentoManutencao.class), apontamentoPreventivo(maquina, funcionario("Preventivo")));
		assertTrue(planoPendente(maquina, true, null).isEmpty());
		assertEquals(1, planoPendente(maquina, false, null).size());
		assertEquals(1, planoPendente(maquina, true, apontamento.getIdApontamento()).size());
		call("apontamentoManutencaoService", "save", types(ApontamentoManutencao.class), apontamentoPreventivo(maquina, funcionario("Outro")));
		assertTrue(planoPendente(maquina, true, apontamento.getIdApontamento()).isEmpty());
	}

	// M13
	@Test
	public void relatorioDoPlanoPreventivoMostraAUltimaVerificacao() throws Throwable {
		// The report is limited to this machine and today, with points without bookings hidden.
		// Its one row shows the booking's exit time as the last check and the worker's name as the
		// responsible.
		Maquina maquina = maquinaComPonto();
		Funcionario executor = funcionario("Preventivo");
		ApontamentoManutencao apontamento = call("apontamentoManutencaoService", "save", types(ApontamentoManutencao.class), apontamentoPreventivo(maquina, executor));
		PlanoManutencaoPreventivaReportFilter filtro = new PlanoManutencaoPreventivaReportFilter();
		filtro.setIdsMaquinas(String.valueOf(maquina.getCdMaquina()));
		filtro.setDtExecucaoInicial(new LocalDate());
		filtro.setDtExecucaoFinal(new LocalDate());
		filtro.setDmExibirPontosSemApontamentos(SimNao.NAO);
		List<PlanoManutencaoPreventivaReportView> relatorio = call("planoManutencaoPreventivaReportService", "getReportData", types(PlanoManutencaoPreventivaReportFilter.class), filtro);
		assertEquals(1, relatorio.size());
		assertEquals(apontamento.getDtHrSaida(), relatorio.get(0).getDtUltimaVerificacao());
		assertEquals(executor.getNmFuncionario(), relatorio.get(0).getNmResponsavelUltimaVerificacao());
	}

	// M8
	@Test
	public void apontamentoPreventivoSemResponsabilidadeERecusado() throws Throwable {
		// Responsibility is cleared on an otherwise complete preventive booking, so
		// RESPONSABILIDADE is the only missing field.
		ApontamentoManutencao apontamento = apontamentoPreventivo(maquina(), funcionario("Preventivo"));
		apontamento.setDmResponsabilidadeManutencaoPreventiva(null);
		try {
			call("apontamentoManutencaoService", "save", types(ApontamentoManutencao.class), apontamento);
			fail();
		} catch (RenleraException e) {
			assertEquals(asList("CAMPO_X_OBRIGATORIO:RESPONSABILIDADE"), mensagensDeValidacao(e));
		}
	}

	// M10
	@Test
	public void pontosPreenchidosNosApontamentosPreventivosQueNaoOsTem() throws Throwable {
		// The booking is stored with gravar instead of the service, so it has no checkpoint
		// records. The updater's no-argument update is expected to fill them in with the machine's
		// point.
		Maquina maquina = maquinaComPonto();
		PontoVerificacaoMaquina ponto = maquina.getPontosVerificacao().get(0);
		ApontamentoManutencao apontamento = apontamentoPreventivo(maquina, funcionario("Antigo"));
		gravar(apontamento);
		call("apontamentoPlanoManutencaoPreventivaPontoVerificacaoUpdater", "update", types());
		ApontamentoManutencao atualizado = ler(ApontamentoManutencao.class, apontamento.getIdApontamento());
		assertEquals(ponto.getIdPontoVerificacaoMaquina(), atualizado.getPontosVerificacao().get(0).getPontoVerificacao().getIdPontoVerificacaoMaquina());
	}

	// M12
	@Test
	public void listagemDasMaquinasComSeuGrupo() throws Throwable {
		// The group's label is expected as id, a spaced hyphen, then the name. The new machine is
		// listed under ATIVA, and switching the filter to INATIVA returns nothing.
		GrupoMaquina grupo = new GrupoMaquina();
		grupo.setNmGrupoMaquina("Prensas " + codigo);
		grupo.setDmSituacao(AtivoInativo.ATIVO);
		gravar(grupo);
		Maquina maquina = novaMaquina(codigo);
		maquina.setGrupoMaquina(grupo);
		gravar(maquina);
		ListagemMaquinaReportFilter filtro = new ListagemMaquinaReportFilter();
		filtro.setCdsMaquinas(String.valueOf(codigo));
		filtro.setDmSituacao(SituacaoMaquina.ATIVA);
		List<ListagemMaquinaReportView> listagem = call("listagemMaquinaReportService", "getListagem", types(ListagemMaquinaReportFilter.class), filtro);
		assertEquals(1, listagem.size());
		assertEquals(grupo.getIdGrupoMaquina() + " - " + grupo.getNmGrupoMaquina(), listagem.get(0).getGrupoMaquinaAsString());
		filtro.setDmSituacao(SituacaoMaquina.INATIVA);
		assertTrue(((List<?>) call("listagemMaquinaReportService", "getListagem", types(ListagemMaquinaReportFilter.class), filtro)).isEmpty());
	}

	// M14
	@Test
	public void registroDiarioListaOsPontosDaProducaoDaMaquina() throws Throwable {
		// The machine has one PRODUCAO point and one MANUTENCAO point. The daily production record
		// therefore lists one row, for the production point, with the machine shown as code, a
		// spaced hyphen, then its name.
		Maquina maquina = novaMaquina(codigo);
		PontoVerificacaoMaquina ponto = ponto(maquina, TipoResponsabilidadeManutencao.PRODUCAO);
		ponto(maquina, TipoResponsabilidadeManutencao.MANUTENCAO);
		gravar(maquina);
		RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoFilter filtro = new RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoFilter();
		filtro.setMaquina(maquina);
		// The range runs from the first day of the current month up to today.
		filtro.setDtInicial(new LocalDate().withDayOfMonth(1));
		filtro.setDtFinal(new LocalDate());
		List<RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoView> registro = call("registroExecucaoPlanoManutencaoPreventivaDiariaProducaoService", "getReportData",
				types(RegistroExecucaoPlanoManutencaoPreventivaDiariaProducaoFilter.class), filtro);
		assertEquals(1, registro.size());
		assertEquals(codigo + " - " + maquina.getNmMaquina(), registro.get(0).getMaquina());
		assertEquals(ponto.getDescricao(), registro.get(0).getDescricaoPontoVerificacao());
	}
}
