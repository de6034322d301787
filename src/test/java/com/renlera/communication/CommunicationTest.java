/*
 * Tests communicationService message delivery. A message waits as undelivered for the recipient's
 * session until its receipt is confirmed, and sending the same instance again does not queue it
 * twice. A message with no recipient reaches every user whose session was registered. Received and
 * sent lists are also checked per user. Users are built in memory with names from unico, and their
 * sessions come from sessao.
 */
package com.renlera.communication;

import static com.renlera.sistema.SistemaFixtures.sessao;
import static com.renlera.sistema.SistemaFixtures.unico;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renlera.RenleraTestCase;
import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.domain.Usuario;
import com.renlera.sistema.service.SessaoUsuarioService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.junit.Test;

public class CommunicationTest extends RenleraTestCase
{
	/**
	 * Registers user sessions so a message without a recipient has sessions to reach.
	 */
	@Resource
	private SessaoUsuarioService sessaoUsuarioService;

	// C1
	@Test
	public void mensagemEntregueUmaVezEConfirmada() throws Throwable
	{
		Usuario destinatario = usuario();
		CommunicationMessage mensagem = new CommunicationMessage(unico("remetente"), destinatario.getNmUsuario(), "Aviso", "Reuniao as 10h");
		call("communicationService", "sendMessage", types(CommunicationMessage.class), mensagem);
		// The same instance is sent twice, yet only one pending message must result.
		call("communicationService", "sendMessage", types(CommunicationMessage.class), mensagem);
		List<CommunicationMessage> pendentes = naoEntregues(destinatario);
		assertEquals(1, pendentes.size());
		assertEquals("Reuniao as 10h", pendentes.get(0).getMessage());
		assertNotNull(pendentes.get(0).getDtHrEnvio());

		// Confirming receipt removes the message from the undelivered list and stores its receipt
		// time.
		call("communicationService", "sendReceiptConfirmation", types(CommunicationMessage.class), pendentes.get(0));
		assertTrue(naoEntregues(destinatario).isEmpty());
		CommunicationMessage gravada = ler(CommunicationMessage.class, pendentes.get(0).getIdCommunicationMessage());
		assertNotNull(gravada.getDtHrRecebimento());
	}

	// C1
	@Test
	public void mensagemSemDestinatarioVaiParaTodasAsSessoesAtivas() throws Throwable
	{
		Usuario primeiro = usuario();
		Usuario segundo = usuario();
		// Each user's session is registered before the broadcast is sent.
		sessaoUsuarioService.getSessao(sessao(primeiro));
		sessaoUsuarioService.getSessao(sessao(segundo));
		String titulo = unico("Geral ");
		// A null recipient makes this a broadcast. The unique title keeps the expected lists to
		// this message alone.
		call("communicationService", "sendMessage", types(CommunicationMessage.class), new CommunicationMessage("admin", null, titulo, "Servidor reinicia as 18h"));
		assertEquals(Arrays.asList(titulo), titulos(naoEntregues(primeiro)));
		assertEquals(Arrays.asList(titulo), titulos(naoEntregues(segundo)));
	}

	// C2
	@Test
	public void itensRecebidosEEnviados() throws Throwable
	{
		Usuario remetente = usuario();
		Usuario destinatario = usuario();
		call("communicationService", "sendMessage", types(CommunicationMessage.class),
				new CommunicationMessage(remetente.getNmUsuario(), destinatario.getNmUsuario(), "Primeira", "1"));
		call("communicationService", "sendMessage", types(CommunicationMessage.class),
				new CommunicationMessage(remetente.getNmUsuario(), destinatario.getNmUsuario(), "Segunda", "2"));
		List<CommunicationMessage> recebidos = call("communicationService", "getItensRecebidos", types(Usuario.class), destinatario);
		List<CommunicationMessage> enviados = call("communicationService", "getItensEnviados", types(Usuario.class), remetente);
		// Both lists hold the two messages. The recipient sent none, so its sent list is empty.
		assertEquals(Arrays.asList("Primeira", "Segunda"), titulos(recebidos));
		assertEquals(Arrays.asList("Primeira", "Segunda"), titulos(enviados));
		assertTrue(titulos(call("communicationService", "getItensEnviados", types(Usuario.class), destinatario)).isEmpty());
	}

	private List<CommunicationMessage> naoEntregues(Usuario usuario) throws Throwable
	{
		// Undelivered messages are asked for per session, built from the user by sessao.
		return call("communicationService", "getUndeliveredMessages", types(SessaoUsuario.class), sessao(usuario));
	}

	private static Usuario usuario()
	{
		// Only the name is set, and it is made unique by unico.
		Usuario usuario = new Usuario();
		usuario.setNmUsuario(unico("usr"));
		return usuario;
	}

	private static List<String> titulos(List<CommunicationMessage> mensagens)
	{
		List<String> titulos = new ArrayList<String>();
		for (CommunicationMessage mensagem : mensagens)
		{
			titulos.add(mensagem.getTitle());
		}
		// Sorted so the comparisons do not depend on the order the service returns.
		Collections.sort(titulos);
		return titulos;
	}
}
