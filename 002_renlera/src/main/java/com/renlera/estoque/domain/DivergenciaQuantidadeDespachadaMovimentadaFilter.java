/*
 * Carries an Empresa and two String values, idsProgramacoes and cdsProdutos, as a bean. Each
 * setter fires a property-change event named after its field through one shared
 * PropertyChangeSupport.
 */
package com.renlera.estoque.domain;

import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class DivergenciaQuantidadeDespachadaMovimentadaFilter implements Serializable {

    private Empresa empresa;
    /**
     * Both strings are stored exactly as given. This class does no parsing, trimming or validation
     * of them.
     */
    private String idsProgramacoes;
    private String cdsProdutos;

    /**
     * There is no equals or hashCode override, so two filters holding the same values compare by
     * identity. Setting a field to an equal non-null value fires no event.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    // <editor-fold desc="Getters and Setters">
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        Object oldValue = this.empresa;
        this.empresa = empresa;
        changeSupport.firePropertyChange("empresa", oldValue, empresa);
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
    // </editor-fold>
}
