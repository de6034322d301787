/*
 * Holds a user together with a password and its confirmation, all as bound properties that fire
 * change events when set. Nothing here compares txSenha with txSenhaConfirmacao or checks either
 * value.
 */
package com.renlera.sistema.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Tela de cadastro de senha do usuário.
 */
public class CadastroSenhaView implements Serializable {

	private Usuario usuario;
	private String txSenha;
	private String txSenhaConfirmacao;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		Object oldValue = this.usuario;
		this.usuario = usuario;
		changeSupport.firePropertyChange("usuario", oldValue, usuario);
	}

	public String getTxSenha() {
		return txSenha;
	}

	/**
	 * The fired event carries both the old and the new password, as plain strings, to every
	 * registered listener.
	 */
	public void setTxSenha(String txSenha) {
		Object oldValue = this.txSenha;
		this.txSenha = txSenha;
		changeSupport.firePropertyChange("txSenha", oldValue, txSenha);
	}

	public String getTxSenhaConfirmacao() {
		return txSenhaConfirmacao;
	}

	public void setTxSenhaConfirmacao(String txSenhaConfirmacao) {
		Object oldValue = this.txSenhaConfirmacao;
		this.txSenhaConfirmacao = txSenhaConfirmacao;
		changeSupport.firePropertyChange("txSenhaConfirmacao", oldValue, txSenhaConfirmacao);
	}
}
