/*
 * Spring Web Services endpoint that answers clientDataRequest messages in the
 * sessoes-ativas.renlera.ws namespace with the current active user sessions. It fetches them from
 * SessaoUsuarioService and maps each to a Sessao; the request body is not read.
 */
package ws.renlera.sessoesAtivas;

import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.service.SessaoUsuarioService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;
import org.springframework.ws.server.endpoint.annotation.RequestPayload;
import org.springframework.ws.server.endpoint.annotation.ResponsePayload;

import ws.renlera.sessoesAtivas.types.ClientDataRequest;
import ws.renlera.sessoesAtivas.types.ClientDataResponse;
import ws.renlera.sessoesAtivas.types.Sessao;

@Endpoint
public class SessoesAtivasEndpoint {

	/**
	 * Injected by the container; the endpoint holds no other state.
	 */
	@Resource private SessaoUsuarioService sessaoUsuarioService;

	@PayloadRoot(localPart = "clientDataRequest", namespace = "sessoes-ativas.renlera.ws")
	@ResponsePayload
	public ClientDataResponse getSessoesAtivas(@RequestPayload ClientDataRequest request) {
		ClientDataResponse response = new ClientDataResponse();
		List<SessaoUsuario> sessoesAtivas = sessaoUsuarioService.getSessoesAtivas();
		// An empty service list yields a response with no sessao elements.
		for (SessaoUsuario sessaoUsuario : sessoesAtivas) {
			Sessao sessao = new Sessao();
			// Only the session id is copied, so the other required Sessao elements stay null.
			sessao.setIdSessao(sessaoUsuario.getIdSessao());
			response.getSessao().add(sessao);
		}
		return response;
	}

}
