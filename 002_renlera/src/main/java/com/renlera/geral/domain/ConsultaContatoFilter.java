/*
 * Holds the criteria of a contact search as a JavaBean. The filter text, query type and record
 * limit fire property-change events to registered listeners. The list of chosen fields is a
 * snapshot, rebuilt on demand from the selected flags of the CampoConsultaContato constants.
 */
package com.renlera.geral.domain;

import com.renlera.enums.CampoConsultaContato;
import com.renlera.enums.TipoConsultaContato;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsultaContatoFilter implements Serializable {

	private String filter;
	private TipoConsultaContato dmTipoConsulta;
	private Integer quantidadeMaximaRegistros;
	private List<CampoConsultaContato> camposSelecionados;

	/**
	 * PropertyChangeSupport fires only when the old and new values differ, so setting the same
	 * non-null value again notifies no listener.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	public String getFilter() {
		return this.filter;
	}

	public void setFilter(String filter) {
		Object oldValue = this.filter;
		this.filter = filter;
		this.changeSupport.firePropertyChange("filter", oldValue, filter);
	}

	public TipoConsultaContato getDmTipoConsulta() {
		return this.dmTipoConsulta;
	}

	public void setDmTipoConsulta(TipoConsultaContato dmTipoConsulta) {
		Object oldValue = this.dmTipoConsulta;
		this.dmTipoConsulta = dmTipoConsulta;
		this.changeSupport.firePropertyChange("dmTipoConsulta", oldValue, dmTipoConsulta);
	}

	public Integer getQuantidadeMaximaRegistros() {
		return this.quantidadeMaximaRegistros;
	}

	public void setQuantidadeMaximaRegistros(Integer quantidadeMaximaRegistros) {
		Object oldValue = this.quantidadeMaximaRegistros;
		this.quantidadeMaximaRegistros = quantidadeMaximaRegistros;
		this.changeSupport.firePropertyChange("quantidadeMaximaRegistros", oldValue, quantidadeMaximaRegistros);
	}
	
	/**
	 * Null until refreshCamposSelecionados has run, and it does not follow later flag changes by
	 * itself.
	 */
	public List<CampoConsultaContato> getCamposSelecionados() {
		return camposSelecionados;
	}

	/**
	 * Walks the constants in declaration order and keeps those flagged selected. The flags live on
	 * enum constants, so every filter instance shares them. Replacing the list fires no change
	 * event.
	 */
	public void refreshCamposSelecionados() {
		List<CampoConsultaContato> result = new ArrayList<CampoConsultaContato>();
		for (CampoConsultaContato campo : CampoConsultaContato.values()) {
			if (campo.isSelected()) {
				result.add(campo);
			}
		}
		this.camposSelecionados = result;
	}
	
}
