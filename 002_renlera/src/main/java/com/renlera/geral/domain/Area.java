/*
 * Bound, serializable bean for an area owned by an Empresa, which also acts as a Treinavel by
 * exposing its Treinamento list. Setters for the business fields fire property change events to
 * listeners registered through the add/remove methods. The audit pair nmUsuarioAlteracao and
 * dtAlteracao is set silently. Identity rests only on idArea, which both equals and hashCode read.
 */
package com.renlera.geral.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.rh.domain.Treinamento;
import com.renlera.rh.domain.Treinavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

@SuppressWarnings("serial")
public class Area implements Serializable, Treinavel {

	private Integer idArea;
	
	/**
	 * The lookup annotations mark the code as the filter field and the name as the displayed
	 * property, each with its declared length cap.
	 */
	@LookupFilter(maxLenght = 10)
	private String cdArea;
	
	@LookupProperty(maxLenght = 100)
	private String nmArea;

	private Empresa empresa;
	private AtivoInativo dmSituacao;

	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	private List<Treinamento> treinamentos;
	
	/**
	 * One support object per instance, shared by every bound setter below; it is created at
	 * construction, so listeners can be added at any time.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdArea() {
		return idArea;
	}

	public void setIdArea(final Integer idArea) {
		final Object oldValue = this.idArea;
		this.idArea = idArea;
		this.changeSupport.firePropertyChange("idArea", oldValue, idArea);
	}

	public String getCdArea() {
		return cdArea;
	}

	public void setCdArea(final String cdArea) {
		final Object oldValue = this.cdArea;
		this.cdArea = cdArea;
		this.changeSupport.firePropertyChange("cdArea", oldValue, cdArea);
	}

	public String getNmArea() {
		return nmArea;
	}

	public void setNmArea(final String nmArea) {
		final Object oldValue = this.nmArea;
		this.nmArea = nmArea;
		this.changeSupport.firePropertyChange("nmArea", oldValue, nmArea);
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		final Object oldValue = this.empresa;
		this.empresa = empresa;
		this.changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(final AtivoInativo dmSituacao) {
		final Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		this.changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}
	
	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	/**
	 * The audit setters skip change events, so listeners never see updates to the user or the
	 * date.
	 */
	public void setNmUsuarioAlteracao(final String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(final Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}
	
	@Override
	public List<Treinamento> getTreinamentos() {
		return treinamentos;
	}

	public void setTreinamentos(List<Treinamento> treinamentos) {
		final Object oldValue = this.treinamentos;
		this.treinamentos = treinamentos;
		this.changeSupport.firePropertyChange("treinamentos", oldValue, treinamentos);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdArea() == null) ? 0 : getIdArea().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (!(o instanceof Area)) return false;
		final Area castedObj = (Area) o;
		// Two instances without ids are never equal unless they are the same reference, so unsaved
		// areas stay distinct in sets and lists.
		if ((getIdArea() == null) || (castedObj.getIdArea() == null)) return false;
		return getIdArea().equals(castedObj.getIdArea());
	}
	
	@Override
	public String toString() {
		// Prints "cd - nm", so a missing part shows as the text null, e.g. "null - Name".
		return getCdArea() + " - " + getNmArea();
	}
	
}
