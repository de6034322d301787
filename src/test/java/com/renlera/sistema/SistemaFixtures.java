/*
 * Builds unsaved domain objects for system tests, each with a nanoTime-based name so repeated runs
 * do not collide on unique names, and adds two assertion helpers. erros flattens validation
 * messages into one comparable string. esperar polls a Condicao so tests can wait for work that
 * Quartz does on another thread.
 */
package com.renlera.sistema;

import static org.junit.Assert.fail;

import com.renlera.enums.AtivoInativo;
import com.renlera.enums.LocaleEnum;
import com.renlera.enums.SimNao;
import com.renlera.exceptions.RenleraException;
import com.renlera.sistema.domain.CadastroSenhaView;
import com.renlera.sistema.domain.GrupoUsuario;
import com.renlera.sistema.domain.LoginView;
import com.renlera.sistema.domain.PreferenciaUsuario;
import com.renlera.sistema.domain.Programa;
import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.validation.RenleraValidationMessage;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDateTime;

/**
 * Dados de teste do sistema (usuarios, grupos, programas, sessoes) com nomes unicos por execucao, ainda nao salvos.
 */
public class SistemaFixtures
{
	public static String unico(String prefixo)
	{
		// Appends the current nanoTime, so "grupo" becomes "grupo" followed by a long number.
		return prefixo + System.nanoTime();
	}

	public static Usuario usuario(GrupoUsuario... grupos)
	{
		Usuario usuario = new Usuario();
		usuario.setNmUsuario(unico("usr"));
		usuario.setDmSituacao(AtivoInativo.ATIVO);
		usuario.setDmSuperUsuario(SimNao.NAO);
		// Copied into an ArrayList because Arrays.asList is fixed-size and the user's groups may
		// change later; no arguments give an empty list.
		usuario.setGrupos(new ArrayList<GrupoUsuario>(Arrays.asList(grupos)));
		// Starts with an empty mutable list so tests can add preferences before
		// updatePreferencias.
		usuario.setPreferencias(new ArrayList<PreferenciaUsuario>());
		return usuario;
	}

	public static GrupoUsuario grupo()
	{
		GrupoUsuario grupo = new GrupoUsuario();
		grupo.setNmGrupoUsuario(unico("grupo"));
		return grupo;
	}

	public static Programa programa(String classePrograma, Programa programaSuperior, GrupoUsuario... grupos)
	{
		Programa programa = new Programa();
		programa.setCdPrograma(unico("T"));
		programa.setNmProgramaKey(unico("PROGRAMA_"));
		programa.setClassePrograma(classePrograma);
		programa.setProgramaSuperior(programaSuperior);
		programa.setGruposUsuariosVinculados(new ArrayList<GrupoUsuario>(Arrays.asList(grupos)));
		return programa;
	}

	public static CadastroSenhaView cadastroSenha(Usuario usuario, String senha, String confirmacao)
	{
		CadastroSenhaView cadastro = new CadastroSenhaView();
		cadastro.setUsuario(usuario);
		cadastro.setTxSenha(senha);
		cadastro.setTxSenhaConfirmacao(confirmacao);
		return cadastro;
	}

	public static LoginView login(String nmUsuario, String senha)
	{
		LoginView login = new LoginView();
		login.setNmUsuario(nmUsuario);
		login.setTxSenha(senha);
		login.setDmIdioma(LocaleEnum.pt_BR);
		login.setDtHrLogin(new LocalDateTime());
		return login;
	}

	/** Sessao como o cliente a envia depois do login. */
	public static SessaoUsuario sessao(Usuario usuario)
	{
		SessaoUsuario sessao = new SessaoUsuario();
		// The session id is the user name, matching the id createSessao produces in SistemaTest.
		sessao.setIdSessao(usuario.getNmUsuario());
		sessao.setUsuario(usuario);
		sessao.setIp("127.0.0.1");
		sessao.setDtHrUltimaIteracao(new LocalDateTime());
		sessao.setDmSituacao(AtivoInativo.ATIVO);
		return sessao;
	}

	/** Chaves e parametros das mensagens de validacao: "CHAVE PARAM ..." separadas por "; ". */
	public static String erros(RenleraException e)
	{
		StringBuilder erros = new StringBuilder();
		// For example, messages CAMPO_X_OBRIGATORIO with parameter USUARIO and CAMPO_X_OBRIGATORIO
		// with TIPO_RESPONSABILIDADE give "CAMPO_X_OBRIGATORIO USUARIO; CAMPO_X_OBRIGATORIO
		// TIPO_RESPONSABILIDADE"; a message with null or empty parameters adds only its key.
		for (RenleraValidationMessage mensagem : e.getValidationMessages())
		{
			if (erros.length() > 0)
			{
				erros.append("; ");
			}
			erros.append(mensagem.getMessage());
			if (mensagem.getMessageParameters() != null && mensagem.getMessageParameters().length > 0)
			{
				erros.append(' ').append(StringUtils.join(mensagem.getMessageParameters(), ' '));
			}
		}
		return erros.toString();
	}

	/** Condicao esperada de um trabalho feito em outra thread (Quartz). */
	public interface Condicao
	{
		boolean atendida() throws Throwable;
	}

	/** Espera, por ate 10 segundos, que a condicao seja atendida. */
	public static void esperar(Condicao condicao) throws Throwable
	{
		// The condition is checked before the deadline, so a condition that is already met returns
		// at once; an exception from atendida ends the wait immediately.
		long limite = System.currentTimeMillis() + 10000;
		while (!condicao.atendida())
		{
			if (System.currentTimeMillis() > limite)
			{
				fail("Condicao nao atendida em 10 segundos");
			}
			// Polls every 100 ms; a check made after the deadline still passes if met, otherwise
			// the next time check calls fail, which throws an AssertionError.
			Thread.sleep(100);
		}
	}
}
