/*
 * Holds the criteria for the consumption-forecast report: product group codes, product codes and
 * programming ids, each as a single String, plus an AnaliticoSintetico value that picks the
 * layout. Each setter stores the new value and then fires a property change named after the field,
 * carrying the old and new values, so bound listeners see every effective change.
 */
package com.renlera.pcp.report.domain;

import com.renlera.enums.AnaliticoSintetico;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class PrevisaoConsumoReportFilter implements Serializable {
    private String cdsGruposProdutos;
    private String cdsProdutos;
    private String idsProgramacoes;
    private AnaliticoSintetico dmLayoutReport;
    /**
     * Created with this filter as the event source; PropertyChangeSupport suppresses any event
     * whose old and new values are equal and non-null.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public PrevisaoConsumoReportFilter() {
        super();
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public String getCdsGruposProdutos() {
        return cdsGruposProdutos;
    }

    public void setCdsGruposProdutos(String cdsGruposProdutos) {
        // Reading the old value before the assignment lets the event report both sides; swapping
        // these lines would send the new value twice.
        final Object oldValue = this.cdsGruposProdutos;
        this.cdsGruposProdutos = cdsGruposProdutos;
        changeSupport.firePropertyChange("cdsGruposProdutos", oldValue, cdsGruposProdutos);
    }

    public String getCdsProdutos() {
        return cdsProdutos;
    }

    public void setCdsProdutos(String cdsProdutos) {
        final Object oldValue = this.cdsProdutos;
        this.cdsProdutos = cdsProdutos;
        changeSupport.firePropertyChange("cdsProdutos", oldValue, cdsProdutos);
    }

    public String getIdsProgramacoes() {
        return idsProgramacoes;
    }

    public void setIdsProgramacoes(String idsProgramacoes) {
        final Object oldValue = this.idsProgramacoes;
        this.idsProgramacoes = idsProgramacoes;
        changeSupport.firePropertyChange("idsProgramacoes", oldValue, idsProgramacoes);
    }

    public AnaliticoSintetico getDmLayoutReport() {
        return dmLayoutReport;
    }

    public void setDmLayoutReport(AnaliticoSintetico dmLayoutReport) {
        final Object oldValue = this.dmLayoutReport;
        this.dmLayoutReport = dmLayoutReport;
        changeSupport.firePropertyChange("dmLayoutReport", oldValue, dmLayoutReport);
    }
}
