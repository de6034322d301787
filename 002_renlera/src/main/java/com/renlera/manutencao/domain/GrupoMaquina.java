/*
 * Bean for a machine group with a name and an AtivoInativo status. The id, name and status setters
 * fire PropertyChange events to registered listeners, while the audit name and date are assigned
 * without events. equals and hashCode depend only on idGrupoMaquina.
 */
package com.renlera.manutencao.domain;

import com.renlera.enums.AtivoInativo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Grupo de máquinas.
 */
public class GrupoMaquina implements Serializable {

	private Integer idGrupoMaquina;
	private String nmGrupoMaquina;
	private AtivoInativo dmSituacao;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	/**
	 * Events are named after the field. PropertyChangeSupport drops an event when the old and new
	 * values are equal and non-null, so setting the same name twice notifies only once.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdGrupoMaquina() {
		return idGrupoMaquina;
	}

	public void setIdGrupoMaquina(Integer idGrupoMaquina) {
		Object oldValue = this.idGrupoMaquina;
		this.idGrupoMaquina = idGrupoMaquina;
		changeSupport.firePropertyChange("idGrupoMaquina", oldValue, idGrupoMaquina);
	}

	public String getNmGrupoMaquina() {
		return nmGrupoMaquina;
	}

	public void setNmGrupoMaquina(String nmGrupoMaquina) {
		Object oldValue = this.nmGrupoMaquina;
		this.nmGrupoMaquina = nmGrupoMaquina;
		changeSupport.firePropertyChange("nmGrupoMaquina", oldValue, nmGrupoMaquina);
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
		// Audit values bypass the change support, so listeners see no change here.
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
		// For id 8 the hash is 31 * 1 + 8 = 39. If the id is set after the group is put in a
		// HashSet, the hash changes and the set no longer finds it.
		result = prime * result + ((getIdGrupoMaquina() == null) ? 0 : getIdGrupoMaquina().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof GrupoMaquina))
			return false;
		GrupoMaquina castedObj = (GrupoMaquina) obj;
		if (getIdGrupoMaquina() == null || castedObj.getIdGrupoMaquina() == null)
			return false;
		return getIdGrupoMaquina().equals(castedObj.getIdGrupoMaquina());
	}
}
