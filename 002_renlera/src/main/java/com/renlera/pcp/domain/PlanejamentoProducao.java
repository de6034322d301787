/*
 * Holds the production plan for one schedule: the schedule, its id and a list of planned
 * operations. Replacing any of these three fires a JavaBeans property-change event. The change
 * support is created lazily and left out of XStream output, so an instance rebuilt from XML still
 * gets a working support on first use. Equality and hashing use only idProgramacao.
 */
package com.renlera.pcp.domain;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlanejamentoProducao implements Serializable{

    private Integer idProgramacao;
    private Programacao programacao;
    private List<OperacaoPlanejamentoProducao> operacoes;
    /**
     * Excluded from XStream serialization, so after XStream reads an instance this field stays
     * null until getChangeSupport fills it.
     */
    @XStreamOmitField
    private PropertyChangeSupport changeSupport;

    public void addPropertyChangeListener(PropertyChangeListener l) {
        getChangeSupport().addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        getChangeSupport().removePropertyChangeListener(l);
    }

    public PropertyChangeSupport getChangeSupport() {
        // Lazy creation covers both fresh instances, since the field has no initializer, and
        // XStream-restored ones. Every access in this class goes through this getter.
        if (changeSupport == null) {
            this.changeSupport = new PropertyChangeSupport(this);
        }
        return changeSupport;
    }

    public Integer getIdProgramacao() {
        return idProgramacao;
    }

    public void setIdProgramacao(Integer idProgramacao) {
        Object oldValue = this.idProgramacao;
        this.idProgramacao = idProgramacao;
        getChangeSupport().firePropertyChange("idProgramacao", oldValue, idProgramacao);
    }

    public Programacao getProgramacao() {
        return programacao;
    }

    public void setProgramacao(Programacao programacao) {
        Object oldValue = this.programacao;
        this.programacao = programacao;
        getChangeSupport().firePropertyChange("programacao", oldValue, programacao);
    }

    public List<OperacaoPlanejamentoProducao> getOperacoes() {
        // Returns the live list, so callers who add or remove through it change this plan without
        // firing any event.
        return operacoes;
    }

    public void setOperacoes(List<OperacaoPlanejamentoProducao> operacoes) {
        Object oldValue = this.operacoes;
        this.operacoes = operacoes;
        getChangeSupport().firePropertyChange("operacoes", oldValue, operacoes);
    }

    public void addOperacao(OperacaoPlanejamentoProducao operacao) {
        if (getOperacoes() == null) {
            // The first add replaces null with a new list and fires "operacoes" with old value
            // null. Later adds change the list in place and fire nothing.
            setOperacoes(new ArrayList<OperacaoPlanejamentoProducao>());
        }
        getOperacoes().add(operacao);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getIdProgramacao() == null) ? 0 : getIdProgramacao().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        if (! (o instanceof PlanejamentoProducao))
            return false;
        PlanejamentoProducao castedObj = (PlanejamentoProducao) o;
        // As with hashCode, a plan with no idProgramacao equals only itself. Two plans with id 3
        // are equal whatever their operations.
        if (getIdProgramacao() == null || castedObj.getIdProgramacao() == null)
            return false;
        else
            return getIdProgramacao().equals(castedObj.getIdProgramacao());
    }

}
