/*
 * Bean for the result of sending an amostra, with id, name, situação and audit data. The id,
 * nmResultado and situação setters fire PropertyChangeEvents for bound screens, and the audit
 * fields change silently. Identity rests on idResultadoEnvioAmostra alone, so two instances with
 * equal ids are interchangeable in collections.
 */
package com.renlera.comercial.domain;

import com.renlera.enums.AtivoInativo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Resultado do envio de amostra ao cliente.
 */
public class ResultadoEnvioAmostra implements Serializable {

	private Integer idResultadoEnvioAmostra;
	private String nmResultado;
	private AtivoInativo dmSituacao;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	/**
	 * Keeps the registered listeners. It sends nothing when old and new values are equal and
	 * non-null, so reassigning the same value raises no event.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdResultadoEnvioAmostra() {
		return idResultadoEnvioAmostra;
	}

	public void setIdResultadoEnvioAmostra(Integer idResultadoEnvioAmostra) {
		Object oldValue = this.idResultadoEnvioAmostra;
		this.idResultadoEnvioAmostra = idResultadoEnvioAmostra;
		changeSupport.firePropertyChange("idResultadoEnvioAmostra", oldValue, idResultadoEnvioAmostra);
	}

	public String getNmResultado() {
		return nmResultado;
	}

	public void setNmResultado(String nmResultado) {
		Object oldValue = this.nmResultado;
		this.nmResultado = nmResultado;
		changeSupport.firePropertyChange("nmResultado", oldValue, nmResultado);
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
		// Neither audit setter notifies listeners, so screens bound to these fields do not refresh
		// on their own.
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
		// A null id contributes 0, which gives 31 for every unsaved instance.
		result = prime * result + ((getIdResultadoEnvioAmostra() == null) ? 0 : getIdResultadoEnvioAmostra().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Subclass instances pass this check too and are then compared by id.
		if (!(obj instanceof ResultadoEnvioAmostra))
			return false;
		ResultadoEnvioAmostra castedObj = (ResultadoEnvioAmostra) obj;
		// Without an id on both sides the answer is false, unless the identity check above already
		// returned true.
		if (getIdResultadoEnvioAmostra() == null || castedObj.getIdResultadoEnvioAmostra() == null)
			return false;
		return getIdResultadoEnvioAmostra().equals(castedObj.getIdResultadoEnvioAmostra());
	}
}
