/*
 * Holds filter criteria as a bean that announces changes: a planned date range, a real date range,
 * three free-form strings, an EntradaSaida direction and a LayoutDespachoProgramacaoReport value.
 * Each setter keeps the previous value, stores the new one and fires a PropertyChangeEvent named
 * after the field. Listeners added through addPropertyChangeListener are therefore notified of
 * every edit that changes a value. No setter validates its input, so a null value and an end date
 * before the start date are both accepted as they are.
 */
package com.renlera.pcp.report.domain;

import com.renlera.enums.EntradaSaida;
import com.renlera.enums.LayoutDespachoProgramacaoReport;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

public class DespachoProgramacaoReportFilter implements Serializable {

	/**
	 * Two separate date ranges are kept, one for planned dates and one for real dates. Each bound
	 * is set on its own and may be null.
	 */
	private LocalDate dtPrevisaoInicial;
	private LocalDate dtPrevisaoFinal;
	private LocalDate dtRealInicial;
	private LocalDate dtRealFinal;
	/**
	 * These three fields are plain strings and nothing parses them here, so any list format is
	 * decided by the code that reads them.
	 */
	private String cdsProdutos;
	private String cdsClientes;
	private String idsProgramacoes;
	private EntradaSaida dmSentido;
	private LayoutDespachoProgramacaoReport dmSituacao;
	
	/**
	 * Shared by every setter. Equal non-null old and new values produce no event, so re-selecting
	 * the same option stays silent.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public LocalDate getDtPrevisaoInicial() {
		return dtPrevisaoInicial;
	}

	public void setDtPrevisaoInicial(LocalDate dtPrevisaoInicial) {
		Object oldValue = this.dtPrevisaoInicial;
		this.dtPrevisaoInicial = dtPrevisaoInicial;
		changeSupport.firePropertyChange("dtPrevisaoInicial", oldValue, dtPrevisaoInicial);
	}

	public LocalDate getDtPrevisaoFinal() {
		return dtPrevisaoFinal;
	}

	public void setDtPrevisaoFinal(LocalDate dtPrevisaoFinal) {
		Object oldValue = this.dtPrevisaoFinal;
		this.dtPrevisaoFinal = dtPrevisaoFinal;
		changeSupport.firePropertyChange("dtPrevisaoFinal", oldValue, dtPrevisaoFinal);
	}

	public LocalDate getDtRealInicial() {
		return dtRealInicial;
	}

	public void setDtRealInicial(LocalDate dtRealInicial) {
		Object oldValue = this.dtRealInicial;
		this.dtRealInicial = dtRealInicial;
		changeSupport.firePropertyChange("dtRealInicial", oldValue, dtRealInicial);
	}

	public LocalDate getDtRealFinal() {
		return dtRealFinal;
	}

	public void setDtRealFinal(LocalDate dtRealFinal) {
		Object oldValue = this.dtRealFinal;
		this.dtRealFinal = dtRealFinal;
		changeSupport.firePropertyChange("dtRealFinal", oldValue, dtRealFinal);
	}

	public String getCdsProdutos() {
		return cdsProdutos;
	}

	public void setCdsProdutos(String cdsProdutos) {
		Object oldValue = this.cdsProdutos;
		this.cdsProdutos = cdsProdutos;
		changeSupport.firePropertyChange("cdsProdutos", oldValue, cdsProdutos);
	}

	public String getCdsClientes() {
		return cdsClientes;
	}

	public void setCdsClientes(String cdsClientes) {
		Object oldValue = this.cdsClientes;
		this.cdsClientes = cdsClientes;
		changeSupport.firePropertyChange("cdsClientes", oldValue, cdsClientes);
	}

	public String getIdsProgramacoes() {
		return idsProgramacoes;
	}

	public void setIdsProgramacoes(String idsProgramacoes) {
		Object oldValue = this.idsProgramacoes;
		this.idsProgramacoes = idsProgramacoes;
		changeSupport.firePropertyChange("idsProgramacoes", oldValue, idsProgramacoes);
	}

	public EntradaSaida getDmSentido() {
		return dmSentido;
	}

	public void setDmSentido(EntradaSaida dmSentido) {
		Object oldValue = this.dmSentido;
		this.dmSentido = dmSentido;
		// Listeners that filter by property name rely on this literal matching the field name, as
		// in every setter here.
		changeSupport.firePropertyChange("dmSentido", oldValue, dmSentido);
	}

	public LayoutDespachoProgramacaoReport getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(LayoutDespachoProgramacaoReport dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}
}
