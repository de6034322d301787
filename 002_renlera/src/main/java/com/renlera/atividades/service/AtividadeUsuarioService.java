/*
 * Gathers a user's activities. It loads the ids of active clients under the user's responsibility
 * into the filter, asks every registered builder for its activities, attaches any stored
 * postponement to each one, and returns the merged list sorted by AtividadeUsuario's natural
 * order.
 */
package com.renlera.atividades.service;

import com.renlera.atividades.builders.AtividadeUsuarioBuilder;
import com.renlera.atividades.domain.AtividadeUsuario;
import com.renlera.atividades.domain.AtividadeUsuarioFilter;
import com.renlera.geral.service.ClienteFornecedorService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class AtividadeUsuarioService {

	@Resource
	protected AtividadeUsuarioBuilderRepository buildersRepository;

	@Resource
	protected ClienteFornecedorService clienteFornecedorService;

	@Resource
	protected PostergacaoAtividadeUsuarioService postergacaoAtividadeUsuarioService;

	public List<AtividadeUsuario> getAtividades(AtividadeUsuarioFilter filter) {
		List<AtividadeUsuario> result = new ArrayList<AtividadeUsuario>();
		Collection<AtividadeUsuarioBuilder> builders = buildersRepository.getBuilders();

		// With no builders, the client lookup is skipped and an empty list is returned.
		if (CollectionUtils.isEmpty(builders)) {
			return result;
		}

		List<Integer> idsClientes = clienteFornecedorService.getIdsClienteFornecedorsAtivasSobResponsabilidade(filter
				.getUsuario());

		// Adiciona ao filtro a lista de ids de clientes/fornecedores sob responsabilidade do usuario
		filter.setIdsClientesSobResponsabilidadeDoUsuario(idsClientes);

		for (AtividadeUsuarioBuilder builder : builders) {
			// A builder may return null, and isNotEmpty skips both null and empty results.
			List<AtividadeUsuario> atividades = builder.buildAtividades(filter);
			if (CollectionUtils.isNotEmpty(atividades)) {
				for (AtividadeUsuario atividade : atividades) {
					// getHashCode is evaluated before the setter runs, while no postponement is
					// attached, so the lookup key is the hash without the suffix.
					atividade.setPostergacaoAtividadeUsuario(postergacaoAtividadeUsuarioService.getPostergacao(filter.getUsuario(), atividade.getHashCode()));
					result.add(atividade);
				}
			}
		}
		Collections.sort(result);
		return result;
	}
}
