/*
 * Holds query criteria made of two LocalDate bounds and one String of codes. Each setter stores
 * the new value and then reports the old and new values through the shared PropertyChangeSupport,
 * so registered listeners see every change made through a setter. As with any
 * PropertyChangeSupport, no event fires when the old and new values are equal and not null.
 */
package com.renlera.rh.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

public class ConsultaPontoFuncionarioFilter implements Serializable {

    private LocalDate dtInicial;
    private LocalDate dtFinal;
    /**
     * Kept as a single String, and nothing in this class splits or checks it.
     */
    private String cdsFuncionarios;

    /**
     * Every PropertyChangeEvent is sent from here with this filter as its source and the field
     * name as the property name.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.removePropertyChangeListener(l);
    }

    public ConsultaPontoFuncionarioFilter() {
        super();
    }

    public LocalDate getDtInicial() {
        return this.dtInicial;
    }

    public void setDtInicial(LocalDate dtInicial) {
        Object oldValue = this.dtInicial;
        this.dtInicial = dtInicial;
        this.changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
    }

    public LocalDate getDtFinal() {
        return this.dtFinal;
    }

    public void setDtFinal(LocalDate dtFinal) {
        Object oldValue = this.dtFinal;
        this.dtFinal = dtFinal;
        this.changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
    }

    public String getCdsFuncionarios() {
        return this.cdsFuncionarios;
    }

    public void setCdsFuncionarios(String cdsFuncionarios) {
        Object oldValue = this.cdsFuncionarios;
        this.cdsFuncionarios = cdsFuncionarios;
        this.changeSupport.firePropertyChange("cdsFuncionarios", oldValue, cdsFuncionarios);
    }

}
