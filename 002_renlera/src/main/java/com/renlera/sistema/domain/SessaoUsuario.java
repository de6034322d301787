/*
 * Represents one session registered on the server: the connected user and company, the locale,
 * client details, creation and last-interaction times, and an AtivoInativo state. Every setter
 * fires a property change under the field name through a shared PropertyChangeSupport, so bound
 * views follow updates. Sessions sort by their id string, and isAtiva reduces the state to a
 * boolean.
 */
package com.renlera.sistema.domain;

import com.renlera.enums.AtivoInativo;
import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Locale;

import org.joda.time.LocalDateTime;

/**
 * Representações das sessões registradas no servidor.
 */
public class SessaoUsuario implements Serializable, Comparable<SessaoUsuario> {

	/** identificador da sessão */
	private String idSessao;

	/**
	 * The user who owns the session. Like every other field it is set after construction, since
	 * the only constructor takes no arguments.
	 */
	private Usuario usuario;

	private Empresa empresa;

	private Locale locale;

	/** IP do usuário conectado ao servidor da aplicação */
	private String ip;
	
	/** versão do java do cliente */
	private String javaVersion;
	
	/** sistema operacional do cliente */
	private String os;

	/** data e hora da criação da sessão no servidor*/
	private LocalDateTime dtHrCriacao;

	/** data e hora da última iteração executada pelo usuário */
	private LocalDateTime dtHrUltimaIteracao;

	/** nome do programa da última iteração executada pelo usuário */
	private String nmUltimaIteracao;

	/** indica se a sessão está ativa no servidor ou não */
	private AtivoInativo dmSituacao;


	public SessaoUsuario() {
	}

	/**
	 * Declared after the constructor but still initialized before its body runs, as all field
	 * initializers are. Old and new values that are equal and non-null produce no event.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public String getIdSessao() {
		return idSessao;
	}

	public void setIdSessao(String idSessao) {
		Object oldValue = this.idSessao;
		this.idSessao = idSessao;
		changeSupport.firePropertyChange("idSessao", oldValue, idSessao);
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

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		Object oldValue = this.locale;
		this.locale = locale;
		changeSupport.firePropertyChange("locale", oldValue, locale);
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
		changeSupport
				.firePropertyChange("javaVersion", oldValue, javaVersion);
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		Object oldValue = this.os;
		this.os = os;
		changeSupport.firePropertyChange("os", oldValue, os);
	}

	public LocalDateTime getDtHrCriacao() {
		return dtHrCriacao;
	}

	public void setDtHrCriacao(LocalDateTime dtHrCriacao) {
		Object oldValue = this.dtHrCriacao;
		this.dtHrCriacao = dtHrCriacao;
		changeSupport.firePropertyChange("dtHrCriacao", oldValue, dtHrCriacao);
	}

	public LocalDateTime getDtHrUltimaIteracao() {
		return dtHrUltimaIteracao;
	}

	public void setDtHrUltimaIteracao(LocalDateTime dtHrUltimaIteracao) {
		Object oldValue = this.dtHrUltimaIteracao;
		this.dtHrUltimaIteracao = dtHrUltimaIteracao;
		changeSupport.firePropertyChange("dtHrUltimaIteracao", oldValue,
				dtHrUltimaIteracao);
	}

	public String getNmUltimaIteracao() {
		return nmUltimaIteracao;
	}

	public void setNmUltimaIteracao(String nmUltimaIteracao) {
		Object oldValue = this.nmUltimaIteracao;
		this.nmUltimaIteracao = nmUltimaIteracao;
		changeSupport.firePropertyChange("nmUltimaIteracao", oldValue,
				nmUltimaIteracao);
	}

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	/**
	 * Compares by identity with the enum constant, so a null situation yields false rather than an
	 * exception.
	 */
	public boolean isAtiva() {
		return AtivoInativo.ATIVO == getDmSituacao();
	}

	@Override()
	public int compareTo(final SessaoUsuario sessaoUsuario) {
		// Uses the lexicographic order of idSessao, so "A10" sorts before "A9". Both sessions need
		// an id set, because a null id throws NullPointerException.
		return getIdSessao().compareTo(sessaoUsuario.getIdSessao());
	}

}
