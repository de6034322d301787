/*
 * Holds the values of a login form (user name, password and chosen language) together with the
 * logged-in user and the login time, as a JavaBean. Its setters notify registered
 * PropertyChangeListeners so bound views can follow each change, and listeners must be attached
 * through addPropertyChangeListener before values are set to receive those events.
 */
package com.renlera.sistema.domain;

import com.renlera.enums.LocaleEnum;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDateTime;

public class LoginView implements Serializable {

	private String nmUsuario;
	
	private String txSenha;
	
	private LocaleEnum dmIdioma;
	
	private Usuario usuarioLogado;
	
	private LocalDateTime dtHrLogin;
	
	public LoginView() {}

	/**
	 * Initialized with the field declarations, before the constructor body runs, so listeners can
	 * be added right after construction. firePropertyChange sends nothing when the old and new
	 * values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public String getNmUsuario() {
		return nmUsuario;
	}

	public void setNmUsuario(String nmUsuario) {
		Object oldValue = this.nmUsuario;
		this.nmUsuario = nmUsuario;
		changeSupport.firePropertyChange("nmUsuario", oldValue, nmUsuario);
	}

	public String getTxSenha() {
		return txSenha;
	}

	public void setTxSenha(String txSenha) {
		Object oldValue = this.txSenha;
		this.txSenha = txSenha;
		changeSupport.firePropertyChange("txSenha", oldValue, txSenha);
	}

	public LocaleEnum getDmIdioma() {
		return dmIdioma;
	}

	public void setDmIdioma(LocaleEnum dmIdioma) {
		Object oldValue = this.dmIdioma;
		this.dmIdioma = dmIdioma;
		changeSupport.firePropertyChange("dmIdioma", oldValue, dmIdioma);
	}
	
	public Usuario getUsuarioLogado() {
		return usuarioLogado;
	}

	public void setUsuarioLogado(Usuario usuarioLogado) {
		Object oldValue = this.usuarioLogado;
		this.usuarioLogado = usuarioLogado;
		changeSupport.firePropertyChange("usuarioLogado", oldValue, usuarioLogado);
	}

	public LocalDateTime getDtHrLogin() {
		return dtHrLogin;
	}

	/**
	 * Unlike the other setters, this one assigns without firing an event, so listeners are not
	 * told when the login time changes.
	 */
	public void setDtHrLogin(LocalDateTime dtHrLogin) {
		this.dtHrLogin = dtHrLogin;
	}
	
}
