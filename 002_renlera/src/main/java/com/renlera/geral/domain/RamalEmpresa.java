/*
 * Bean for a company phone extension. It links an Empresa, the extension text, a description and
 * an AtivoInativo status. The setters for these fields and for the id fire property-change events,
 * while the two audit fields are set without events. Equality and hashing use only idRamalEmpresa,
 * so empresa, ramal and status play no part in identity.
 */
package com.renlera.geral.domain;

import com.renlera.enums.AtivoInativo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Ramal telefônico da empresa.
 */
public class RamalEmpresa implements Serializable {

	private Integer idRamalEmpresa;
	/**
	 * Holds the Empresa reference the setter receives; equals and hashCode never look at it.
	 */
	private Empresa empresa;
	private String ramal;
	private String descricao;
	private AtivoInativo dmSituacao;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	/**
	 * Each instance has one support object. Listeners get events named after the field, and no
	 * event fires when the old and new values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdRamalEmpresa() {
		return idRamalEmpresa;
	}

	public void setIdRamalEmpresa(Integer idRamalEmpresa) {
		Object oldValue = this.idRamalEmpresa;
		this.idRamalEmpresa = idRamalEmpresa;
		changeSupport.firePropertyChange("idRamalEmpresa", oldValue, idRamalEmpresa);
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		Object oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public String getRamal() {
		return ramal;
	}

	public void setRamal(String ramal) {
		Object oldValue = this.ramal;
		this.ramal = ramal;
		changeSupport.firePropertyChange("ramal", oldValue, ramal);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		Object oldValue = this.descricao;
		this.descricao = descricao;
		changeSupport.firePropertyChange("descricao", oldValue, descricao);
	}

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		// The old value is captured before the assignment so the event can report the previous
		// status. A change from null to null still fires, because PropertyChangeSupport only skips
		// equal non-null values.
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
		// With id 12 the hash is 31 + 12 = 43; without an id it is 31.
		result = prime * result + ((getIdRamalEmpresa() == null) ? 0 : getIdRamalEmpresa().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof RamalEmpresa))
			return false;
		RamalEmpresa castedObj = (RamalEmpresa) obj;
		// Extensions with no id never equal one another; each matches only itself by reference.
		if (getIdRamalEmpresa() == null || castedObj.getIdRamalEmpresa() == null)
			return false;
		return getIdRamalEmpresa().equals(castedObj.getIdRamalEmpresa());
	}
}
