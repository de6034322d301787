package com.renlera.sistema.domain;

import com.renlera.apontamento.domain.Atividade;
import com.renlera.i18n.DefaultMessages;

/**
 * simples extensao de Atividade que retorna nmAtividade traduzido.
 * o setter de nmAtividade é herdado de Atividade.
 */
public class AtividadeSistema extends Atividade {

	@Override
	public String getNmAtividade() {
		
		// The stored value is a message key; callers get its translated text.
		return DefaultMessages.get(super.getNmAtividade());
	}

}
