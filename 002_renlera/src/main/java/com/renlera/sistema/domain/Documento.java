/*
 * Holds one document record as a JavaBean whose setters report each change to registered
 * PropertyChangeListeners, and whose identity rests solely on idDocumento. Every setter follows
 * the same pattern: remember the old value, assign the new one, then fire an event named after the
 * field, so listeners receive both values. Equality and hashing ignore every field but the id, so
 * the other properties can change while the object sits in a hash-based collection.
 */
package com.renlera.sistema.domain;

import com.renlera.enums.AtivoInativo;
import com.renlera.enums.TipoDocumento;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDateTime;

/**
 * Documentos do sistema - as referencias de documentos sao feitas atraves de chave primaria longa.
 * 
 */
public class Documento implements Serializable {
	
	private Long idDocumento;
	private TipoDocumento dmTipoDocumento;
	private LocalDateTime dtHrDocumento;
	private String idSource;
	private AtivoInativo dmSituacao;
	private Date dtAlteracao;
	
	/**
	 * Listeners registered here receive every event fired by the setters below, with this document
	 * as the event source.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(Documento.this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public Long getIdDocumento() {
		return idDocumento;
	}

	public void setIdDocumento(Long idDocumento) {
		Long oldValue = this.idDocumento;
		this.idDocumento = idDocumento;
		// PropertyChangeSupport skips the event when old and new values are equal and non-null, so
		// setting the same id twice notifies listeners only once.
		this.changeSupport.firePropertyChange("idDocumento", oldValue, idDocumento);
	}

	public TipoDocumento getDmTipoDocumento() {
		return dmTipoDocumento;
	}

	public void setDmTipoDocumento(TipoDocumento dmTipoDocumento) {
		TipoDocumento oldValue = this.dmTipoDocumento;
		this.dmTipoDocumento = dmTipoDocumento;
		this.changeSupport.firePropertyChange("dmTipoDocumento", oldValue, dmTipoDocumento);
	}

	public LocalDateTime getDtHrDocumento() {
		return dtHrDocumento;
	}

	public void setDtHrDocumento(LocalDateTime dtHrDocumento) {
		LocalDateTime oldValue = this.dtHrDocumento;
		this.dtHrDocumento = dtHrDocumento;
		this.changeSupport.firePropertyChange("dtHrDocumento", oldValue, dtHrDocumento);
	}

	public String getIdSource() {
		return idSource;
	}

	public void setIdSource(String idSource) {
		String oldValue = this.idSource;
		this.idSource = idSource;
		this.changeSupport.firePropertyChange("idSource", oldValue, idSource);
	}

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		AtivoInativo oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		this.changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		Date oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		this.changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id contributes, matching equals; every document without an id hashes to 31,
		// since the null branch adds 0 to 31 * 1.
		result = prime * result + ((getIdDocumento() == null) ? 0 : getIdDocumento().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Documento))
			return false;
		Documento castedObj = (Documento) obj;
		// A document without an id equals only itself, through the identity check above; two
		// distinct unsaved documents are never equal even if every other field matches.
		if ((this.getIdDocumento() == null) || (castedObj.getIdDocumento() == null)) {
			return false;
		} else {
			return (this.getIdDocumento().equals(castedObj.getIdDocumento()));
		}
	}	
}
