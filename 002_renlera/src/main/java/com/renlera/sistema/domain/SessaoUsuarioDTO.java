/*
 * Groups sessions into an active list and an inactive list, filled by the add methods. The getters
 * return the live lists, so changes made by callers alter this object.
 */
package com.renlera.sistema.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SessaoUsuarioDTO implements Serializable {

	private List<SessaoUsuario> sessoesAtivas = new ArrayList<SessaoUsuario>();
	private List<SessaoUsuario> sessoesInativas = new ArrayList<SessaoUsuario>();
	
	public void addSessaoAtiva(SessaoUsuario sessao){
		sessoesAtivas.add(sessao);
	}

	public void addSessaoInativa(SessaoUsuario sessao){
		sessoesInativas.add(sessao);
	}

	public List<SessaoUsuario> getSessoesAtivas() {
		return sessoesAtivas;
	}

	public List<SessaoUsuario> getSessoesInativas() {
		return sessoesInativas;
	}

}
