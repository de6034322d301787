/*
 * Represents one external-document type, identified by an id and shown by its name. Setting the id
 * or the name fires a change event, while nmUsuarioAlteracao and dtAlteracao are stored silently.
 * Equality and hashing rest on the id, and toString yields the bare name for display.
 */
package com.renlera.qualidade.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Tipo de documento externo.
 */
public class TipoDocumentoExterno implements Serializable {

	private Integer idTipoDocumentoExterno;
	private String nmTipoDocumentoExterno;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdTipoDocumentoExterno() {
		return idTipoDocumentoExterno;
	}

	public void setIdTipoDocumentoExterno(Integer idTipoDocumentoExterno) {
		Object oldValue = this.idTipoDocumentoExterno;
		this.idTipoDocumentoExterno = idTipoDocumentoExterno;
		changeSupport.firePropertyChange("idTipoDocumentoExterno", oldValue, idTipoDocumentoExterno);
	}

	public String getNmTipoDocumentoExterno() {
		return nmTipoDocumentoExterno;
	}

	public void setNmTipoDocumentoExterno(String nmTipoDocumentoExterno) {
		Object oldValue = this.nmTipoDocumentoExterno;
		this.nmTipoDocumentoExterno = nmTipoDocumentoExterno;
		changeSupport.firePropertyChange("nmTipoDocumentoExterno", oldValue, nmTipoDocumentoExterno);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	/**
	 * Stored without an event, as is dtAlteracao below.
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

	@Override
	public String toString() {
		// Returns the name itself, which is null for an unnamed type. Any component that renders
		// the object through toString then receives null instead of text.
		return getNmTipoDocumentoExterno();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Depends on the id alone. For example, id 3 gives 31 * 1 + 3 = 34, and a null id gives
		// 31.
		result = prime * result + ((getIdTipoDocumentoExterno() == null) ? 0 : getIdTipoDocumentoExterno().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof TipoDocumentoExterno))
			return false;
		TipoDocumentoExterno castedObj = (TipoDocumentoExterno) obj;
		// Objects that carry no id are never equal to another instance. Two objects with the same
		// id are equal even when their names differ.
		if (getIdTipoDocumentoExterno() == null || castedObj.getIdTipoDocumentoExterno() == null)
			return false;
		return getIdTipoDocumentoExterno().equals(castedObj.getIdTipoDocumentoExterno());
	}
}
