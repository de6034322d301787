/*
 * Holds a start and end date, with change events on both dates. It also holds a proceed flag that
 * is set without events and read through canProceed.
 */
package com.renlera.geral.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

public class DtInicialDtFinalDTO implements Serializable {

    private LocalDate dtInicial;

    private LocalDate dtFinal;

    /**
     * Starts false. The dates are stored as given, so a dtFinal before dtInicial is accepted here.
     */
    private boolean proceed;

    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.removePropertyChangeListener(l);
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

    /**
     * Fires no property-change event, so bound listeners do not see it.
     */
    public void setProceed(boolean proceed) {
        this.proceed = proceed;
    }

    public boolean canProceed() {
        return this.proceed;
    }

}
