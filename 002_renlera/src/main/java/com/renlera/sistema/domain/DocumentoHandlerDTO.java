/*
 * Carries the settings of one document handler (name, order, active flag, document type, handler
 * type and the user of the last change), firing a PropertyChangeEvent from each setter so bound
 * listeners stay in step. Instances sort by handler name alone, and equals and hashCode are not
 * overridden, so two DTOs that compare as 0 are still distinct objects under equals.
 */
package com.renlera.sistema.domain;

import com.renlera.enums.SimNao;
import com.renlera.enums.TipoDocumento;
import com.renlera.enums.TipoDocumentoHandler;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * representacao de um documento handler.
 * 
 */
public class DocumentoHandlerDTO implements Serializable, Comparable<DocumentoHandlerDTO> {

	private String documentoHandlerName;
	private Integer order;
	private SimNao dmActive;
	private TipoDocumento dmTipoDocumento;
	private TipoDocumentoHandler dmTipoDocumentoHandler;
	private String nmUsuarioAlteracao;
	
	/**
	 * Shared by all setters; each fires an event named exactly after its field, such as "order" or
	 * "dmActive", which listeners use to tell the properties apart.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(DocumentoHandlerDTO.this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public String getDocumentoHandlerName() {
		return documentoHandlerName;
	}

	public void setDocumentoHandlerName(String documentoHandlerName) {
		String oldValue = this.documentoHandlerName;
		this.documentoHandlerName = documentoHandlerName;
		this.changeSupport.firePropertyChange("documentoHandlerName", oldValue, documentoHandlerName);
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		Integer oldValue = this.order;
		this.order = order;
		this.changeSupport.firePropertyChange("order", oldValue, order);
	}

	public SimNao getDmActive() {
		return dmActive;
	}

	public void setDmActive(SimNao dmActive) {
		SimNao oldValue = this.dmActive;
		this.dmActive = dmActive;
		this.changeSupport.firePropertyChange("dmActive", oldValue, dmActive);
	}

	public TipoDocumento getDmTipoDocumento() {
		return dmTipoDocumento;
	}

	public void setDmTipoDocumento(TipoDocumento dmTipoDocumento) {
		TipoDocumento oldValue = this.dmTipoDocumento;
		this.dmTipoDocumento = dmTipoDocumento;
		this.changeSupport.firePropertyChange("dmTipoDocumento", oldValue, dmTipoDocumento);
	}

	public TipoDocumentoHandler getDmTipoDocumentoHandler() {
		return dmTipoDocumentoHandler;
	}

	public void setDmTipoDocumentoHandler(TipoDocumentoHandler dmTipoDocumentoHandler) {
		TipoDocumentoHandler oldValue = this.dmTipoDocumentoHandler;
		this.dmTipoDocumentoHandler = dmTipoDocumentoHandler;
		this.changeSupport.firePropertyChange("dmTipoDocumentoHandler", oldValue, dmTipoDocumentoHandler);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		String oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		this.changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
	}

	@Override
	public int compareTo(DocumentoHandlerDTO o) {
				
		// String.compareTo orders by UTF-16 code unit and is case-sensitive: "Zeta" sorts before
		// "alfa" because 'Z' (90) is below 'a' (97). Both names must be non-null, or a
		// NullPointerException is thrown; equal names compare as 0, so a TreeSet keeps only one
		// DTO per name.
		return this.getDocumentoHandlerName().compareTo(o.getDocumentoHandlerName());
	}
	
}
