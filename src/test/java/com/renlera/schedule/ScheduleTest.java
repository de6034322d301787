/*
 * Exercises the task scheduling services end to end: periodic tasks whose cron configuration is
 * stored and mirrored into Quartz triggers and into the scheduler's in-memory tasks, one-off tasks
 * saved with a planned time and run by Quartz, and the history of task results. Services are
 * reached through call, which takes a bean name, a method name and parameter types. The Quartz
 * scheduler is inspected directly to confirm that saved configuration and live triggers agree.
 * Tests that change shared periodic configuration restore it in finally blocks, because other
 * tests assert the original cron values, and tests that depend on Quartz firing poll the stored
 * task until its real execution time is set.
 */
package com.renlera.schedule;

import static com.renlera.sistema.SistemaFixtures.erros;
import static com.renlera.sistema.SistemaFixtures.esperar;
import static com.renlera.sistema.SistemaFixtures.unico;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renlera.RenleraTestCase;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.OkErro;
import com.renlera.enums.SimNao;
import com.renlera.exceptions.RenleraException;
import com.renlera.schedule.domain.ConfiguracaoTarefa;
import com.renlera.schedule.domain.ConfiguracaoTarefaPeriodica;
import com.renlera.schedule.jobs.HistoricoTarefaPeriodica;
import com.renlera.schedule.jobs.TarefaPeriodica;
import com.renlera.schedule.service.AgendadorDeTarefas;
import com.renlera.schedule.service.TarefaPeriodicaJob;
import com.renlera.sistema.SistemaFixtures.Condicao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

public class ScheduleTest extends RenleraTestCase
{
	/**
	 * Ids of periodic tasks, also used as Quartz job names when looking up their triggers.
	 */
	private static final String LIMPEZA = "limparMovimentosAcessosProgramasJob";
	private static final String FINALIZADOR = "finalizadorSessoesJob";

	/**
	 * Injected scheduler whose in-memory periodic tasks are compared with the stored configuration
	 * and whose running flag is set directly.
	 */
	@Resource
	private AgendadorDeTarefas agendadorDeTarefas;

	// Sc1
	@Test
	public void tarefasPeriodicasListadasComSuasConfiguracoes() throws Throwable
	{
		// Listing order matters: the expected id list below is compared by position, and the
		// cleanup task is then taken as the element at index 2.
		List<ConfiguracaoTarefaPeriodica> configuracoes = call("configuracaoTarefaPeriodicaService", "listarConfiguracoes", types());
		List<String> ids = new ArrayList<String>();
		for (ConfiguracaoTarefaPeriodica configuracao : configuracoes)
		{
			ids.add(configuracao.getIdTarefaPeriodica());
		}
		assertEquals(Arrays.asList("emailSenderJob", FINALIZADOR, LIMPEZA), ids);
		ConfiguracaoTarefaPeriodica limpeza = configuracoes.get(2);
		assertEquals("0 0 23 * * ?", limpeza.getCronExpression());
		assertEquals("60 - Excluir movimentos de acessos aos programas anteriores a um mes.", limpeza.getDescricao());
		assertEquals(AtivoInativo.ATIVO, limpeza.getDmSituacao());
		assertEquals(SimNao.NAO, limpeza.getDmRunning());
	}

	// Sc1
	@Test
	public void novaConfiguracaoReagendaATarefa() throws Throwable
	{
		// cron keeps the original expression so the finally block can put it back;
		// configuracaoSemCronEhRecusada and tarefasPeriodicasAgendadasNoQuartz read the same task
		// and expect the stored value.
		ConfiguracaoTarefaPeriodica configuracao = configuracao(LIMPEZA);
		String cron = configuracao.getCronExpression();
		try
		{
			configuracao.setCronExpression("0 30 22 * * ?");
			call("configuracaoTarefaPeriodicaService", "save", types(ConfiguracaoTarefaPeriodica.class), configuracao);
			// One save must update three places: the stored configuration, the Quartz cron trigger
			// and the scheduler's own task object.
			assertEquals("0 30 22 * * ?", configuracao(LIMPEZA).getCronExpression());
			assertEquals("0 30 22 * * ?", cron(LIMPEZA));
			assertEquals("0 30 22 * * ?", agendadorDeTarefas.getTarefaPeriodicaById(LIMPEZA).getCronExpression());
		}
		finally
		{
			// Re-read before restoring so the save starts from the current stored state rather
			// than from the object already saved with the new expression.
			configuracao = configuracao(LIMPEZA);
			configuracao.setCronExpression(cron);
			call("configuracaoTarefaPeriodicaService", "save", types(ConfiguracaoTarefaPeriodica.class), configuracao);
		}
		assertEquals(cron, cron(LIMPEZA));
	}

	// Sc1
	@Test
	public void configuracaoSemCronEhRecusada() throws Throwable
	{
		ConfiguracaoTarefaPeriodica configuracao = configuracao(LIMPEZA);
		// An empty cron must fail validation with the field key EXPRESSAO_CRON, and the live
		// trigger must keep its original daily 23:00 expression.
		configuracao.setCronExpression("");
		try
		{
			call("configuracaoTarefaPeriodicaService", "save", types(ConfiguracaoTarefaPeriodica.class), configuracao);
			fail();
		}
		catch (RenleraException e)
		{
			assertEquals("CAMPO_X_OBRIGATORIO EXPRESSAO_CRON", erros(e));
		}
		assertEquals("0 0 23 * * ?", cron(LIMPEZA));
	}

	// Sc2
	@Test
	public void tarefaExecutadaNaHoraComResultadoNaLista() throws Throwable
	{
		// Taken before the run so the recorded last execution time can be compared; an equal time
		// passes because only isBefore is rejected.
		LocalDateTime inicio = new LocalDateTime();
		call("configuracaoTarefaPeriodicaService", "executarTarefaAgendada", types(String.class), FINALIZADOR);
		ConfiguracaoTarefaPeriodica configuracao = configuracao(FINALIZADOR);
		assertEquals(OkErro.OK, configuracao.getDmUltimoResultado());
		assertFalse(configuracao.getDtHrUltimaExecucao().isBefore(inicio));
	}

	// Sc2
	@Test
	public void tarefaEmExecucaoNaoEhIniciadaDeNovo() throws Throwable
	{
		TarefaPeriodica tarefa = agendadorDeTarefas.getTarefaPeriodicaById(FINALIZADOR);
		// Marking the in-memory task as running makes an immediate execution request fail; finally
		// clears the flag so later runs of the same task are not refused.
		tarefa.setRunning(true);
		try
		{
			call("configuracaoTarefaPeriodicaService", "executarTarefaAgendada", types(String.class), FINALIZADOR);
			fail();
		}
		catch (RenleraException e)
		{
			assertEquals("A tarefa já está em execução.", e.getMessage());
		}
		finally
		{
			tarefa.setRunning(false);
		}
	}

	// Sc3
	@Test
	public void historicoDeErroGravadoEUltimoResultado() throws Throwable
	{
		ConfiguracaoTarefaPeriodica configuracao = new ConfiguracaoTarefaPeriodica();
		// A unique id keeps this test's history to the one record it writes, so the size check can
		// expect exactly 1.
		configuracao.setIdTarefaPeriodica(unico("tarefa"));
		call("historicoTarefaPeriodicaService", "gerarHistoricoErro", types(String.class, String.class), configuracao.getIdTarefaPeriodica(), "falhou");
		// Only the id is set on the configuration passed as the lookup key.
		List<HistoricoTarefaPeriodica> historico = call("historicoTarefaPeriodicaService", "getHistorico", types(ConfiguracaoTarefaPeriodica.class), configuracao);
		assertEquals(1, historico.size());
		assertEquals(OkErro.ERRO, historico.get(0).getDmResultado());
		assertEquals("falhou", historico.get(0).getMessages());
		assertEquals(OkErro.ERRO, ultimoResultado(configuracao));

		// Once an OK record follows the error record, the latest result becomes OK, showing that
		// ultimoResultado reads the newest entry.
		call("historicoTarefaPeriodicaService", "gerarHistoricoOk", types(String.class), configuracao.getIdTarefaPeriodica());
		assertEquals(OkErro.OK, ultimoResultado(configuracao));
	}

	// Sc4
	@Test
	public void tarefaAgendadaConsultadaEExcluida() throws Throwable
	{
		// Milliseconds are zeroed so exact equality can hold against the trigger's next fire time
		// and against the reloaded planned time.
		LocalDateTime prevista = new LocalDateTime().plusHours(1).withMillisOfSecond(0);
		ConfiguracaoTarefa configuracao = call("configuracaoTarefaService", "salvarEAgendar", types(ConfiguracaoTarefa.class), tarefa(prevista));
		try
		{
			assertEquals(prevista.toDate(), scheduler().getTriggersOfJob(configuracao.getJobKey()).get(0).getNextFireTime());
			ConfiguracaoTarefa lida = call("configuracaoTarefaService", "getConfiguracao", types(Integer.class), configuracao.getIdConfiguracaoTarefa());
			assertEquals(prevista, lida.getDtHrExecucaoPrevista());
			// The task is still open because it is due an hour from now.
			assertTrue(ids(call("configuracaoTarefaService", "getConfiguracoesTarefasEmAberto", types())).contains(configuracao.getIdConfiguracaoTarefa()));
			ConfiguracaoTarefa exemplo = new ConfiguracaoTarefa();
			// parametros carries a nanoTime value unique to this task, so the example matches only
			// it; a date range covering the planned day returns its id.
			exemplo.setParametros(configuracao.getParametros());
			exemplo.setDtInicial(prevista.toLocalDate());
			exemplo.setDtFinal(prevista.toLocalDate());
			assertEquals(Arrays.asList(configuracao.getIdConfiguracaoTarefa()), ids(call("configuracaoTarefaService", "getByExample", types(ConfiguracaoTarefa.class), exemplo)));
			// Moving both bounds to the day before the planned date, for example planned on the
			// 10th with a range of 9th to 9th, must exclude the task.
			exemplo.setDtFinal(prevista.toLocalDate().minusDays(1));
			exemplo.setDtInicial(exemplo.getDtFinal());
			assertTrue(ids(call("configuracaoTarefaService", "getByExample", types(ConfiguracaoTarefa.class), exemplo)).isEmpty());
		}
		finally
		{
			// Deleting in finally keeps a one-hour job from staying in the scheduler if an
			// assertion fails; afterwards both the Quartz job and the stored row must be gone.
			call("configuracaoTarefaService", "delete", types(ConfiguracaoTarefa.class), configuracao);
		}
		assertFalse(scheduler().checkExists(configuracao.getJobKey()));
		assertNull(call("configuracaoTarefaService", "getConfiguracao", types(Integer.class), configuracao.getIdConfiguracaoTarefa()));
	}

	// Sc4
	@Test
	public void tarefaAgendadaExecutadaPeloQuartz() throws Throwable
	{
		ConfiguracaoTarefa configuracao = call("configuracaoTarefaService", "salvarEAgendar", types(ConfiguracaoTarefa.class),
				tarefa(new LocalDateTime().plusSeconds(1)));
		esperarExecucao(configuracao.getIdConfiguracaoTarefa());
	}

	// Sc4
	@Test
	public void tarefaSemServicoEhRecusada() throws Throwable
	{
		ConfiguracaoTarefa configuracao = tarefa(new LocalDateTime());
		// Without a bean name the save is refused with the field key SERVICO.
		configuracao.setBeanName(null);
		try
		{
			call("configuracaoTarefaService", "salvarEAgendar", types(ConfiguracaoTarefa.class), configuracao);
			fail();
		}
		catch (RenleraException e)
		{
			assertEquals("CAMPO_X_OBRIGATORIO SERVICO", erros(e));
		}
	}

	// Sc5
	@Test
	public void tarefasPeriodicasAgendadasNoQuartz() throws Throwable
	{
		List<ConfiguracaoTarefaPeriodica> configuracoes = call("configuracaoTarefaPeriodicaService", "listarConfiguracoes", types());
		for (ConfiguracaoTarefaPeriodica configuracao : configuracoes)
		{
			// Each periodic configuration must have a Quartz job run by TarefaPeriodicaJob whose
			// cron trigger carries the stored expression.
			assertEquals(TarefaPeriodicaJob.class, scheduler().getJobDetail(configuracao.getJobKey()).getJobClass());
			assertEquals(configuracao.getCronExpression(), cron(configuracao.getIdTarefaPeriodica()));
		}
	}

	// Sc5
	@Test
	public void tarefasEmAbertoSaoReagendadas() throws Throwable
	{
		// A plain save stores the task without scheduling it, so its job must not exist until
		// recarregarTarefasEmAberto runs; being a minute overdue, it is expected to fire as soon
		// as it is scheduled.
		ConfiguracaoTarefa pendente = tarefa(new LocalDateTime().minusMinutes(1));
		call("configuracaoTarefaService", "save", types(ConfiguracaoTarefa.class), pendente);
		// The unique parametros make the example match only the task just saved, which supplies
		// the generated id and job key.
		List<ConfiguracaoTarefa> salvas = call("configuracaoTarefaService", "getByExample", types(ConfiguracaoTarefa.class), pendente);
		ConfiguracaoTarefa configuracao = salvas.get(0);
		assertFalse(scheduler().checkExists(configuracao.getJobKey()));
		call("agendadorDeTarefas", "recarregarTarefasEmAberto", types());
		esperarExecucao(configuracao.getIdConfiguracaoTarefa());
	}

	/** Tarefa de exclusao de postergacao para uma atividade que nao existe. */
	private static ConfiguracaoTarefa tarefa(LocalDateTime prevista)
	{
		// Each call gets a distinct nanoTime parameter, which is what the getByExample queries in
		// these tests use to find exactly one task.
		ConfiguracaoTarefa configuracao = new ConfiguracaoTarefa();
		configuracao.setBeanName("tarefaExclusaoPostergacaoAtividadeUsuario");
		configuracao.setDtHrExecucaoPrevista(prevista);
		configuracao.setParametros(String.valueOf(System.nanoTime()));
		configuracao.setDescricaoParametros("atividade_hash_code");
		return configuracao;
	}

	/**
	 * Waits up to ten seconds for Quartz, reading the task by id on each poll until its real
	 * execution time is filled in.
	 */
	private void esperarExecucao(final Integer idConfiguracao) throws Throwable
	{
		esperar(new Condicao()
		{
			@Override
			public boolean atendida() throws Throwable
			{
				ConfiguracaoTarefa executada = ler(ConfiguracaoTarefa.class, idConfiguracao);
				return executada.getDtHrExecucaoReal() != null;
			}
		});
	}

	/**
	 * Scans the full list for the id and returns null when no periodic task has it.
	 */
	private ConfiguracaoTarefaPeriodica configuracao(String id) throws Throwable
	{
		List<ConfiguracaoTarefaPeriodica> configuracoes = call("configuracaoTarefaPeriodicaService", "listarConfiguracoes", types());
		for (ConfiguracaoTarefaPeriodica configuracao : configuracoes)
		{
			if (configuracao.getIdTarefaPeriodica().equals(id))
			{
				return configuracao;
			}
		}
		return null;
	}

	/**
	 * Returns the result of the latest history record for the configuration's id.
	 */
	private OkErro ultimoResultado(ConfiguracaoTarefaPeriodica configuracao) throws Throwable
	{
		HistoricoTarefaPeriodica ultimo = call("historicoTarefaPeriodicaService", "getUltimoHistorico", types(ConfiguracaoTarefaPeriodica.class), configuracao);
		return ultimo.getDmResultado();
	}

	private static String cron(String idTarefa) throws SchedulerException
	{
		// Reads the first trigger of the job named by the task id in the default group and expects
		// it to be a cron trigger.
		return ((CronTrigger) scheduler().getTriggersOfJob(new JobKey(idTarefa)).get(0)).getCronExpression();
	}

	private static Scheduler scheduler() throws SchedulerException
	{
		// A new factory with default settings returns the scheduler already registered under the
		// default name if one exists, so every call here inspects that same scheduler.
		return new StdSchedulerFactory().getScheduler();
	}

	private static List<Integer> ids(List<ConfiguracaoTarefa> configuracoes)
	{
		// Collects task ids in list order for containment and equality checks.
		List<Integer> ids = new ArrayList<Integer>();
		for (ConfiguracaoTarefa configuracao : configuracoes)
		{
			ids.add(configuracao.getIdConfiguracaoTarefa());
		}
		return ids;
	}
}
