/*
 * Holds the criteria for the client management-indicator report as bean properties: a company,
 * three String fields, a date range, a period type and a layout. Each setter stores the new value
 * and then fires a PropertyChangeEvent named after the property through the shared changeSupport.
 * Listeners registered with addPropertyChangeListener therefore see every change made through the
 * setters. Writing a field directly sends no notification.
 */
package com.renlera.gerencial.report.domain;

import com.renlera.enums.LayoutIndicadorGerencialClienteReport;
import com.renlera.enums.TipoPeriodoIndicadorGerencialClienteReport;
import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

public class IndicadorGerencialClienteRepFilter implements Serializable {
    private Empresa empresa;
    /**
     * Kept as one String exactly as given; this class neither splits nor checks it.
     */
    private String cdsClientes;
    private String cdsProgramacoes;
    private String cdsSetores;
    /**
     * Nothing ties dtInicial to dtFinal here; either may be null, and they may be in either order.
     */
    private LocalDate dtInicial;
    private LocalDate dtFinal;
    private TipoPeriodoIndicadorGerencialClienteReport dmTipoPeriodo;
    private LayoutIndicadorGerencialClienteReport dmLayout;
    /**
     * Created with this filter as the event source, and every setter below reports to it. It skips
     * firing when the old and new values are equal and non-null.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /**
     * A listener added here receives changes to every property, not just one named property.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        // The old value is read before the assignment so the event carries both states; swapping
        // these lines would report the new value as the old one.
        Object oldValue = this.empresa;
        this.empresa = empresa;
        changeSupport.firePropertyChange("empresa", oldValue, empresa);
    }

    public String getCdsClientes() {
        return cdsClientes;
    }

    public void setCdsClientes(String cdsClientes) {
        Object oldValue = this.cdsClientes;
        this.cdsClientes = cdsClientes;
        changeSupport.firePropertyChange("cdsClientes", oldValue, cdsClientes);
    }

    public String getCdsProgramacoes() {
        return cdsProgramacoes;
    }

    public void setCdsProgramacoes(String cdsProgramacoes) {
        Object oldValue = this.cdsProgramacoes;
        this.cdsProgramacoes = cdsProgramacoes;
        changeSupport.firePropertyChange("cdsProgramacoes", oldValue, cdsProgramacoes);
    }

    public String getCdsSetores() {
        return cdsSetores;
    }

    public void setCdsSetores(String cdsSetores) {
        Object oldValue = this.cdsSetores;
        this.cdsSetores = cdsSetores;
        changeSupport.firePropertyChange("cdsSetores", oldValue, cdsSetores);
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

    public TipoPeriodoIndicadorGerencialClienteReport getDmTipoPeriodo() {
        return dmTipoPeriodo;
    }

    public void setDmTipoPeriodo(TipoPeriodoIndicadorGerencialClienteReport dmTipoPeriodo) {
        Object oldValue = this.dmTipoPeriodo;
        this.dmTipoPeriodo = dmTipoPeriodo;
        changeSupport.firePropertyChange("dmTipoPeriodo", oldValue, dmTipoPeriodo);
    }

    public LayoutIndicadorGerencialClienteReport getDmLayout() {
        return dmLayout;
    }

    public void setDmLayout(LayoutIndicadorGerencialClienteReport dmLayout) {
        Object oldValue = this.dmLayout;
        this.dmLayout = dmLayout;
        changeSupport.firePropertyChange("dmLayout", oldValue, dmLayout);
    }

}
