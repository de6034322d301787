package com.renlera.atividades;

import static com.renlera.sistema.SistemaFixtures.esperar;
import static com.renlera.sistema.SistemaFixtures.unico;
import static com.renlera.sistema.SistemaFixtures.usuario;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renlera.RenleraTestCase;
import com.renlera.atividades.AtividadesFixtures.AtividadeCliente;
import com.renlera.atividades.AtividadesFixtures.AtividadeClienteBuilder;
import com.renlera.atividades.domain.AtividadeUsuario;
import com.renlera.atividades.domain.AtividadeUsuarioFilter;
import com.renlera.atividades.domain.PostergacaoAtividadeUsuario;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.PessoaFisicaJuridica;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoClienteFornecedor;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.schedule.domain.ConfiguracaoTarefa;
import com.renlera.schedule.service.AgendadorDeTarefas;
import com.renlera.sistema.SistemaFixtures.Condicao;
import com.renlera.sistema.domain.Usuario;

import java.io.Serializable;
import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDateTime;
import org.junit.Before;
import org.junit.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

public class AtividadesTest extends RenleraTestCase
{
	@Resource
	private ApplicationContext applicationContext;
	@Resource
	private AgendadorDeTarefas agendadorDeTarefas;

	private Usuario usuario;

	@Before
	public void registrarBuilder() throws Throwable
	{
		ConfigurableListableBeanFactory beanFactory = ((ConfigurableApplicationContext) applicationContext).getBeanFactory();
		if (!beanFactory.containsBean("atividadeClienteBuilder"))
		{
			beanFactory.registerSingleton("atividadeClienteBuilder", new AtividadeClienteBuilder());
		}
		usuario = call("usuarioService", "save", types(Serializable.class), usuario());
	}

	// At1
	@Test
	public void atividadesDosClientesDoUsuarioMarcadasQuandoPostergadas() throws Throwable
	{
		AtividadeUsuarioFilter filtro = new AtividadeUsuarioFilter();
		filtro.setUsuario(usuario);
		assertTrue(atividades(filtro).isEmpty());

		ClienteFornecedor cliente = salvarClienteSobResponsabilidade(usuario);
		List<AtividadeUsuario> atividades = atividades(filtro);
		assertEquals(1, atividades.size());
		assertEquals("Visitar o cliente " + cliente.getIdClienteFornecedor(), atividades.get(0).toFormattedString());
		assertNull(atividades.get(0).getPostergacaoAtividadeUsuario());

		postergar(atividades.get(0), new LocalDateTime().plusHours(1));
		AtividadeUsuario postergada = atividades(filtro).get(0);
		try
		{
			assertNotNull(postergada.getPostergacaoAtividadeUsuario());
			assertEquals("Visitar o cliente " + cliente.getIdClienteFornecedor() + " (P)", postergada.toString());
		}
		finally
		{
			remover(postergada);
		}
	}

	// At2
	@Test
	public void atividadePostergadaUmaVezComRetornoAgendado() throws Throwable
	{
		AtividadeCliente atividade = new AtividadeCliente((int) System.nanoTime());
		Integer hash = atividade.getHashCode();
		LocalDateTime retorno = new LocalDateTime().plusHours(1).withMillisOfSecond(0);
		postergar(atividade, retorno);
		postergar(atividade, retorno.plusDays(1));
		atividade.setPostergacaoAtividadeUsuario(postergacao(hash));
		try
		{
			assertEquals(retorno, atividade.getPostergacaoAtividadeUsuario().getDtHrRetorno());
			ConfiguracaoTarefa configuracao = configuracao(atividade);
			assertEquals("tarefaExclusaoPostergacaoAtividadeUsuario", configuracao.getBeanName());
			assertEquals(hash.toString(), configuracao.getParametros());
			assertEquals(retorno.toDate(), scheduler().getTriggersOfJob(configuracao.getJobKey()).get(0).getNextFireTime());
		}
		finally
		{
			remover(atividade);
		}
		assertNull(postergacao(hash));
		assertNull(sessaoHibernate().get(ConfiguracaoTarefa.class, atividade.getPostergacaoAtividadeUsuario().getConfiguracaoTarefa().getIdConfiguracaoTarefa()));
		assertFalse(scheduler().checkExists(jobKey(atividade)));
	}

	// At3
	@Test
	public void tarefaDeRetornoExcluiAPostergacao() throws Throwable
	{
		AtividadeCliente atividade = new AtividadeCliente((int) System.nanoTime());
		Integer hash = atividade.getHashCode();
		postergar(atividade, new LocalDateTime().plusHours(1));
		atividade.setPostergacaoAtividadeUsuario(postergacao(hash));
		Integer idConfiguracao = atividade.getPostergacaoAtividadeUsuario().getConfiguracaoTarefa().getIdConfiguracaoTarefa();
		try
		{
			call("tarefaExclusaoPostergacaoAtividadeUsuario", "executar", types(Integer.class), idConfiguracao);
		}
		finally
		{
			agendadorDeTarefas.removerAgendamento(jobKey(atividade));
		}
		assertNull(postergacao(hash));
		assertNotNull(configuracao(atividade).getDtHrExecucaoReal());
	}

	// At3
	@Test
	public void postergacaoExcluidaPeloQuartzNoRetorno() throws Throwable
	{
		AtividadeCliente atividade = new AtividadeCliente((int) System.nanoTime());
		final Integer hash = atividade.getHashCode();
		postergar(atividade, new LocalDateTime().plusSeconds(1));
		atividade.setPostergacaoAtividadeUsuario(postergacao(hash));
		esperar(new Condicao()
		{
			@Override
			public boolean atendida() throws Throwable
			{
				return postergacao(hash) == null;
			}
		});
		assertNotNull(configuracao(atividade).getDtHrExecucaoReal());
	}

	private List<AtividadeUsuario> atividades(AtividadeUsuarioFilter filtro) throws Throwable
	{
		return call("atividadeUsuarioService", "getAtividades", types(AtividadeUsuarioFilter.class), filtro);
	}

	private void postergar(AtividadeUsuario atividade, LocalDateTime retorno) throws Throwable
	{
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
		return ler(ConfiguracaoTarefa.class, atividade.getPostergacaoAtividadeUsuario().getConfiguracaoTarefa().getIdConfiguracaoTarefa());
	}

	private static JobKey jobKey(AtividadeUsuario atividade)
	{
		return new JobKey("tarefaExclusaoPostergacaoAtividadeUsuario " + atividade.getPostergacaoAtividadeUsuario().getConfiguracaoTarefa().getIdConfiguracaoTarefa());
	}

	private ClienteFornecedor salvarClienteSobResponsabilidade(Usuario responsavel) throws Throwable
	{
		ClienteFornecedor cliente = new ClienteFornecedor();
		cliente.setDmTipoClienteFornecedor(TipoClienteFornecedor.OUTROS);
		cliente.setDmFisicaJuridica(PessoaFisicaJuridica.FISICA);
		cliente.setNmRazaoSocial(unico("Cliente "));
		cliente.setNmFantasia(cliente.getNmRazaoSocial());
		cliente.setDmSituacao(AtivoInativo.ATIVO);
		cliente.setDmRecebeFotoCarga(SimNao.NAO);
		cliente.setIdsResponsaveis(responsavel.getIdUsuario().toString());
		return call("clienteFornecedorService", "save", types(ClienteFornecedor.class), cliente);
	}

	private static Scheduler scheduler() throws SchedulerException
	{
		return new StdSchedulerFactory().getScheduler();
	}
}
