/*
 * Collects the criteria for the monitored-hours indicator as a bound JavaBean: company, date
 * range, sector and employee code strings, report kind and monitored-hour grouping. Each setter
 * fires a property change named after its field through a shared PropertyChangeSupport. It also
 * turns the date range into inclusive start and end timestamps and resolves the report file from
 * the report kind. So dtInicial, dtFinal and tipoRelatorio must be set before those getters are
 * called.
 */
package com.renlera.apontamento.domain;

import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class IndicadorHorasMonitoradasFilter implements Serializable {

	/* 
	 * Campos transientes
	 */
	private Empresa empresa;
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	private String cdsSetoresProducao;
	private String cdsFuncionarios;
	private IndicadorHorasMonitaradasReport tipoRelatorio;
	private AgrupamentoDistribuicaoHoraMonitorada tipoHoraMonitorada;
	
	/**
	 * Kit de property change support do java bean.
	 */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public IndicadorHorasMonitoradasFilter() {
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
		// The old value is kept for the event. No event goes out when the old and new values are
		// equal and non-null.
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

	public String getCdsSetoresProducao() {
		return cdsSetoresProducao;
	}

	public void setCdsSetoresProducao(String cdsSetoresProducao) {
		Object oldValue = this.cdsSetoresProducao;
		this.cdsSetoresProducao = cdsSetoresProducao;
        changeSupport.firePropertyChange("cdsSetoresProducao", oldValue, cdsSetoresProducao);
	}
	
	public String getCdsFuncionarios() {
		return cdsFuncionarios;
	}

	public void setCdsFuncionarios(String cdsFuncionarios) {
		Object oldValue = this.cdsFuncionarios;
		this.cdsFuncionarios = cdsFuncionarios;
        changeSupport.firePropertyChange("cdsFuncionarios", oldValue, cdsFuncionarios);
	}
	
	public IndicadorHorasMonitaradasReport getTipoRelatorio() {
		return tipoRelatorio;
	}

	public void setTipoRelatorio(IndicadorHorasMonitaradasReport tipoRelatorio) {
		Object oldValue = this.tipoRelatorio;
		this.tipoRelatorio = tipoRelatorio;
        changeSupport.firePropertyChange("tipoRelatorio", oldValue, tipoRelatorio);
	}
	
	public AgrupamentoDistribuicaoHoraMonitorada getTipoHoraMonitorada() {
		return tipoHoraMonitorada;
	}

	public void setTipoHoraMonitorada(AgrupamentoDistribuicaoHoraMonitorada tipoHoraMonitorada) {
		Object oldValue = this.tipoHoraMonitorada;
		this.tipoHoraMonitorada = tipoHoraMonitorada;
        changeSupport.firePropertyChange("tipoHoraMonitorada", oldValue, tipoHoraMonitorada);
	}
	
	/**
	 * Delegates to the selected report kind. Calling this before tipoRelatorio is set throws a
	 * NullPointerException.
	 */
	public String getReportFileName() {
		return tipoRelatorio.getReportName();
	}
	
	public LocalDateTime getDtHrInicial() {
		// Returns midnight of the start date, taken in the JVM default time zone and turned back
		// into a local date-time. A null dtInicial throws a NullPointerException.
		return dtInicial.toDateTimeAtStartOfDay().toLocalDateTime();
	}
	
	public LocalDateTime getDtHrFinal() {
		// Moves to the start of the next day and subtracts one second, so an end day D becomes D
		// at 23:59:59. The whole end day is included to the second, but anything after
		// 23:59:59.000 on D falls outside.
		return dtFinal.plusDays(1).toDateTimeAtStartOfDay().minusSeconds(1).toLocalDateTime();
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		Object oldValue = this.empresa;
		this.empresa = empresa;
        changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}
}
