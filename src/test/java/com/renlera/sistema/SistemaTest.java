/*
 * Covers the system module through its services: session tracking on each call, optimistic locking
 * and integrity errors, login and password storage, and user, group and program maintenance with
 * permissions. It also covers program access movements, user-program listings, responsibility
 * types, document handler rules, server memory status, report loading, log reading and runtime
 * scripts. The idle-session and old-access cleanup jobs are run both directly and through Quartz.
 * Records come from SistemaFixtures with unique names and are saved through the private salvar
 * overloads, which go through the services so their validation applies. Tests that alter shared
 * settings restore them in finally blocks.
 */
package com.renlera.sistema;

import static com.renlera.sistema.SistemaFixtures.cadastroSenha;
import static com.renlera.sistema.SistemaFixtures.erros;
import static com.renlera.sistema.SistemaFixtures.grupo;
import static com.renlera.sistema.SistemaFixtures.login;
import static com.renlera.sistema.SistemaFixtures.programa;
import static com.renlera.sistema.SistemaFixtures.sessao;
import static com.renlera.sistema.SistemaFixtures.unico;
import static com.renlera.sistema.SistemaFixtures.usuario;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renlera.RenleraTestCase;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.EntradaSaida;
import com.renlera.enums.TipoResponsabilidadeUsuarioEnum;
import com.renlera.exceptions.RenleraDataIntegrityException;
import com.renlera.exceptions.RenleraException;
import com.renlera.exceptions.RenleraUnexpectedException;
import com.renlera.exceptions.UsuarioSemSenhaException;
import com.renlera.geral.domain.Empresa;
import com.renlera.sistema.domain.CadastroSenhaView;
import com.renlera.sistema.domain.ConfiguracaoResponsabilidadeUsuario;
import com.renlera.sistema.domain.DocumentoHandlerDTO;
import com.renlera.sistema.domain.DocumentoHandlerRule;
import com.renlera.sistema.domain.GrupoUsuario;
import com.renlera.sistema.domain.ListagemProgramaUsuarioReportFilter;
import com.renlera.sistema.domain.ListagemProgramaUsuarioReportView;
import com.renlera.sistema.domain.LogSistemaDTO;
import com.renlera.sistema.domain.LoginView;
import com.renlera.sistema.domain.MovimentoAcessoPrograma;
import com.renlera.sistema.domain.PreferenciaUsuario;
import com.renlera.sistema.domain.Programa;
import com.renlera.sistema.domain.RenleraServerStatus;
import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.domain.SessaoUsuarioDTO;
import com.renlera.sistema.domain.TipoProgramaUsuarioReport;
import com.renlera.sistema.domain.TipoResponsabilidadeUsuario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.SessaoUsuarioService;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;

import org.apache.commons.io.FileUtils;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.quartz.JobKey;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class SistemaTest extends RenleraTestCase
{
	/**
	 * Injected session service, used where tests need the registered session object itself rather
	 * than a result returned through call.
	 */
	@Resource
	private SessaoUsuarioService sessaoUsuarioService;

	// S1
	@Test
	public void chamadaAtualizaASessaoMenosNaLeituraDeMensagens() throws Throwable
	{
		// Assigning the inherited sessao makes later calls run as this user; changing its IP
		// between calls shows which calls update the registered session.
		sessao = sessao(salvar(usuario()));
		sessao.setIp("10.0.0.1");
		call("renleraServerStatusService", "getServerStatus", types());
		sessao.setIp("10.0.0.2");
		// A lookup for a missing code still counts as an interaction: the registered session
		// records the bean and method name and takes the IP sent with the call.
		call("programaService", "getProgramaByCdPrograma", types(String.class), "inexistente");
		SessaoUsuario registrada = sessaoUsuarioService.getSessao(sessao.getIdSessao());
		assertEquals("programaService.getProgramaByCdPrograma", registrada.getNmUltimaIteracao());
		assertEquals("10.0.0.2", registrada.getIp());

		sessao.setIp("10.0.0.3");
		call("communicationService", "getUndeliveredMessages", types(SessaoUsuario.class), sessao);
		assertEquals("10.0.0.2", registrada.getIp());
	}

	// S1
	@Test
	public void registroAlteradoPorOutroUsuarioInformaQuemAlterou() throws Throwable
	{
		Usuario outro = salvar(usuario());
		GrupoUsuario antigo = salvar(grupo());
		// Two copies of the same group: atual is read fresh from the service, while antigo keeps
		// the state from its creation.
		GrupoUsuario atual = call("grupoUsuarioService", "get", types(Serializable.class), antigo.getIdGrupoUsuario());
		// atual is saved as the other user, so the later failure must name that user.
		sessao = sessao(outro);
		atual.setNmGrupoUsuario(unico("alterado"));
		salvar(atual);
		antigo.setNmGrupoUsuario(unico("perdido"));
		try
		{
			// antigo is stale and must be rejected with a message naming, in upper case, the user
			// who last changed the record.
			salvar(antigo);
			fail();
		}
		catch (RenleraException e)
		{
			assertTrue(e.getMessage(), e.getMessage().startsWith("O registro GRUPOUSUARIO foi modificado pelo usuário " + outro.getNmUsuario().toUpperCase()));
		}
	}

	// S1
	@Test
	public void exclusaoDeRegistroEmUsoEhRecusada() throws Throwable
	{
		GrupoUsuario grupo = salvar(grupo());
		// The saved user references the group, so deleting the group must raise an integrity
		// exception rather than a validation error.
		salvar(usuario(grupo));
		try
		{
			call("grupoUsuarioService", "delete", types(Serializable.class), grupo);
			fail();
		}
		catch (RenleraDataIntegrityException e)
		{
			assertTrue(e.getMessage(), e.getMessage().startsWith("O registro está em uso e não pode ser excluído."));
		}
	}

	// S1
	@Test(expected = RenleraUnexpectedException.class)
	public void metodoInexistenteEhErroInesperado() throws Throwable
	{
		// Asking for a method the bean does not have surfaces as an unexpected error.
		call("grupoUsuarioService", "naoExiste", types());
	}

	// S2
	@Test
	public void loginComSenhaAbreSessaoERegistraOLogin() throws Throwable
	{
		Usuario usuario = salvar(usuario());
		// Password and confirmation differ only in case and are accepted; the login with
		// upper-cased name and password then succeeds, so both comparisons ignore case.
		call("loginService", "cadastrarSenha", types(CadastroSenhaView.class), cadastroSenha(usuario, "Segredo", "segredo"));
		LoginView logado = call("loginService", "login", types(LoginView.class), login(usuario.getNmUsuario().toUpperCase(), "SEGREDO"));
		assertEquals(usuario, logado.getUsuarioLogado());

		Empresa empresa = salvarEmpresa();
		List<Empresa> empresas = call("loginService", "getEmpresasLogaveis", types());
		assertTrue(empresas.contains(empresa));
		SessaoUsuario criada = call("sessaoUsuarioService", "createSessao", types(Usuario.class, Empresa.class, Locale.class, String.class, String.class),
				usuario, empresa, new Locale("pt", "BR"), "1.8.0", "Linux");
		assertEquals(usuario.getNmUsuario(), criada.getIdSessao());
		assertEquals("127.0.0.1", criada.getIp());
		assertNotNull(sessaoUsuarioService.getSessaoAtivaFromUsuario(usuario.getNmUsuario()));
		// The login record is read straight through the Hibernate session, filtered by user and
		// company, and must hold exactly one row.
		List<?> logins = sessaoHibernate().createQuery("select l.os from Login l where l.usuario.id = ? and l.empresa.id = ?")
				.setParameter(0, usuario.getIdUsuario()).setParameter(1, empresa.getIdEmpresa()).list();
		assertEquals(Arrays.asList("Linux"), logins);
	}

	// S3
	@Test
	public void senhaGuardadaComoHashEReiniciada() throws Throwable
	{
		Usuario usuario = salvar(usuario());
		call("loginService", "cadastrarSenha", types(CadastroSenhaView.class), cadastroSenha(usuario, "Nova", "NOVA"));
		Usuario comSenha = call("usuarioService", "get", types(Serializable.class), usuario.getIdUsuario());
		// The stored password is the String hash of the lower-cased text: "Nova" and "NOVA" both
		// become "nova", saved as "nova".hashCode().
		assertEquals(Integer.valueOf("nova".hashCode()), comSenha.getSenha());

		Usuario semSenha = call("usuarioService", "resetarSenha", types(Usuario.class), comSenha);
		// After a reset the password is null, and a login attempt raises UsuarioSemSenhaException
		// carrying the user.
		assertNull(semSenha.getSenha());
		try
		{
			call("loginService", "login", types(LoginView.class), login(usuario.getNmUsuario(), "nova"));
			fail();
		}
		catch (UsuarioSemSenhaException e)
		{
			assertEquals(usuario, e.getUsuario());
		}
	}

	// S3
	@Test
	public void senhaEConfirmacaoDiferentesSaoRecusadas() throws Throwable
	{
		Usuario usuario = salvar(usuario());
		try
		{
			call("loginService", "cadastrarSenha", types(CadastroSenhaView.class), cadastroSenha(usuario, "uma", "outra"));
			fail();
		}
		catch (RenleraException e)
		{
			// Passwords that differ beyond case are rejected with the key SENHAS_NAO_CONFEREM and
			// no parameters.
			assertEquals("SENHAS_NAO_CONFEREM", erros(e));
		}
	}

	// S4
	@Test
	public void sessaoFinalizadaFicaInativa() throws Throwable
	{
		Usuario usuario = salvar(usuario());
		// A session may be created without a company; its id is the user name, read back below.
		call("sessaoUsuarioService", "createSessao", types(Usuario.class, Empresa.class, Locale.class, String.class, String.class),
				usuario, null, Locale.US, "17", "Windows");
		String id = usuario.getNmUsuario();
		SessaoUsuario sessaoUsuario = call("sessaoUsuarioService", "getSessao", types(String.class), id);
		assertEquals("Windows", sessaoUsuario.getOs());
		SessaoUsuarioDTO sessoes = call("sessaoUsuarioService", "getSessoes", types());
		assertTrue(ids(sessoes.getSessoesAtivas()).contains(id));

		// Finishing moves the session from the active list to the inactive one and hides it from
		// both active lookups.
		call("sessaoUsuarioService", "finalizarSessao", types(String.class), id);
		sessoes = call("sessaoUsuarioService", "getSessoes", types());
		assertTrue(ids(sessoes.getSessoesInativas()).contains(id));
		assertFalse(ids(sessoes.getSessoesAtivas()).contains(id));
		assertFalse(ids(call("sessaoUsuarioService", "getSessoesAtivas", types())).contains(id));
		assertNull(call("sessaoUsuarioService", "getSessaoAtivaFromUsuario", types(String.class), id));
	}

	// S5
	@Test
	public void usuarioSalvoComNomeMinusculoEEncontrado() throws Throwable
	{
		GrupoUsuario grupo = salvar(grupo());
		Usuario novo = usuario(grupo);
		// Saving an upper-cased name stores it lower-cased, and lookups by name, by id list and by
		// group example all return the saved user.
		novo.setNmUsuario(novo.getNmUsuario().toUpperCase());
		Usuario usuario = salvar(novo);
		assertEquals(novo.getNmUsuario().toLowerCase(), usuario.getNmUsuario());
		assertEquals(usuario, call("usuarioService", "getByNmUsuario", types(String.class), usuario.getNmUsuario()));
		// getAll takes ids as one comma-separated string; a single id with a trailing comma
		// selects just this user.
		assertEquals(Arrays.asList(usuario), call("usuarioService", "getAll", types(String.class), usuario.getIdUsuario() + ","));
		Usuario exemplo = new Usuario();
		exemplo.setGrupos(Arrays.asList(grupo));
		// The example matches users by group, and the group is new, so only this user belongs to
		// it.
		assertEquals(Arrays.asList(usuario), call("usuarioService", "getByExample", types(Serializable.class), exemplo));
	}

	// S5
	@Test
	public void preferenciasDoUsuarioSaoAtualizadas() throws Throwable
	{
		Usuario usuario = salvar(usuario());
		PreferenciaUsuario atalho = new PreferenciaUsuario();
		atalho.setNmPropriedade(PreferenciaUsuario.PREFIXO_ATALHO + "T1");
		atalho.setVlPropriedade("T1");
		// One shortcut preference, named with the shortcut prefix, must come back both from
		// getAtalhos and by exact name.
		usuario.add(atalho);
		call("usuarioService", "updatePreferencias", types(Usuario.class), usuario);
		Usuario lido = call("usuarioService", "get", types(Serializable.class), usuario.getIdUsuario());
		assertEquals(1, lido.getAtalhos().size());
		assertEquals("T1", lido.getPreferencia(PreferenciaUsuario.PREFIXO_ATALHO + "T1").getVlPropriedade());
	}

	// S5
	@Test
	public void usuarioSemNomeEhRecusado() throws Throwable
	{
		Usuario usuario = usuario();
		// A blank name counts as missing and yields the field key NOME.
		usuario.setNmUsuario(" ");
		try
		{
			salvar(usuario);
			fail();
		}
		catch (RenleraException e)
		{
			assertEquals("CAMPO_X_OBRIGATORIO NOME", erros(e));
		}
	}

	// S5
	@Test
	public void nomeDeUsuarioEmUsoEhRecusado() throws Throwable
	{
		Usuario usuario = salvar(usuario());
		Usuario repetido = usuario();
		// Stored names are lower-case, so the upper-cased copy clashes with the existing user and
		// is reported as in use.
		repetido.setNmUsuario(usuario.getNmUsuario().toUpperCase());
		try
		{
			salvar(repetido);
			fail();
		}
		catch (RenleraException e)
		{
			assertEquals("X_EM_USO_POR_OUTRO_Y NOME USUARIO", erros(e));
		}
	}

	// S6
	@Test
	public void gruposDiferentesDosInformados() throws Throwable
	{
		GrupoUsuario grupo = salvar(grupo());
		GrupoUsuario outro = salvar(grupo());
		// Both groups are new and active; the one passed in is excluded and the other is returned.
		List<GrupoUsuario> diferentes = call("grupoUsuarioService", "getGruposUsuariosAtivosDiferentes", types(List.class),
				new ArrayList<GrupoUsuario>(Arrays.asList(grupo)));
		assertFalse(diferentes.contains(grupo));
		assertTrue(diferentes.contains(outro));
	}

	// S6
	@Test
	public void grupoSemNomeEhRecusado() throws Throwable
	{
		try
		{
			// A group with no fields set fails only on its name.
			salvar(new GrupoUsuario());
			fail();
		}
		catch (RenleraException e)
		{
			assertEquals("CAMPO_X_OBRIGATORIO NOME", erros(e));
		}
	}

	// S7
	@Test
	public void programasEPermissoesDoUsuario() throws Throwable
	{
		GrupoUsuario grupo = salvar(grupo());
		SessaoUsuario sessaoUsuario = sessao(salvar(usuario(grupo)));
		// menu has neither a class nor groups and is the superior of programa, yet it still
		// appears in the user's program list alongside programa.
		Programa menu = salvar(programa(null, null));
		Programa programa = salvar(programa(unico("com.renlera.client.Programa"), menu, grupo));
		// outro belongs to a separate group, so the user neither lists it nor has permission for
		// it.
		Programa outro = salvar(programa(unico("com.renlera.client.Outro"), null, salvar(grupo())));

		List<Programa> programas = call("programaService", "getProgramas", types(SessaoUsuario.class), sessaoUsuario);
		// codigos sorts both sides, so the comparison ignores the order returned by the service.
		assertEquals(codigos(Arrays.asList(menu, programa)), codigos(programas));
		assertTrue((Boolean) call("programaService", "hasPermission", types(Programa.class, SessaoUsuario.class), programa, sessaoUsuario));
		assertFalse((Boolean) call("programaService", "hasPermission", types(Programa.class, SessaoUsuario.class), outro, sessaoUsuario));
		// The explicit type argument is needed because the generic result of call is used directly
		// as the receiver of getIdPrograma.
		assertEquals(programa.getIdPrograma(), this.<Programa> call("programaService", "getProgramaByCdPrograma", types(String.class), programa.getCdPrograma()).getIdPrograma());
		assertEquals(programa.getIdPrograma(), this.<Programa> call("programaService", "getProgramaByClassePrograma", types(String.class), programa.getClassePrograma()).getIdPrograma());
		Programa exemplo = new Programa();
		exemplo.setGruposUsuariosVinculados(Arrays.asList(grupo));
		// Matching by group returns only programa: menu has no groups and outro has another.
		assertEquals(Arrays.asList(programa.getCdPrograma()), codigos(call("programaService", "getByExample", types(Programa.class), exemplo)));

		call("acessoProgramaService", "acessarPrograma", types(Programa.class, SessaoUsuario.class), programa, sessaoUsuario);
		// After one access the most-used list, capped at 5, holds just this program, since the
		// user is new.
		List<Programa> maisUtilizados = call("programaService", "getProgramasMaisUtilizados", types(Usuario.class, int.class), sessaoUsuario.getUsuario(), 5);
		assertEquals(Arrays.asList(programa.getCdPrograma()), codigos(maisUtilizados));

		// Deleting outro makes the lookup by its code return null.
		call("programaService", "delete", types(Programa.class), outro);
		assertNull(call("programaService", "getProgramaByCdPrograma", types(String.class), outro.getCdPrograma()));
	}

	// S7
	@Test
	public void codigoDeProgramaEmUsoEhRecusado() throws Throwable
	{
		Programa programa = salvar(programa(null, null));
		Programa repetido = programa(null, null);
		// A reused code is reported with the parameters CODIGO and PROGRAMA.
		repetido.setCdPrograma(programa.getCdPrograma());
		try
		{
			salvar(repetido);
			fail();
		}
		catch (RenleraException e)
		{
			assertEquals("X_EM_USO_POR_OUTRO_Y CODIGO PROGRAMA", erros(e));
		}
	}

	// S8
	@Test
	public void acessoAoProgramaRegistraEntradaESaida() throws Throwable
	{
		GrupoUsuario grupo = salvar(grupo());
		SessaoUsuario sessaoUsuario = sessao(salvar(usuario(grupo)));
		Programa programa = salvar(programa(unico("com.renlera.client.Acesso"), null, grupo));
		call("acessoProgramaService", "acessarPrograma", types(Programa.class, SessaoUsuario.class), programa, sessaoUsuario);
		call("acessoProgramaService", "finalizarAcessoPrograma", types(Programa.class, SessaoUsuario.class), programa, sessaoUsuario);
		// Ordering by id lists the movements in insertion order, so ENTRADA from acessarPrograma
		// must come before SAIDA from finalizarAcessoPrograma.
		List<?> sentidos = sessaoHibernate().createQuery("select m.dmSentido from MovimentoAcessoPrograma m where m.programa.id = ? and m.usuario.id = ? order by m.id")
				.setParameter(0, programa.getIdPrograma()).setParameter(1, sessaoUsuario.getUsuario().getIdUsuario()).list();
		assertEquals(Arrays.asList(EntradaSaida.ENTRADA, EntradaSaida.SAIDA), sentidos);
	}

	// S8
	@Test
	public void acessoSemPermissaoEhRecusado() throws Throwable
	{
		Usuario usuario = salvar(usuario());
		Programa programa = salvar(programa(unico("com.renlera.client.Restrito"), null, salvar(grupo())));
		try
		{
			call("acessoProgramaService", "acessarPrograma", types(Programa.class, SessaoUsuario.class), programa, sessao(usuario));
			fail();
		}
		catch (RenleraException e)
		{
			// The parameters are the user name and the program's toString, joined by spaces after
			// the key.
			assertEquals("USUARIO_X_SEM_PERMISSAO_DE_ACESSO_AO_PROGRAMA_Y " + usuario.getNmUsuario() + " " + programa, erros(e));
		}
	}

	// S9
	@Test
	public void listagemDeProgramasPorUsuarioEPorGrupo() throws Throwable
	{
		GrupoUsuario grupo = salvar(grupo());
		Usuario usuario = salvar(usuario(grupo));
		Usuario semGrupo = salvar(usuario());
		Programa programa = salvar(programa(unico("com.renlera.client.Listado"), null, grupo));
		ListagemProgramaUsuarioReportFilter filtro = new ListagemProgramaUsuarioReportFilter();
		// Two users are requested, but only usuario is in the program's group, so one row comes
		// back.
		filtro.setCdsUsuarios(usuario.getIdUsuario() + "," + semGrupo.getIdUsuario());
		filtro.setCdsProgramas(programa.getCdPrograma());
		filtro.setDmTipoRelatorio(TipoProgramaUsuarioReport.USUARIO_PROGRAMA);
		List<ListagemProgramaUsuarioReportView> linhas = call("listagemProgramaUsuarioReportService", "getProgramaUsuario",
				types(ListagemProgramaUsuarioReportFilter.class), filtro);
		assertEquals(1, linhas.size());
		assertEquals(usuario.getNmUsuario(), linhas.get(0).getNmUsuario());
		assertEquals(programa.getCdPrograma(), linhas.get(0).getCdPrograma());

		// Switching to group mode clears the user filter and lists the program under its group
		// instead.
		filtro.setCdsUsuarios(null);
		filtro.setCdsGruposUsuarios(grupo.getIdGrupoUsuario().toString());
		filtro.setDmTipoRelatorio(TipoProgramaUsuarioReport.PROGRAMA_GRUPO);
		linhas = call("listagemProgramaUsuarioReportService", "getProgramaUsuario", types(ListagemProgramaUsuarioReportFilter.class), filtro);
		assertEquals(1, linhas.size());
		assertEquals(grupo.getNmGrupoUsuario(), linhas.get(0).getNmGrupoUsuario());
		assertEquals(programa.getIdPrograma(), linhas.get(0).getIdPrograma());
	}

	// S9
	@Test
	public void listagemSemTipoEhRecusada() throws Throwable
	{
		try
		{
			// A filter with no report type fails validation with the field key TIPO.
			call("listagemProgramaUsuarioReportService", "getProgramaUsuario", types(ListagemProgramaUsuarioReportFilter.class),
					new ListagemProgramaUsuarioReportFilter());
			fail();
		}
		catch (RenleraException e)
		{
			assertEquals("CAMPO_X_OBRIGATORIO TIPO", erros(e));
		}
	}

	// S10
	@Test
	public void usuarioResponsavelPorUmTipo() throws Throwable
	{
		Usuario usuario = salvar(usuario());
		ConfiguracaoResponsabilidadeUsuario configuracao = new ConfiguracaoResponsabilidadeUsuario();
		configuracao.setUsuario(usuario);
		// The responsibility type row is loaded by the enum's id, since the stored types and the
		// enum share ids.
		configuracao.setTipoResponsabilidadeUsuario((TipoResponsabilidadeUsuario) sessaoHibernate().get(TipoResponsabilidadeUsuario.class,
				TipoResponsabilidadeUsuarioEnum.APROVAR_COMPRAS_MATERIAIS.getId()));
		call("configuracaoResponsabilidadeUsuarioService", "save", types(Serializable.class), configuracao);

		Class<?>[] tipos = types(Usuario.class, TipoResponsabilidadeUsuarioEnum.class);
		assertTrue((Boolean) call("configuracaoResponsabilidadeUsuarioService", "isUsuarioResponsavel", tipos, usuario,
				TipoResponsabilidadeUsuarioEnum.APROVAR_COMPRAS_MATERIAIS));
		// Only the configured type counts; another type for the same user gives false.
		assertFalse((Boolean) call("configuracaoResponsabilidadeUsuarioService", "isUsuarioResponsavel", tipos, usuario,
				TipoResponsabilidadeUsuarioEnum.ENCERRAR_RACPS));
		// The configured user must be among those responsible for the type.
		List<Usuario> responsaveis = call("configuracaoResponsabilidadeUsuarioService", "getResponsaveis",
				types(TipoResponsabilidadeUsuarioEnum.class), TipoResponsabilidadeUsuarioEnum.APROVAR_COMPRAS_MATERIAIS);
		assertTrue(responsaveis.contains(usuario));
	}

	// S10
	@Test
	public void responsabilidadeSemUsuarioETipoEhRecusada() throws Throwable
	{
		try
		{
			call("configuracaoResponsabilidadeUsuarioService", "save", types(Serializable.class), new ConfiguracaoResponsabilidadeUsuario());
			fail();
		}
		catch (RenleraException e)
		{
			// Both missing fields are reported, user first, joined by "; " in erros.
			assertEquals("CAMPO_X_OBRIGATORIO USUARIO; CAMPO_X_OBRIGATORIO TIPO_RESPONSABILIDADE", erros(e));
		}
	}

	// S11
	@Test
	public void tipoDeResponsabilidadeQueFaltaEhInserido() throws Throwable
	{
		final String id = TipoResponsabilidadeUsuarioEnum.ENVIAR_FOTO_CARREGAMENTO.getId();
		// The delete runs in its own transaction, so the row is already removed when setUp runs.
		new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult()
		{
			@Override
			protected void doInTransactionWithoutResult(TransactionStatus status)
			{
				sessaoHibernate().createQuery("delete from TipoResponsabilidadeUsuario where id = ?").setParameter(0, id).executeUpdate();
			}
		});
		// setUp must recreate the missing row with the enum's meaning key as its description.
		call("tipoResponsabilidadeUsuarioService", "setUp", types());
		TipoResponsabilidadeUsuario tipo = (TipoResponsabilidadeUsuario) sessaoHibernate().get(TipoResponsabilidadeUsuario.class, id);
		assertEquals(TipoResponsabilidadeUsuarioEnum.ENVIAR_FOTO_CARREGAMENTO.getMeaningKey(), tipo.getDescricaoResponsabilidadeKey());
		// Every enum value must have a row after setUp, not only the one deleted.
		for (TipoResponsabilidadeUsuarioEnum tipoEnum : TipoResponsabilidadeUsuarioEnum.values()) {
			assertNotNull(sessaoHibernate().get(TipoResponsabilidadeUsuario.class, tipoEnum.getId()));
		}
	}

	// S12
	@Test
	public void regraDeOrdemAplicadaAoHandler() throws Throwable
	{
		String nome = "MOVIMENTO_ESTOQUE_GERACAO_RECEBIMENTO_MATERIAL";
		DocumentoHandlerDTO handler = handler(nome);
		Integer ordem = handler.getOrder();
		try
		{
			// Moves the handler 10 places later, for example order 5 becomes 15, and checks that
			// both the stored rule and the handler list reflect it.
			handler.setOrder(ordem + 10);
			call("documentoHandlerRuleService", "save", types(DocumentoHandlerDTO.class), handler);
			DocumentoHandlerRule regra = call("documentoHandlerRuleService", "getRule", types(String.class), nome);
			assertEquals(Integer.valueOf(ordem + 10), regra.getOrder());
			assertEquals(Integer.valueOf(ordem + 10), handler(nome).getOrder());
		}
		finally
		{
			// Restores the original order whatever happens; the final assertion confirms the
			// restore reached the handler list.
			handler.setOrder(ordem);
			call("documentoHandlerRuleService", "save", types(DocumentoHandlerDTO.class), handler);
		}
		assertEquals(ordem, handler(nome).getOrder());
	}

	// S13
	@Test
	public void estadoDaMemoriaDoServidor() throws Throwable
	{
		RenleraServerStatus status = call("renleraServerStatusService", "getServerStatus", types());
		assertTrue(status.getHeapUsedMemory() > 0);
		assertTrue(status.getHeapUsedMemory() <= status.getHeapMaximumAvailableMemory());
		// The percentage is used over maximum times 100, for example 256 MB of 1024 MB gives 25.0,
		// checked to within 0.001.
		assertEquals(status.getHeapUsedMemory() * 100d / status.getHeapMaximumAvailableMemory(), status.getHeapPercentual(), 0.001);
	}

	// S14
	@Test
	public void relatorioCompiladoEEntregue() throws Throwable
	{
		RenleraReport relatorio = call("reportService", "getReport", types(String.class), "apontamentoRep.jasper");
		// The report is requested by file name with .jasper, while the compiled report carries the
		// bare name.
		assertEquals("apontamentoRep", relatorio.getJasperReport().getName());
		assertNotNull(relatorio.getDtHrGeracao());
	}

	// S14
	@Test
	public void relatorioInexistenteEhRecusado() throws Throwable
	{
		try
		{
			call("reportService", "getReport", types(String.class), "naoExiste.jasper");
			fail();
		}
		catch (RenleraException e)
		{
			// The error names the report without its .jasper extension.
			assertEquals("Relatorio nao encontrado: naoExiste", e.getMessage());
		}
	}

	// S15
	@Test
	public void ultimasLinhasDoLog() throws Throwable
	{
		File log = File.createTempFile("renlera", ".log");
		// deleteOnExit removes the temporary log when the JVM stops.
		log.deleteOnExit();
		FileUtils.writeStringToFile(log, "linha 1\nlinha 2\nlinha 3\n", StandardCharsets.UTF_8);
		// Asking for 2 of 3 lines returns the last two joined by a newline, with no trailing
		// newline.
		assertEquals("linha 2\nlinha 3", call("logSistemaService", "loadLogContent", types(LogSistemaDTO.class), log(log.getPath(), 2)));
	}

	// S15
	@Test(expected = RenleraUnexpectedException.class)
	public void logInexistenteEhErro() throws Throwable
	{
		// A path built from nanoTime does not exist, and reading it surfaces as an unexpected
		// error.
		call("logSistemaService", "loadLogContent", types(LogSistemaDTO.class), log("/tmp/nao-existe-" + System.nanoTime() + ".log", 2));
	}

	// S16
	@Test
	public void scriptCompiladoEExecutado() throws Throwable
	{
		String nome = unico("script");
		// The three strings are imports, the body to run and field declarations; the field
		// supplies nome to the body, which saves a group through the bean looked up by name.
		call("script", "execute", types(String.class, String.class, String.class),
				"import com.renlera.sistema.ApplicationBeans;\nimport com.renlera.sistema.domain.GrupoUsuario;",
				"GrupoUsuario grupo = new GrupoUsuario();\ngrupo.setNmGrupoUsuario(nome);\n"
						+ "((com.renlera.sistema.service.GrupoUsuarioService) ApplicationBeans.getBean(\"grupoUsuarioService\")).save(grupo);",
				"private String nome = \"" + nome + "\";");
		GrupoUsuario exemplo = new GrupoUsuario();
		exemplo.setNmGrupoUsuario(nome);
		// Exactly one group with the unique name shows that the script ran once and its save is
		// visible to the service.
		assertEquals(1, ((List<?>) call("grupoUsuarioService", "getByExample", types(Serializable.class), exemplo)).size());
	}

	// S16
	@Test(expected = RenleraUnexpectedException.class)
	public void scriptQueNaoCompilaEhErro() throws Throwable
	{
		// A body calling an undefined method cannot compile, and that surfaces as an unexpected
		// error.
		call("script", "execute", types(String.class, String.class, String.class), "", "naoCompila();", null);
	}

	// S17
	@Test
	public void sessoesOciosasSaoFinalizadas() throws Throwable
	{
		// One session idle for 20 minutes and one just created; the job must end only the idle
		// one.
		SessaoUsuario ociosa = sessaoOciosa();
		Usuario usuario = salvar(usuario());
		call("sessaoUsuarioService", "createSessao", types(Usuario.class, Empresa.class, Locale.class, String.class, String.class),
				usuario, null, Locale.US, "17", "Linux");
		call("finalizadorSessoesJob", "executar", types());
		// The check reads ociosa directly, relying on it being the registered session object that
		// the job changes.
		assertFalse(ociosa.isAtiva());
		assertTrue(sessaoUsuarioService.getSessao(usuario.getNmUsuario()).isAtiva());
	}

	// S17
	@Test
	public void sessoesOciosasSaoFinalizadasPeloQuartz() throws Throwable
	{
		final SessaoUsuario ociosa = sessaoOciosa();
		// Fires the job now through Quartz instead of waiting for its cron time, then polls until
		// the session turns inactive.
		new StdSchedulerFactory().getScheduler().triggerJob(new JobKey("finalizadorSessoesJob"));
		SistemaFixtures.esperar(new SistemaFixtures.Condicao()
		{
			@Override
			public boolean atendida()
			{
				return !ociosa.isAtiva();
			}
		});
	}

	// S18
	@Test
	public void acessosDeMaisDeUmMesSaoExcluidos() throws Throwable
	{
		Programa programa = salvar(programa(null, null));
		Usuario usuario = salvar(usuario());
		// Accesses 40 and 1 days old: only the recent one survives, so the remaining ages are [1].
		salvarAcessos(programa, usuario, 40, 1);
		call("limparMovimentosAcessosProgramasJob", "executar", types());
		assertEquals(Arrays.asList(1), diasDosAcessos(programa));
	}

	// S18
	@Test
	public void acessosDeMaisDeUmMesSaoExcluidosPeloQuartz() throws Throwable
	{
		final Programa programa = salvar(programa(null, null));
		// Ages of 35 and 2 days; after Quartz fires the job, the wait ends once only the 2-day
		// access remains.
		salvarAcessos(programa, salvar(usuario()), 35, 2);
		new StdSchedulerFactory().getScheduler().triggerJob(new JobKey("limparMovimentosAcessosProgramasJob"));
		SistemaFixtures.esperar(new SistemaFixtures.Condicao()
		{
			@Override
			public boolean atendida()
			{
				return diasDosAcessos(programa).equals(Arrays.asList(2));
			}
		});
	}

	private Usuario salvar(Usuario usuario) throws Throwable
	{
		// Saves through the service so validation and lower-casing of the name apply; tests use
		// the returned object.
		return call("usuarioService", "save", types(Serializable.class), usuario);
	}

	private GrupoUsuario salvar(GrupoUsuario grupo) throws Throwable
	{
		return call("grupoUsuarioService", "save", types(Serializable.class), grupo);
	}

	private Programa salvar(Programa programa) throws Throwable
	{
		return call("programaService", "save", types(Programa.class), programa);
	}

	private Empresa salvarEmpresa() throws Throwable
	{
		// Fills names, working hours from 8:00 to 18:00 and an active status; the login test
		// expects this company among the loginable ones.
		Empresa empresa = new Empresa();
		empresa.setNmRazaoSocial(unico("Empresa "));
		empresa.setNmFantasia(empresa.getNmRazaoSocial());
		empresa.setHrInicioExpediente(new LocalTime(8, 0));
		empresa.setHrEncerramentoExpediente(new LocalTime(18, 0));
		empresa.setDmSituacao(AtivoInativo.ATIVO);
		return call("empresaService", "save", types(Empresa.class), empresa);
	}

	/** Sessao registrada como o dispatcher registra, sem interacao ha 20 minutos. */
	private SessaoUsuario sessaoOciosa() throws Throwable
	{
		SessaoUsuario ociosa = sessao(salvar(usuario()));
		// Last interaction 20 minutes ago, which the cleanup job is expected to treat as idle.
		ociosa.setDtHrUltimaIteracao(new LocalDateTime().minusMinutes(20));
		// The tests check the object returned here, not the local one.
		return sessaoUsuarioService.getSessao(ociosa);
	}

	/** Um acesso ao programa de cada idade, em dias, gravados antes do job. */
	private void salvarAcessos(Programa programa, Usuario usuario, int... dias)
	{
		List<MovimentoAcessoPrograma> movimentos = new ArrayList<MovimentoAcessoPrograma>();
		for (int dia : dias)
		{
			MovimentoAcessoPrograma movimento = new MovimentoAcessoPrograma();
			movimento.setPrograma(programa);
			movimento.setUsuario(usuario);
			movimento.setDmSentido(EntradaSaida.ENTRADA);
			// Ages are counted back from now, so a 40-day entry is older than a month and a 1-day
			// entry is not.
			movimento.setDtHrAcesso(new LocalDateTime().minusDays(dia));
			movimentos.add(movimento);
		}
		// Stored with gravar rather than acessarPrograma, so each movement keeps the past date set
		// above.
		gravar(movimentos.toArray());
	}

	private List<Integer> diasDosAcessos(Programa programa)
	{
		List<Integer> dias = new ArrayList<Integer>();
		List<?> datas = sessaoHibernate().createQuery("select m.dtHrAcesso from MovimentoAcessoPrograma m where m.programa.id = ?")
				.setParameter(0, programa.getIdPrograma()).list();
		for (Object data : datas)
		{
			// Whole days between the stored time and now, so an entry saved 2 days back reads as
			// 2; rows come back in no set order.
			dias.add(Days.daysBetween((LocalDateTime) data, new LocalDateTime()).getDays());
		}
		return dias;
	}

	private DocumentoHandlerDTO handler(String nome) throws Throwable
	{
		// Finds the handler by name in the repository's full list and returns null when it is
		// absent.
		List<DocumentoHandlerDTO> handlers = call("documentoHandlerRepository", "getHandlersAsDTO", types());
		for (DocumentoHandlerDTO handler : handlers)
		{
			if (handler.getDocumentoHandlerName().equals(nome))
			{
				return handler;
			}
		}
		return null;
	}

	private static LogSistemaDTO log(String caminho, int linhas)
	{
		LogSistemaDTO dto = new LogSistemaDTO();
		// Path of the log and number of trailing lines to read.
		dto.setUrlLog(caminho);
		dto.setQuantidadeLinhas(linhas);
		return dto;
	}

	private static List<String> ids(List<SessaoUsuario> sessoes)
	{
		List<String> ids = new ArrayList<String>();
		for (SessaoUsuario sessaoUsuario : sessoes)
		{
			ids.add(sessaoUsuario.getIdSessao());
		}
		return ids;
	}

	private static List<String> codigos(List<Programa> programas)
	{
		List<String> codigos = new ArrayList<String>();
		for (Programa programa : programas)
		{
			codigos.add(programa.getCdPrograma());
		}
		// Sorted so equality checks ignore the service's ordering.
		Collections.sort(codigos);
		return codigos;
	}
}
