/*
 * Bean recording one approval: the approving user, the date and time it happened, and audit fields
 * for the last change. The user, date and time setters publish property changes through
 * changeSupport; the id and audit setters assign silently.
 */
package com.renlera.compras.domain;

import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class AprovacaoCompraMaterial implements Serializable {

	private Integer idAprovacaoCompraMaterial;
	private Usuario usuarioAprovacao;
	private LocalDate dtAprovacao;
	private LocalTime hrAprovacao;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	/**
	 * Listeners registered here hear only about usuarioAprovacao, dtAprovacao and hrAprovacao, and
	 * an event is skipped when the old and new values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdAprovacaoCompraMaterial() {
		return idAprovacaoCompraMaterial;
	}

	/**
	 * Assigning the id publishes no event, so bound listeners are not told when it is set.
	 */
	public void setIdAprovacaoCompraMaterial(Integer idAprovacaoCompraMaterial) {
		this.idAprovacaoCompraMaterial = idAprovacaoCompraMaterial;
	}

	public Usuario getUsuarioAprovacao() {
		return usuarioAprovacao;
	}

	public void setUsuarioAprovacao(Usuario usuarioAprovacao) {
		Object oldValue = this.usuarioAprovacao;
		this.usuarioAprovacao = usuarioAprovacao;
		changeSupport.firePropertyChange("usuarioAprovacao", oldValue,
				usuarioAprovacao);
	}

	public LocalDate getDtAprovacao() {
		return dtAprovacao;
	}

	public void setDtAprovacao(LocalDate dtAprovacao) {
		Object oldValue = this.dtAprovacao;
		this.dtAprovacao = dtAprovacao;
		changeSupport.firePropertyChange("dtAprovacao", oldValue, dtAprovacao);
	}

	public LocalTime getHrAprovacao() {
		return hrAprovacao;
	}

	public void setHrAprovacao(LocalTime hrAprovacao) {
		Object oldValue = this.hrAprovacao;
		this.hrAprovacao = hrAprovacao;
		changeSupport.firePropertyChange("hrAprovacao", oldValue, hrAprovacao);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * dtAlteracao and nmUsuarioAlteracao are plain audit values whose setters fire no change
	 * event.
	 */
	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

}
