/*
 * Holds a date range, two free-form strings and an AtivoInativo value as a bean that announces
 * every change. Each setter saves the previous value, stores the new one and fires a
 * PropertyChangeEvent named after the field. Listeners registered through
 * addPropertyChangeListener therefore see both the old and the new value, and removing a listener
 * stops its events.
 */
package com.renlera.pcp.report.domain;

import com.renlera.enums.AtivoInativo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

public class ComparacaoConsumoPrevistoRealizadoReportFilter implements Serializable {
	
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	private String idsProgramacoes;
	private String cdsProdutos;
	private AtivoInativo dmSituacaoProgramacoes;
	
	/**
	 * PropertyChangeSupport fires nothing when the old and new values are equal and non-null, so
	 * setting the same date twice notifies listeners only once. When this object is serialized, it
	 * writes only the listeners that are themselves Serializable.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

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
		// The old value is read before the assignment so that the event carries the value being
		// replaced.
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
	public String getIdsProgramacoes() {
		return idsProgramacoes;
	}
	public void setIdsProgramacoes(String idsProgramacoes) {
		Object oldValue = this.idsProgramacoes;
		this.idsProgramacoes = idsProgramacoes;
		changeSupport.firePropertyChange("idsProgramacoes", oldValue, idsProgramacoes);
	}
	public String getCdsProdutos() {
		return cdsProdutos;
	}
	public void setCdsProdutos(String cdsProdutos) {
		Object oldValue = this.cdsProdutos;
		this.cdsProdutos = cdsProdutos;
		changeSupport.firePropertyChange("cdsProdutos", oldValue, cdsProdutos);
	}
	public AtivoInativo getDmSituacaoProgramacoes() {
		return dmSituacaoProgramacoes;
	}
	public void setDmSituacaoProgramacoes(AtivoInativo dmSituacaoProgramacoes) {
		Object oldValue = this.dmSituacaoProgramacoes;
		this.dmSituacaoProgramacoes = dmSituacaoProgramacoes;
		changeSupport.firePropertyChange("dmSituacaoProgramacoes", oldValue, dmSituacaoProgramacoes);
	}
}
