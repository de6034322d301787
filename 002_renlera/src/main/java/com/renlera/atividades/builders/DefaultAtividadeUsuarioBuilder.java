/*
 * Template that decides whether building happens at all: subclasses report whether the filter's
 * responsible user is the default one and whether users with clients qualify, and only then are
 * asked for pending activities.
 */
package com.renlera.atividades.builders;

import com.renlera.atividades.domain.AtividadeUsuario;
import com.renlera.atividades.domain.AtividadeUsuarioFilter;

import java.util.List;

public abstract class DefaultAtividadeUsuarioBuilder<T extends AtividadeUsuario> implements AtividadeUsuarioBuilder<T> {

	@Override
	public List<T> buildAtividades(AtividadeUsuarioFilter filter) {

		boolean usuarioDefault = isResponsavelDefault(filter);

		// Returns null, not an empty list, when neither condition holds, so callers must accept a
		// null result.
		if (!(usuarioDefault || (filter.usuarioPossuiClientes() && executarCasoUsuarioPossuaClientes()))) {
			return null;
		}

		return getAtividadesPendentes(filter, usuarioDefault);
	}

	protected abstract boolean isResponsavelDefault(AtividadeUsuarioFilter filter);

	protected abstract List<T> getAtividadesPendentes(AtividadeUsuarioFilter filter, boolean usuarioDefault);

	protected abstract boolean executarCasoUsuarioPossuaClientes();

}
