/*
 * Represents one training, linked to a quality artefact and carrying an active or inactive status.
 * The id, name, status and artefact fire change events when set, while nmUsuarioAlteracao and
 * dtAlteracao are stored silently. Sorting goes by name, whereas equality and hashing go by id.
 */
package com.renlera.rh.domain;

import com.renlera.enums.AtivoInativo;
import com.renlera.qualidade.domain.ArtefatoQualidade;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Treinamento, vinculado ao documento de registro da qualidade.
 */
public class Treinamento implements Serializable, Comparable<Treinamento> {

	private Integer idTreinamento;
	private String nmTreinamento;
	private AtivoInativo dmSituacao;
	private ArtefatoQualidade artefatoQualidade;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdTreinamento() {
		return idTreinamento;
	}

	public void setIdTreinamento(Integer idTreinamento) {
		Object oldValue = this.idTreinamento;
		this.idTreinamento = idTreinamento;
		changeSupport.firePropertyChange("idTreinamento", oldValue, idTreinamento);
	}

	public String getNmTreinamento() {
		return nmTreinamento;
	}

	public void setNmTreinamento(String nmTreinamento) {
		Object oldValue = this.nmTreinamento;
		this.nmTreinamento = nmTreinamento;
		changeSupport.firePropertyChange("nmTreinamento", oldValue, nmTreinamento);
	}

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public ArtefatoQualidade getArtefatoQualidade() {
		return artefatoQualidade;
	}

	public void setArtefatoQualidade(ArtefatoQualidade artefatoQualidade) {
		Object oldValue = this.artefatoQualidade;
		this.artefatoQualidade = artefatoQualidade;
		changeSupport.firePropertyChange("artefatoQualidade", oldValue, artefatoQualidade);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	/**
	 * Stored without an event, so bound listeners do not see this field change.
	 */
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	/**
	 * Orders trainings by name using String.compareTo. A null name on either side throws
	 * NullPointerException. Because the order uses the name while equals uses the id, two
	 * trainings with the same name compare as 0 even when their ids differ.
	 */
	@Override
	public int compareTo(Treinamento other) {
		return getNmTreinamento().compareTo(other.getNmTreinamento());
	}

	@Override
	public String toString() {
		// Returns the raw name, which is null while the training has no name.
		return getNmTreinamento();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the id alone. For example, id 20 gives 31 + 20 = 51, and a null id gives 31.
		result = prime * result + ((getIdTreinamento() == null) ? 0 : getIdTreinamento().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Treinamento))
			return false;
		Treinamento castedObj = (Treinamento) obj;
		// Without an id on both sides, distinct instances are never equal.
		if (getIdTreinamento() == null || castedObj.getIdTreinamento() == null)
			return false;
		return getIdTreinamento().equals(castedObj.getIdTreinamento());
	}
}
