/*
 * Bean for an accounting sector with a name and an AtivoInativo status. The id, name and status
 * setters notify PropertyChange listeners, and the audit fields change without events. Two sectors
 * are equal only when both have a non-null idSetorContabil with the same value, and the hash
 * follows that id.
 */
package com.renlera.gerencial.domain;

import com.renlera.enums.AtivoInativo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Setor da contabilidade gerencial.
 */
public class SetorContabil implements Serializable {

	private Integer idSetorContabil;
	private String nmSetorContabil;
	private AtivoInativo dmSituacao;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	/**
	 * Listeners receive the field name with the old and new values; equal non-null values produce
	 * no event.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdSetorContabil() {
		return idSetorContabil;
	}

	public void setIdSetorContabil(Integer idSetorContabil) {
		Object oldValue = this.idSetorContabil;
		this.idSetorContabil = idSetorContabil;
		changeSupport.firePropertyChange("idSetorContabil", oldValue, idSetorContabil);
	}

	public String getNmSetorContabil() {
		return nmSetorContabil;
	}

	public void setNmSetorContabil(String nmSetorContabil) {
		Object oldValue = this.nmSetorContabil;
		this.nmSetorContabil = nmSetorContabil;
		changeSupport.firePropertyChange("nmSetorContabil", oldValue, nmSetorContabil);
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
		// Neither this setter nor setDtAlteracao fires an event, so a listener watching for
		// changes does not see audit updates.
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
		// For id 3 the hash is 31 * 1 + 3 = 34. A null id yields 31, and such an object equals
		// nothing but itself.
		result = prime * result + ((getIdSetorContabil() == null) ? 0 : getIdSetorContabil().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof SetorContabil))
			return false;
		SetorContabil castedObj = (SetorContabil) obj;
		// A sector whose id is null is unequal to every other instance, so a hash set can hold
		// several sectors without an id.
		if (getIdSetorContabil() == null || castedObj.getIdSetorContabil() == null)
			return false;
		return getIdSetorContabil().equals(castedObj.getIdSetorContabil());
	}
}
