/*
 * Contract for components that build a list of one activity subtype from a user filter.
 */
package com.renlera.atividades.builders;

import com.renlera.atividades.domain.AtividadeUsuario;
import com.renlera.atividades.domain.AtividadeUsuarioFilter;

import java.util.List;

public interface AtividadeUsuarioBuilder<T extends AtividadeUsuario> {

	public List<T> buildAtividades(AtividadeUsuarioFilter filter);
}
