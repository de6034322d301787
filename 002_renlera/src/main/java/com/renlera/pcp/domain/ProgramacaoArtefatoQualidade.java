/*
 * Links a Programacao to an ArtefatoQualidade and records who checked the artefact in and out, and
 * when, along with audit fields. A selected flag for Selecionavel lets the record be picked in
 * lists. Setters for the link, the people, the times and the flag notify registered listeners,
 * while the id and audit setters do not. Equality and hashing use only the id.
 */
package com.renlera.pcp.domain;

import com.renlera.components.Selecionavel;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDateTime;

public class ProgramacaoArtefatoQualidade implements Serializable, Selecionavel {
	private Integer idProgramacaoArtefatoQualidade;
	private Programacao programacao;
	private ArtefatoQualidade artefatoQualidade;
	private Usuario responsavelEntrada;
	private LocalDateTime dtHrEntrada;
	private Usuario responsavelSaida;
	private LocalDateTime dtHrSaida;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	/**
	 * This is not among the persisted link data; it changes only through setSelected, which
	 * publishes a "selected" event.
	 */
	private boolean selected;
	/**
	 * Private here, so unlike the other classes, subclasses cannot fire events through it
	 * directly.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdProgramacaoArtefatoQualidade() {
		return idProgramacaoArtefatoQualidade;
	}

	/**
	 * Assigning the id fires no event, so a listener does not learn when the record first receives
	 * its id.
	 */
	public void setIdProgramacaoArtefatoQualidade(
			Integer idProgramacaoArtefatoQualidade) {
		this.idProgramacaoArtefatoQualidade = idProgramacaoArtefatoQualidade;
	}

	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao programacao) {
		Object oldValue = this.programacao;
		this.programacao = programacao;
		this.changeSupport.firePropertyChange("programacao", oldValue,
				programacao);
	}

	public ArtefatoQualidade getArtefatoQualidade() {
		return artefatoQualidade;
	}

	public void setArtefatoQualidade(ArtefatoQualidade artefatoQualidade) {
		Object oldValue = this.artefatoQualidade;
		this.artefatoQualidade = artefatoQualidade;
		this.changeSupport.firePropertyChange("artefatoQualidade", oldValue,
				artefatoQualidade);
	}

	public Usuario getResponsavelEntrada() {
		return responsavelEntrada;
	}

	public void setResponsavelEntrada(Usuario responsavelEntrada) {
		Object oldValue = this.responsavelEntrada;
		this.responsavelEntrada = responsavelEntrada;
		this.changeSupport.firePropertyChange("responsavelEntrada", oldValue,
				responsavelEntrada);
	}

	public LocalDateTime getDtHrEntrada() {
		return dtHrEntrada;
	}

	/**
	 * The entry time is independent of dtHrSaida; no check ties the two times together.
	 */
	public void setDtHrEntrada(LocalDateTime dtHrEntrada) {
		Object oldValue = this.dtHrEntrada;
		this.dtHrEntrada = dtHrEntrada;
		this.changeSupport
				.firePropertyChange("dtHrEntrada", oldValue, dtHrEntrada);
	}

	public Usuario getResponsavelSaida() {
		return responsavelSaida;
	}

	public void setResponsavelSaida(Usuario responsavelSaida) {
		Object oldValue = this.responsavelSaida;
		this.responsavelSaida = responsavelSaida;
		this.changeSupport.firePropertyChange("responsavelSaida", oldValue,
				responsavelSaida);
	}

	public LocalDateTime getDtHrSaida() {
		return dtHrSaida;
	}

	/**
	 * Either exit time may be null, which the event reports as an ordinary old or new value.
	 */
	public void setDtHrSaida(LocalDateTime dtHrSaida) {
		Object oldValue = this.dtHrSaida;
		this.dtHrSaida = dtHrSaida;
		this.changeSupport
				.firePropertyChange("dtHrSaida", oldValue, dtHrSaida);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	/**
	 * Matches equals by hashing only the id. Records still without an id all hash to 31, which
	 * keeps the pair consistent.
	 */
	public int hashCode() {
		int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((getIdProgramacaoArtefatoQualidade() == null) ? 0
						: getIdProgramacaoArtefatoQualidade().hashCode());
		return result;
	}

	/**
	 * Two records without an id are equal only when they are the same instance. Saving one, which
	 * assigns an id, therefore changes how it compares.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof ProgramacaoArtefatoQualidade)) {
			return false;
		}
		ProgramacaoArtefatoQualidade castedObj = (ProgramacaoArtefatoQualidade) o;
		if ((getIdProgramacaoArtefatoQualidade() != null)
				&& (castedObj.getIdProgramacaoArtefatoQualidade() != null)) {
			return getIdProgramacaoArtefatoQualidade().equals(
					castedObj.getIdProgramacaoArtefatoQualidade());
		}
		return false;
	}

	public boolean isSelected() {
		return this.selected;
	}

	/**
	 * The primitives are boxed for the event. PropertyChangeSupport sends nothing when old and new
	 * are equal, so setting the same value twice notifies listeners only once.
	 */
	public void setSelected(boolean selected) {
		boolean oldValue = this.selected;
		this.selected = selected;
		this.changeSupport.firePropertyChange("selected",
				Boolean.valueOf(oldValue), Boolean.valueOf(selected));
	}
}
