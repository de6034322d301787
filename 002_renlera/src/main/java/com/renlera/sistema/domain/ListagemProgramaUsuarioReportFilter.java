/*
 * Holds the filter criteria for a listing of programs per user: three text fields of codes for
 * users, user groups and programs, plus the report type. Each setter fires a PropertyChangeEvent
 * named after the field, passing the stored value as the new value, so a bound form can react to
 * every edit.
 */
package com.renlera.sistema.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class ListagemProgramaUsuarioReportFilter implements Serializable {

	private String cdsUsuarios;
	private String cdsGruposUsuarios;
	private String cdsProgramas;
	private TipoProgramaUsuarioReport dmTipoRelatorio;
	
	/**
	 * Nothing in the class itself listens; events reach only the listeners that callers attach
	 * through the two methods below.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(ListagemProgramaUsuarioReportFilter.this);
	
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public String getCdsUsuarios() {
		return cdsUsuarios;
	}
	public void setCdsUsuarios(String cdsUsuarios) {
		String oldValue = this.cdsUsuarios;
		this.cdsUsuarios = cdsUsuarios;
		changeSupport.firePropertyChange("cdsUsuarios",oldValue, this.cdsUsuarios);
	}
	public String getCdsGruposUsuarios() {
		return cdsGruposUsuarios;
	}
	public void setCdsGruposUsuarios(String cdsGruposUsuarios) {
		String oldValue = this.cdsGruposUsuarios;
		this.cdsGruposUsuarios = cdsGruposUsuarios;
		changeSupport.firePropertyChange("cdsGruposUsuarios",oldValue, this.cdsGruposUsuarios);
	}
	public String getCdsProgramas() {
		return cdsProgramas;
	}
	public void setCdsProgramas(String cdsProgramas) {
		String oldValue = this.cdsProgramas;
		this.cdsProgramas = cdsProgramas;
		changeSupport.firePropertyChange("cdsProgramas",oldValue, this.cdsProgramas);
	}

	public TipoProgramaUsuarioReport getDmTipoRelatorio() {
		return dmTipoRelatorio;
	}

	/**
	 * The report type is a TipoProgramaUsuarioReport from this package; changing it fires
	 * "dmTipoRelatorio" in the same way as the text fields.
	 */
	public void setDmTipoRelatorio(TipoProgramaUsuarioReport dmTipoRelatorio) {
		TipoProgramaUsuarioReport oldValue = this.dmTipoRelatorio;
		this.dmTipoRelatorio = dmTipoRelatorio;
		changeSupport.firePropertyChange("dmTipoRelatorio",oldValue, this.dmTipoRelatorio);
	}
	
}
