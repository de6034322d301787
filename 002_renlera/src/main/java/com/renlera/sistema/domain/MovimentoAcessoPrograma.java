/*
 * Records one access of a user to a program: which program, which user, when, and in which
 * direction, given by an EntradaSaida value, as a JavaBean. Each setter stores the new value and
 * then fires a property change named after the field, so listeners registered through
 * addPropertyChangeListener see every update.
 */
package com.renlera.sistema.domain;

import com.renlera.enums.EntradaSaida;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDateTime;

/**
 * Armazena o acesso dos usuários aos programas.
 */
public class MovimentoAcessoPrograma implements Serializable {
	
	private Integer idMovimentoAcessoPrograma;

	private Programa programa;

	private Usuario usuario;

	private LocalDateTime dtHrAcesso;

	private EntradaSaida dmSentido;

	/**
	 * Shared by all setters. A change is announced only when the old and new values differ, since
	 * firePropertyChange ignores equal non-null pairs, so setting the same value twice notifies
	 * once.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdMovimentoAcessoPrograma() {
		return idMovimentoAcessoPrograma;
	}

	public void setIdMovimentoAcessoPrograma(Integer idMovimentoAcessoPrograma) {
		Object oldValue = this.idMovimentoAcessoPrograma;
		this.idMovimentoAcessoPrograma = idMovimentoAcessoPrograma;
		changeSupport.firePropertyChange("idMovimentoAcessoPrograma", oldValue,
				idMovimentoAcessoPrograma);
	}

	public Programa getPrograma() {
		return programa;
	}

	public void setPrograma(Programa programa) {
		Object oldValue = this.programa;
		this.programa = programa;
		changeSupport.firePropertyChange("programa", oldValue, programa);
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		Object oldValue = this.usuario;
		this.usuario = usuario;
		changeSupport.firePropertyChange("usuario", oldValue, usuario);
	}

	public LocalDateTime getDtHrAcesso() {
		return dtHrAcesso;
	}

	public void setDtHrAcesso(LocalDateTime dtHrAcesso) {
		Object oldValue = this.dtHrAcesso;
		this.dtHrAcesso = dtHrAcesso;
		changeSupport.firePropertyChange("dtHrAcesso", oldValue, dtHrAcesso);
	}

	public EntradaSaida getDmSentido() {
		return dmSentido;
	}

	/**
	 * Fires "dmSentido" after the assignment, so a listener that reads the getter during the event
	 * already sees the new direction.
	 */
	public void setDmSentido(EntradaSaida dmSentido) {
		Object oldValue = this.dmSentido;
		this.dmSentido = dmSentido;
		changeSupport.firePropertyChange("dmSentido", oldValue, dmSentido);
	}

}
