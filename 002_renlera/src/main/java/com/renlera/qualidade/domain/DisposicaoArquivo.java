/*
 * Bean for one disposition of quality files, holding an id, a name and audit fields. The id and
 * name setters notify PropertyChangeListeners, and equality rests on the id alone.
 */
package com.renlera.qualidade.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Disposição dos arquivos de qualidade após a retenção.
 */
public class DisposicaoArquivo implements Serializable {

	private Integer idDisposicaoArquivo;
	private String nmDisposicaoArquivo;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	/**
	 * One per instance, with this object as the event source; only the id and name setters fire
	 * through it.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdDisposicaoArquivo() {
		return idDisposicaoArquivo;
	}

	public void setIdDisposicaoArquivo(Integer idDisposicaoArquivo) {
		Object oldValue = this.idDisposicaoArquivo;
		this.idDisposicaoArquivo = idDisposicaoArquivo;
		changeSupport.firePropertyChange("idDisposicaoArquivo", oldValue, idDisposicaoArquivo);
	}

	public String getNmDisposicaoArquivo() {
		return nmDisposicaoArquivo;
	}

	public void setNmDisposicaoArquivo(String nmDisposicaoArquivo) {
		Object oldValue = this.nmDisposicaoArquivo;
		this.nmDisposicaoArquivo = nmDisposicaoArquivo;
		changeSupport.firePropertyChange("nmDisposicaoArquivo", oldValue, nmDisposicaoArquivo);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		// Like setDtAlteracao, this setter stores the value without firing an event, so listeners
		// see no change to the audit user or date.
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
		// A null id hashes to 31, and an id of 4 hashes to 35.
		result = prime * result + ((getIdDisposicaoArquivo() == null) ? 0 : getIdDisposicaoArquivo().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof DisposicaoArquivo))
			return false;
		DisposicaoArquivo castedObj = (DisposicaoArquivo) obj;
		// Two distinct instances are unequal whenever either id is null, so new dispositions
		// without an id never match each other; a subclass with the same id is equal because of
		// instanceof.
		if (getIdDisposicaoArquivo() == null || castedObj.getIdDisposicaoArquivo() == null)
			return false;
		return getIdDisposicaoArquivo().equals(castedObj.getIdDisposicaoArquivo());
	}
}
