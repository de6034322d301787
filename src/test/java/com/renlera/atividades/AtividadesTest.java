/*
 * Tests the activities that dispatch forecasts create for the user holding the
 * COMUNICAR_PREVISAO_DESPACHO responsibility, and how those activities are postponed. The setup
 * gives the fixture user that responsibility and builds the filter that most tests reuse. Tests
 * list activities through atividadeUsuarioService and postpone or un-postpone them through
 * postergacaoAtividadeUsuarioService. They then check the postponement record, its
 * ConfiguracaoTarefa and the Quartz job that deletes the postponement at its return time. A
 * postponement is found by the hash code the activity had when it was postponed, so tests read
 * that hash before calling postergar.
 */
package com.renlera.atividades;

import static com.renlera.sistema.SistemaFixtures.esperar;
import static com.renlera.sistema.SistemaFixtures.usuario;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlera.atividades.domain.AtividadeUsuario;
import com.renlera.atividades.domain.AtividadeUsuarioFilter;
import com.renlera.atividades.domain.PostergacaoAtividadeUsuario;
import com.renlera.enums.TipoResponsabilidadeUsuarioEnum;
import com.renlera.pcp.PcpTestCase;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.schedule.domain.ConfiguracaoTarefa;
import com.renlera.schedule.service.AgendadorDeTarefas;
import com.renlera.sistema.SistemaFixtures.Condicao;
import com.renlera.sistema.domain.ConfiguracaoResponsabilidadeUsuario;
import com.renlera.sistema.domain.TipoResponsabilidadeUsuario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.util.BCDateUtils;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;

/** Atividades de comunicar a previsao dos despachos, do usuario responsavel por COMUNICAR_PREVISAO_DESPACHO. */
public class AtividadesTest extends PcpTestCase
{
	/**
	 * Lets the test that runs the deletion task by hand unschedule the Quartz job, so the job set
	 * an hour ahead is not left in the scheduler.
	 */
	@Resource
	private AgendadorDeTarefas agendadorDeTarefas;

	/**
	 * Filter for the shared company and the fixture user, rebuilt before each test.
	 */
	private AtividadeUsuarioFilter filtro;

	@Before
	public void tornarResponsavel()
	{
		TipoResponsabilidadeUsuarioEnum comunicar = TipoResponsabilidadeUsuarioEnum.COMUNICAR_PREVISAO_DESPACHO;
		// Session.get returns null when no row has the enum's id, so the type is inserted only
		// then and never twice with the same id.
		TipoResponsabilidadeUsuario tipo = (TipoResponsabilidadeUsuario) sessaoHibernate().get(TipoResponsabilidadeUsuario.class, comunicar.getId());
		if (tipo == null)
		{
			tipo = novo(TipoResponsabilidadeUsuario.class, "idTipoResponsabilidadeUsuario", comunicar.getId(), "descricaoResponsabilidadeKey", comunicar.getMeaningKey());
		}
		// Ties the fixture user to the responsibility, which is what these tests rely on to list
		// dispatch activities for that user.
		novo(ConfiguracaoResponsabilidadeUsuario.class, "usuario", usuario, "tipoResponsabilidadeUsuario", tipo);
		filtro = filtro(usuario);
	}

	// At1
	@Test
	public void despachosPendentesEmOrdemDePrazoMarcadosQuandoPostergados() throws Throwable
	{
		Programacao programacao = programacaoGravada();
		// The dispatch saved by the fixture is expected at 10:00 tomorrow, and the one saved below
		// at 08:00, so the order of the list shows the sort by deadline.
		despachoGravado(programacao);
		DespachoProgramacao despacho = novoDespacho(programacao);
		despacho.setHrPrevista(new LocalTime(8, 0));
		call("despachoProgramacaoService", "save", types(DespachoProgramacao.class), despacho);

		List<AtividadeUsuario> atividades = atividades(filtro);
		// Each activity prints as programacao, cliente, tomorrow's date and the time, joined by "
		// - " and a final space, so the two entries differ only in 08:00 and 10:00.
		String texto = programacao + " - " + cliente + " - " + BCDateUtils.printFormatted(new LocalDate().plusDays(1)) + " ";
		assertEquals("[" + texto + "08:00, " + texto + "10:00]", atividades.toString());
		// The deadline is tomorrow's date combined with the dispatch's planned time, here tomorrow
		// at 08:00.
		assertEquals(new LocalDate().plusDays(1).toLocalDateTime(new LocalTime(8, 0)), atividades.get(0).getPrazoAtividade());
		postergar(atividades.get(0), new LocalDateTime().plusHours(1));
		atividades = atividades(filtro);
		try
		{
			// A postponed activity gets the " (P)" suffix and keeps its place in the deadline
			// order.
			assertEquals("[" + texto + "08:00 (P), " + texto + "10:00]", atividades.toString());
		}
		finally
		{
			// Runs even when the assertion fails, so the postponement and its scheduled job do not
			// outlive the test.
			remover(atividades.get(0));
		}

		// A second user without the responsibility configuration sees nothing until made
		// responsible for the client, and then sees both of that client's dispatches.
		Usuario outro = call("usuarioService", "save", types(Serializable.class), usuario());
		assertTrue(atividades(filtro(outro)).isEmpty());
		cliente.addResponsavel(outro);
		gravar(cliente);
		assertEquals(2, atividades(filtro(outro)).size());
	}

	// At2
	@Test
	public void atividadePostergadaUmaVezComRetornoAgendado() throws Throwable
	{
		AtividadeUsuario atividade = atividadePendente();
		// Read before postponing, because the postponement is looked up later by this value.
		Integer hash = atividade.getHashCode();
		// Milliseconds are cleared so the comparisons below with the stored return time and the
		// trigger's fire time hold at second precision.
		LocalDateTime retorno = new LocalDateTime().plusHours(1).withMillisOfSecond(0);
		postergar(atividade, retorno);
		// A second postponement, a day later, must leave the first return time in place, as the
		// assertion below checks.
		postergar(atividade, retorno.plusDays(1));
		// configuracao and jobKey read through this field, so it is filled from the stored record
		// first.
		atividade.setPostergacaoAtividadeUsuario(postergacao(hash));
		try
		{
			assertEquals(retorno, atividade.getPostergacaoAtividadeUsuario().getDtHrRetorno());
			ConfiguracaoTarefa configuracao = configuracao(atividade);
			assertEquals("tarefaExclusaoPostergacaoAtividadeUsuario", configuracao.getBeanName());
			assertEquals(hash.toString(), configuracao.getParametros());
			// The deletion job's trigger must fire exactly at the return time.
			assertEquals(retorno.toDate(), scheduler().getTriggersOfJob(configuracao.getJobKey()).get(0).getNextFireTime());
		}
		finally
		{
			remover(atividade);
		}
		// After removal the postponement, its ConfiguracaoTarefa and the Quartz job are all gone.
		// The ids still come from the in-memory postponement set above.
		assertNull(postergacao(hash));
		assertNull(sessaoHibernate().get(ConfiguracaoTarefa.class, atividade.getPostergacaoAtividadeUsuario().getConfiguracaoTarefa().getIdConfiguracaoTarefa()));
		assertFalse(scheduler().checkExists(jobKey(atividade)));
	}

	// At3
	@Test
	public void tarefaDeRetornoExcluiAPostergacao() throws Throwable
	{
		AtividadeUsuario atividade = atividadePendente();
		Integer hash = atividade.getHashCode();
		postergar(atividade, new LocalDateTime().plusHours(1));
		atividade.setPostergacaoAtividadeUsuario(postergacao(hash));
		Integer idConfiguracao = atividade.getPostergacaoAtividadeUsuario().getConfiguracaoTarefa().getIdConfiguracaoTarefa();
		try
		{
			// Runs the deletion task directly with the ConfiguracaoTarefa id instead of waiting an
			// hour for Quartz.
			call("tarefaExclusaoPostergacaoAtividadeUsuario", "executar", types(Integer.class), idConfiguracao);
		}
		finally
		{
			agendadorDeTarefas.removerAgendamento(jobKey(atividade));
		}
		assertNull(postergacao(hash));
		// Running the task records its real execution time on the configuration.
		assertNotNull(configuracao(atividade).getDtHrExecucaoReal());
	}

	// At3
	@Test
	public void postergacaoExcluidaPeloQuartzNoRetorno() throws Throwable
	{
		AtividadeUsuario atividade = atividadePendente();
		// final so the anonymous Condicao below can read it.
		final Integer hash = atividade.getHashCode();
		// One second ahead, so the real Quartz trigger fires while the test waits.
		postergar(atividade, new LocalDateTime().plusSeconds(1));
		atividade.setPostergacaoAtividadeUsuario(postergacao(hash));
		// esperar waits until the postponement is gone, that is, until the scheduled task has run.
		esperar(new Condicao()
		{
			@Override
			public boolean atendida() throws Throwable
			{
				return postergacao(hash) == null;
			}
		});
		assertNotNull(configuracao(atividade).getDtHrExecucaoReal());
		// The activity is listed again without a postponement.
		assertNull(atividades(filtro).get(0).getPostergacaoAtividadeUsuario());
	}

	private AtividadeUsuarioFilter filtro(Usuario usuario)
	{
		AtividadeUsuarioFilter filtro = new AtividadeUsuarioFilter();
		filtro.setEmpresa(empresa);
		filtro.setUsuario(usuario);
		return filtro;
	}

	/** Atividade do unico despacho pendente, de uma programacao nova. */
	private AtividadeUsuario atividadePendente() throws Throwable
	{
		// Relies on the filter returning this new dispatch as the first activity.
		despachoGravado(programacaoGravada());
		return atividades(filtro).get(0);
	}

	private List<AtividadeUsuario> atividades(AtividadeUsuarioFilter filtro) throws Throwable
	{
		return call("atividadeUsuarioService", "getAtividades", types(AtividadeUsuarioFilter.class), filtro);
	}

	private void postergar(AtividadeUsuario atividade, LocalDateTime retorno) throws Throwable
	{
		// The fixture user is passed as the user who postpones.
		call("postergacaoAtividadeUsuarioService", "postergarAtividade", types(AtividadeUsuario.class, Usuario.class, LocalDateTime.class),
				atividade, usuario, retorno);
	}

	private void remover(AtividadeUsuario postergada) throws Throwable
	{
		call("postergacaoAtividadeUsuarioService", "removerPostergacao", types(AtividadeUsuario.class, Usuario.class), postergada, usuario);
	}

	/** Postergacao da atividade pelo hash que ela tinha ao ser postergada. */
	private PostergacaoAtividadeUsuario postergacao(Integer hashAtividade) throws Throwable
	{
		return call("postergacaoAtividadeUsuarioService", "getPostergacao", types(Usuario.class, Integer.class), usuario, hashAtividade);
	}

	private ConfiguracaoTarefa configuracao(AtividadeUsuario atividade)
	{
		// Needs setPostergacaoAtividadeUsuario to have been called on the activity first, or the
		// chain of getters has nothing to read.
		return ler(ConfiguracaoTarefa.class, atividade.getPostergacaoAtividadeUsuario().getConfiguracaoTarefa().getIdConfiguracaoTarefa());
	}

	private static JobKey jobKey(AtividadeUsuario atividade)
	{
		// The name is the bean name, a space and the ConfiguracaoTarefa id. It must match the key
		// under which the postponement's job was scheduled, or checkExists and removerAgendamento
		// miss it.
		return new JobKey("tarefaExclusaoPostergacaoAtividadeUsuario " + atividade.getPostergacaoAtividadeUsuario().getConfiguracaoTarefa().getIdConfiguracaoTarefa());
	}

	private static Scheduler scheduler() throws SchedulerException
	{
		// StdSchedulerFactory hands back the scheduler already registered under the configured
		// name. That makes this the same instance the application scheduled on when both read the
		// same Quartz configuration.
		return new StdSchedulerFactory().getScheduler();
	}
}
