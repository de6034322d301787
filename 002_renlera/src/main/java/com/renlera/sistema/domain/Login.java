/*
 * Records one login: the user, company, IP, Java version, operating system and time. These values
 * are either copied from a SessaoUsuario by the second constructor or set one by one through
 * setters that fire change events.
 */
package com.renlera.sistema.domain;

import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDateTime;

/**
 * Registro de cada login efetuado no sistema.
 */
public class Login implements Serializable {

	private Integer idLogin;
	private Usuario usuario;
	private Empresa empresa;
	private String ip;
	private String javaVersion;
	private String os;
	private LocalDateTime dtHrLogin;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * Leaves every field null until the setters fill it.
	 */
	public Login() {
	}

	/**
	 * Copies six values straight into the fields, so no change events fire. dtHrLogin takes the
	 * session's creation time and idLogin stays null. A null sessao throws NullPointerException.
	 */
	public Login(SessaoUsuario sessao) {
		this.usuario = sessao.getUsuario();
		this.empresa = sessao.getEmpresa();
		this.ip = sessao.getIp();
		this.javaVersion = sessao.getJavaVersion();
		this.os = sessao.getOs();
		this.dtHrLogin = sessao.getDtHrCriacao();
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdLogin() {
		return idLogin;
	}

	public void setIdLogin(Integer idLogin) {
		Object oldValue = this.idLogin;
		this.idLogin = idLogin;
		changeSupport.firePropertyChange("idLogin", oldValue, idLogin);
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		Object oldValue = this.usuario;
		this.usuario = usuario;
		changeSupport.firePropertyChange("usuario", oldValue, usuario);
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		Object oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		Object oldValue = this.ip;
		this.ip = ip;
		changeSupport.firePropertyChange("ip", oldValue, ip);
	}

	public String getJavaVersion() {
		return javaVersion;
	}

	public void setJavaVersion(String javaVersion) {
		Object oldValue = this.javaVersion;
		this.javaVersion = javaVersion;
		changeSupport.firePropertyChange("javaVersion", oldValue, javaVersion);
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		Object oldValue = this.os;
		this.os = os;
		changeSupport.firePropertyChange("os", oldValue, os);
	}

	public LocalDateTime getDtHrLogin() {
		return dtHrLogin;
	}

	public void setDtHrLogin(LocalDateTime dtHrLogin) {
		Object oldValue = this.dtHrLogin;
		this.dtHrLogin = dtHrLogin;
		changeSupport.firePropertyChange("dtHrLogin", oldValue, dtHrLogin);
	}
}
