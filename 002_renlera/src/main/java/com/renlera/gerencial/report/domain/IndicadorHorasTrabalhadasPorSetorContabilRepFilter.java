/*
 * Holds the criteria for the hours-worked-by-accounting-sector report: a company, a date range and
 * an AnaliticoSintetico layout. Each setter assigns the field and then fires a PropertyChangeEvent
 * named after the property. Listeners registered through addPropertyChangeListener therefore track
 * every change made via the setters.
 */
package com.renlera.gerencial.report.domain;

import com.renlera.enums.AnaliticoSintetico;
import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

public class IndicadorHorasTrabalhadasPorSetorContabilRepFilter implements Serializable {
    private Empresa empresa;
    private LocalDate dtInicial;
    private LocalDate dtFinal;
    private AnaliticoSintetico dmLayout;
    /**
     * Protected, so subclasses can fire their own events through the same listener list.
     */
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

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
        // Capturing the old value before the assignment lets listeners compare both states;
        // PropertyChangeSupport sends nothing when the two are equal and non-null.
        Object oldValue = this.empresa;
        this.empresa = empresa;
        changeSupport.firePropertyChange("empresa", oldValue, empresa);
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

    public AnaliticoSintetico getDmLayout() {
        return dmLayout;
    }

    public void setDmLayout(AnaliticoSintetico dmLayout) {
        Object oldValue = this.dmLayout;
        this.dmLayout = dmLayout;
        changeSupport.firePropertyChange("dmLayout", oldValue, dmLayout);
    }
}
