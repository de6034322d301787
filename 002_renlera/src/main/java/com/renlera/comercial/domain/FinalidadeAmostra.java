/*
 * Bean for a finalidade de amostra with id, name, situação and audit data. The id, name and
 * situação setters fire PropertyChangeEvents for bound screens, and the audit fields are set
 * silently. equals and hashCode use only the id: persisted copies with the same id match, and
 * unsaved ones match only themselves.
 */
package com.renlera.comercial.domain;

import com.renlera.enums.AtivoInativo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Finalidade da solicitação de amostra.
 */
public class FinalidadeAmostra implements Serializable {

	private Integer idFinalidadeAmostra;
	private String nmFinalidadeAmostra;
	private AtivoInativo dmSituacao;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	/**
	 * Shared by the listener methods and the firing setters; every event carries this instance as
	 * its source.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdFinalidadeAmostra() {
		return idFinalidadeAmostra;
	}

	public void setIdFinalidadeAmostra(Integer idFinalidadeAmostra) {
		Object oldValue = this.idFinalidadeAmostra;
		this.idFinalidadeAmostra = idFinalidadeAmostra;
		changeSupport.firePropertyChange("idFinalidadeAmostra", oldValue, idFinalidadeAmostra);
	}

	public String getNmFinalidadeAmostra() {
		return nmFinalidadeAmostra;
	}

	public void setNmFinalidadeAmostra(String nmFinalidadeAmostra) {
		Object oldValue = this.nmFinalidadeAmostra;
		this.nmFinalidadeAmostra = nmFinalidadeAmostra;
		changeSupport.firePropertyChange("nmFinalidadeAmostra", oldValue, nmFinalidadeAmostra);
	}

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		// Fires no event for the audit fields, here or in setDtAlteracao.
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Every instance with a null id hashes to 31.
		result = prime * result + ((getIdFinalidadeAmostra() == null) ? 0 : getIdFinalidadeAmostra().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Any FinalidadeAmostra subclass instance with the same id also counts as equal.
		if (!(obj instanceof FinalidadeAmostra))
			return false;
		FinalidadeAmostra castedObj = (FinalidadeAmostra) obj;
		// A null id on either side gives false, so two unsaved instances differ even when every
		// other field matches.
		if (getIdFinalidadeAmostra() == null || castedObj.getIdFinalidadeAmostra() == null)
			return false;
		return getIdFinalidadeAmostra().equals(castedObj.getIdFinalidadeAmostra());
	}
}
