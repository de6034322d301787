/*
 * Records a single status entry for a machine: which machine, which status, when, and the user
 * name held for it. Every setter except the id setter reports the old and new value to the
 * listeners registered through the shared change support. Equality and hashing use only the id, so
 * an entry has a stable identity only once an id is assigned.
 */
package com.renlera.manutencao.domain;

import com.renlera.enums.SituacaoMaquina;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDateTime;

public class HistoricoSituacaoMaquina implements Serializable {

	private Integer idHistoricoSituacaoMaquina;

	private Maquina maquina;

	private SituacaoMaquina dmSituacao;

	private LocalDateTime dtHrHistorico;

	private String nmUsuarioResponsavel;

	/**
	 * Each instance has its own support object. It notifies listeners of the property name, old
	 * value and new value, and it skips the event when the two values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdHistoricoSituacaoMaquina() {
		return idHistoricoSituacaoMaquina;
	}

	/**
	 * Unlike the other setters, this one fires no change event, so listeners never see an id being
	 * assigned.
	 */
	public void setIdHistoricoSituacaoMaquina(Integer idHistoricoSituacaoMaquina) {
		this.idHistoricoSituacaoMaquina = idHistoricoSituacaoMaquina;
	}

	public Maquina getMaquina() {
		return maquina;
	}

	public void setMaquina(Maquina maquina) {
		// The previous value is captured before assignment so the event carries both sides of the
		// change; the same pattern repeats in every notifying setter below.
		Object oldValue = this.maquina;
		this.maquina = maquina;
		changeSupport.firePropertyChange("maquina", oldValue, maquina);
	}

	public SituacaoMaquina getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(SituacaoMaquina dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public LocalDateTime getDtHrHistorico() {
		return dtHrHistorico;
	}

	public void setDtHrHistorico(LocalDateTime dtHrHistorico) {
		Object oldValue = this.dtHrHistorico;
		this.dtHrHistorico = dtHrHistorico;
		changeSupport.firePropertyChange("dtHrHistorico", oldValue, dtHrHistorico);
	}

	public String getNmUsuarioResponsavel() {
		return nmUsuarioResponsavel;
	}

	public void setNmUsuarioResponsavel(String nmUsuarioResponsavel) {
		Object oldValue = this.nmUsuarioResponsavel;
		this.nmUsuarioResponsavel = nmUsuarioResponsavel;
		changeSupport.firePropertyChange("nmUsuarioResponsavel", oldValue, nmUsuarioResponsavel);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null id contributes 0, so any entry without an id hashes to 31*1+0 = 31. Because the
		// id is the only input, assigning an id changes the hash.
		result = prime * result + ((getIdHistoricoSituacaoMaquina() == null) ? 0 : getIdHistoricoSituacaoMaquina().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (o instanceof HistoricoSituacaoMaquina == false) {
			return false;
		}
		HistoricoSituacaoMaquina castedObj = (HistoricoSituacaoMaquina) o;
		// Two distinct instances are equal only when both have non-null, equal ids; if either id
		// is null the result is false, even between two unsaved entries.
		if ((this.getIdHistoricoSituacaoMaquina() != null) && (castedObj.getIdHistoricoSituacaoMaquina() != null)) {
			return this.getIdHistoricoSituacaoMaquina().equals(castedObj.getIdHistoricoSituacaoMaquina());
		} else {
			return false;
		}
	}

}
