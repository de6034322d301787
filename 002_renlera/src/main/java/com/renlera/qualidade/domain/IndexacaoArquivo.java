/*
 * Represents one named way of indexing quality files. The id and the name are bound properties
 * that fire change events, while nmUsuarioAlteracao and dtAlteracao are stored without events.
 * Equality and hashing depend on the id alone.
 */
package com.renlera.qualidade.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Forma de indexação dos arquivos de qualidade.
 */
public class IndexacaoArquivo implements Serializable {

	private Integer idIndexacaoArquivo;
	private String nmIndexacaoArquivo;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdIndexacaoArquivo() {
		return idIndexacaoArquivo;
	}

	public void setIdIndexacaoArquivo(Integer idIndexacaoArquivo) {
		Object oldValue = this.idIndexacaoArquivo;
		this.idIndexacaoArquivo = idIndexacaoArquivo;
		changeSupport.firePropertyChange("idIndexacaoArquivo", oldValue, idIndexacaoArquivo);
	}

	public String getNmIndexacaoArquivo() {
		return nmIndexacaoArquivo;
	}

	public void setNmIndexacaoArquivo(String nmIndexacaoArquivo) {
		Object oldValue = this.nmIndexacaoArquivo;
		this.nmIndexacaoArquivo = nmIndexacaoArquivo;
		changeSupport.firePropertyChange("nmIndexacaoArquivo", oldValue, nmIndexacaoArquivo);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	/**
	 * Assigned without firing an event, unlike the id and the name.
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
	public int hashCode() {
		// The hash is derived from the id only: 31 * 1 + id.hashCode(). An id of 7 gives 38, and a
		// null id gives 31. Equal objects share an id, so they always share a hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdIndexacaoArquivo() == null) ? 0 : getIdIndexacaoArquivo().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof IndexacaoArquivo))
			return false;
		IndexacaoArquivo castedObj = (IndexacaoArquivo) obj;
		// Two distinct instances without an id are never equal, even when their names match. An
		// instance still equals itself through the this == obj check above. The instanceof test
		// lets subclass instances compare equal to this class when their ids match.
		if (getIdIndexacaoArquivo() == null || castedObj.getIdIndexacaoArquivo() == null)
			return false;
		return getIdIndexacaoArquivo().equals(castedObj.getIdIndexacaoArquivo());
	}
}
