package com.renlera.sistema.domain;

import com.renlera.enums.SimNao;
import com.renlera.sistema.service.documento.DocumentoHandler;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Stores a persisted override for a document handler, keyed by idDocumentoHandlerRule, and pushes
 * its order and active flag onto a matching DocumentoHandler through aply. Setters fire
 * PropertyChangeEvents named after each field. Identity rests only on the id: hashCode and equals
 * ignore the name, order and flags.
 */
public class DocumentoHandlerRule implements Serializable {
	
	private Integer idDocumentoHandlerRule;
	private String documentoHandlerName;
	private Integer order;
	private SimNao dmAtivo;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(DocumentoHandlerRule.this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public Integer getIdDocumentoHandlerRule() {
		return idDocumentoHandlerRule;
	}

	public void setIdDocumentoHandlerRule(Integer idDocumentoHandlerRule) {
		Integer oldValue = this.idDocumentoHandlerRule;
		this.idDocumentoHandlerRule = idDocumentoHandlerRule;
		this.changeSupport.firePropertyChange("idDocumentoHandlerRule", oldValue, idDocumentoHandlerRule);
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

	public SimNao getDmAtivo() {
		return dmAtivo;
	}

	public void setDmAtivo(SimNao dmAtivo) {
		SimNao oldValue = this.dmAtivo;
		this.dmAtivo = dmAtivo;
		this.changeSupport.firePropertyChange("dmAtivo", oldValue, dmAtivo);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		Date oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		this.changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		String oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		this.changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
	}
	
	/**
	 * Copies this rule's settings onto the handler only when the handler's name equals this rule's
	 * documentoHandlerName; in every other case the handler is left untouched.
	 */
	public void aply(DocumentoHandler anHandler) {
		if (anHandler == null) {
			return;
		}
		// The handler's name is the receiver, so a rule whose own name is null never matches, as
		// String.equals(null) returns false.
		if (!anHandler.getDocumentoHandlerName().equals(getDocumentoHandlerName())) {
			return;
		}
		// A null field means "keep the handler's own value": a rule with order 5 and dmAtivo null
		// sets the handler's order to 5 and leaves its active flag as it was.
		if (getOrder() != null) {
			anHandler.setOrder(getOrder());
		}
		if (getDmAtivo() != null) {
			anHandler.setDmActive(getDmAtivo());
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdDocumentoHandlerRule() == null) ? 0 : getIdDocumentoHandlerRule().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof DocumentoHandlerRule))
			return false;
		DocumentoHandlerRule castedObj = (DocumentoHandlerRule) obj;
		// A rule without an id equals only itself; all id-less rules share hash code 31, so they
		// land in one hash bucket yet stay distinct under equals.
		if ((this.getIdDocumentoHandlerRule() == null) || (castedObj.getIdDocumentoHandlerRule() == null)) {
			return false;
		} else {
			return (this.getIdDocumentoHandlerRule().equals(castedObj.getIdDocumentoHandlerRule()));
		}
	}	
}
