/*
 * A serializable JavaBean for a PED position: an integer id, a name, a SimNao closing flag, an
 * AtivoInativo status and change-audit fields. The setters for id, name, closing flag and status
 * report each change through a shared PropertyChangeSupport to any registered listener. The lookup
 * annotations put length limits on the id (10) and the name (100). Equality and hashing depend on
 * the id alone, so two beans with the same id count as the same position.
 */
package com.renlera.ped.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class PosicaoPED implements Serializable {

	@LookupFilter(maxLenght=10)
	private Integer idPosicaoPED;
	
	@LookupProperty(maxLenght=100)
	private String nmPosicaoPED;

	private SimNao dmPermiteEncerramento;

	private AtivoInativo dmSituacao;

	private Date dtAlteracao;

	private String nmUsuarioAlteracao;

	/**
	 * Listeners added here get events from the four notifying setters. PropertyChangeSupport sends
	 * no event when the old and new values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public Integer getIdPosicaoPED() {
		return this.idPosicaoPED;
	}

	public void setIdPosicaoPED(Integer idPosicaoPED) {
		Object oldValue = this.idPosicaoPED;
		this.idPosicaoPED = idPosicaoPED;
		changeSupport.firePropertyChange("idPosicaoPED", oldValue, idPosicaoPED);
	}

	public String getNmPosicaoPED() {
		return this.nmPosicaoPED;
	}

	public void setNmPosicaoPED(String nmPosicaoPED) {
		Object oldValue = this.nmPosicaoPED;
		this.nmPosicaoPED = nmPosicaoPED;
		changeSupport.firePropertyChange("nmPosicaoPED", oldValue, nmPosicaoPED);
	}

	public SimNao getDmPermiteEncerramento() {
		return this.dmPermiteEncerramento;
	}

	public void setDmPermiteEncerramento(SimNao dmPermiteEncerramento) {
		Object oldValue = this.dmPermiteEncerramento;
		this.dmPermiteEncerramento = dmPermiteEncerramento;
		changeSupport.firePropertyChange("dmPermiteEncerramento", oldValue, dmPermiteEncerramento);
	}
	
	/**
	 * This is true only when the flag is SimNao.SIM. A null flag, or any other value, gives false.
	 */
	public boolean permiteEncerramento() {
		return SimNao.SIM == this.getDmPermiteEncerramento();
	}

	public AtivoInativo getDmSituacao() {
		return this.dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public Date getDtAlteracao() {
		return this.dtAlteracao;
	}

	/**
	 * This setter and setNmUsuarioAlteracao only store the value and send no change event.
	 */
	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return this.nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// With 31 as the multiplier, an id of 5 hashes to 31*1+5 = 36, and a null id hashes to 31.
		int result = 1;
		result = prime * result + ((getIdPosicaoPED() == null) ? 0 : getIdPosicaoPED().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof PosicaoPED))
			return false;
		PosicaoPED castedObj = (PosicaoPED) o;
		// A bean without an id is never equal to another instance; only the identity check above
		// matches it. This agrees with hashCode, since any two equal beans share the same id.
		if (getIdPosicaoPED() == null || castedObj.getIdPosicaoPED() == null)
			return false;
		return getIdPosicaoPED().equals(castedObj.getIdPosicaoPED());
	}

}
