/*
 * Exception that carries the Usuario it was raised for, so a handler can read it back through
 * getUsuario.
 */
package com.renlera.exceptions;

import com.renlera.sistema.domain.Usuario;

public class UsuarioSemSenhaException extends RenleraException {

	private Usuario usuario;
	
	public UsuarioSemSenhaException(Usuario usuario) {
		this.usuario = usuario;
	}
	
	public Usuario getUsuario() {
		return usuario;
	}
}
