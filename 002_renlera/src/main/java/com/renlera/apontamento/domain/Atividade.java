/*
 * Holds an atividade's id, name, situação and audit data as a bean. The id, name and situação
 * setters fire PropertyChangeEvents for bound screens, while the two audit setters fire none.
 * changeSupport is protected so subclasses can fire events for their own properties to the same
 * listeners. Equality and hash use only idAtividade.
 */
package com.renlera.apontamento.domain;

import com.renlera.enums.AtivoInativo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Atividade apontável. Raiz das atividades gerais, de manutenção e de sistema.
 */
public class Atividade implements Serializable {

	private Integer idAtividade;
	private String nmAtividade;
	private AtivoInativo dmSituacao;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	/**
	 * Created with this as the source, so events fired from a subclass also report the subclass
	 * instance.
	 */
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdAtividade() {
		return idAtividade;
	}

	public void setIdAtividade(Integer idAtividade) {
		Object oldValue = this.idAtividade;
		this.idAtividade = idAtividade;
		changeSupport.firePropertyChange("idAtividade", oldValue, idAtividade);
	}

	public String getNmAtividade() {
		return nmAtividade;
	}

	public void setNmAtividade(String nmAtividade) {
		Object oldValue = this.nmAtividade;
		this.nmAtividade = nmAtividade;
		changeSupport.firePropertyChange("nmAtividade", oldValue, nmAtividade);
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
		// A null id hashes to 31, the same value for every unsaved instance.
		result = prime * result + ((getIdAtividade() == null) ? 0 : getIdAtividade().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The instanceof test lets a subclass instance equal a plain Atividade, or another
		// subclass, that has the same id.
		if (!(obj instanceof Atividade))
			return false;
		Atividade castedObj = (Atividade) obj;
		// An instance with a null id equals only itself, through the identity check above.
		if (getIdAtividade() == null || castedObj.getIdAtividade() == null)
			return false;
		return getIdAtividade().equals(castedObj.getIdAtividade());
	}
}
