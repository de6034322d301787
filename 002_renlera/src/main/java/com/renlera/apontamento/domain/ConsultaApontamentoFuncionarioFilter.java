/*
 * Holds the criteria of a funcionario apontamento query: a date range and a String of funcionario
 * codes. Each setter fires a PropertyChangeEvent so bound filter fields stay in sync. Nothing here
 * checks that dtInicial comes before dtFinal or parses the codes.
 */
package com.renlera.apontamento.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 * Defines no equals or hashCode, so two filters compare by identity.
 */
public class ConsultaApontamentoFuncionarioFilter implements Serializable {

	/*
	 * Campos transientes
	 */
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	/**
	 * Kept as a single String and stored exactly as given.
	 */
	private String cdsFuncionarios;

	/**
	 * Kit de property change support do java bean.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public ConsultaApontamentoFuncionarioFilter() {
		super();
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public LocalDate getDtInicial() {
		return dtInicial;
	}

	public void setDtInicial(LocalDate dtInicial) {
		Object oldValue = this.dtInicial;
		this.dtInicial = dtInicial;
		changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
	}

	public LocalDate getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(LocalDate dtFinal) {
		Object oldValue = this.dtFinal;
		this.dtFinal = dtFinal;
		changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
	}

	public String getCdsFuncionarios() {
		return cdsFuncionarios;
	}

	public void setCdsFuncionarios(String cdsFuncionarios) {
		Object oldValue = this.cdsFuncionarios;
		this.cdsFuncionarios = cdsFuncionarios;
		changeSupport.firePropertyChange("cdsFuncionarios", oldValue, cdsFuncionarios);
	}
}
