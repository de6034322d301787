/*
 * Bound, serializable bean holding outgoing mail settings: SMTP host, port, authentication switch,
 * user and password. Those five fields carry LoadableParameter annotations that tie each one to a
 * SISTEMA-type parameter by name; dmAutenticar and nmUsuarioAlteracao carry none. Every setter
 * except the one for nmUsuarioAlteracao fires a property change event through the per-instance
 * change support, so bound editors see each edit.
 */
package com.renlera.geral.domain;

import com.renlera.enums.SimNao;
import com.renlera.enums.TipoParametroGeral;
import com.renlera.parametros.domain.LoadableParameter;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

@SuppressWarnings("serial")
public class ConfiguracaoEmail implements Serializable {
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	/**
	 * Values are held as text, so the port and the auth flag stay strings and are not parsed
	 * anywhere in this class.
	 */
	@LoadableParameter(parameterType = TipoParametroGeral.SISTEMA, parameterName = "mail.smtp.host")
	private String enderecoSMTP;
	
	@LoadableParameter(parameterType = TipoParametroGeral.SISTEMA, parameterName = "mail.smtp.port")
	private String porta;
	
	@LoadableParameter(parameterType = TipoParametroGeral.SISTEMA, parameterName = "mail.smtp.auth")
	private String autenticar;
	
	@LoadableParameter(parameterType = TipoParametroGeral.SISTEMA, parameterName = "mail.user")
	private String usuario;
	
	@LoadableParameter(parameterType = TipoParametroGeral.SISTEMA, parameterName = "mail.password")
	private String senha;
	
	/**
	 * Enum form of the authentication choice, separate from the string field autenticar; no code
	 * in this class keeps the two in step, so a maintainer updating one must decide about the
	 * other.
	 */
	private SimNao dmAutenticar;
	private String nmUsuarioAlteracao;

	
	public String getEnderecoSMTP() {
		return enderecoSMTP;
	}

	public void setEnderecoSMTP(String enderecoSMTP) {
		final Object oldValue = this.enderecoSMTP;
		this.enderecoSMTP = enderecoSMTP;
		this.changeSupport.firePropertyChange("enderecoSMTP", oldValue, enderecoSMTP);
	}

	public String getPorta() {
		return porta;
	}

	public void setPorta(String porta) {
		final Object oldValue = this.porta;
		this.porta = porta;
		this.changeSupport.firePropertyChange("porta", oldValue, porta);
	}

	public String getAutenticar() {
		return autenticar;
	}

	public void setAutenticar(String autenticar) {
		final Object oldValue = this.autenticar;
		this.autenticar = autenticar;
		this.changeSupport.firePropertyChange("autenticar", oldValue, autenticar);
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		final Object oldValue = this.usuario;
		this.usuario = usuario;
		this.changeSupport.firePropertyChange("usuario", oldValue, usuario);
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		final Object oldValue = this.senha;
		this.senha = senha;
		this.changeSupport.firePropertyChange("senha", oldValue, senha);
	}
	
	public SimNao getDmAutenticar() {
		return dmAutenticar;
	}

	public void setDmAutenticar(SimNao dmAutenticar) {
		final Object oldValue = this.dmAutenticar;
		this.dmAutenticar = dmAutenticar;
		this.changeSupport.firePropertyChange("dmAutenticar", oldValue, dmAutenticar);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	/**
	 * Assigned without an event, unlike every other setter in this class.
	 */
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}
	
}
