/*
 * Entity linking an entry UnidadeMedida to an exit UnidadeMedida through a factor, plus the date
 * and user of the last change. Every setter fires a property-change event under its field's own
 * name through one shared PropertyChangeSupport. Identity for equals and hashCode rests only on
 * idFatorConversaoUnidadeMedida. The class stores the factor but never applies it.
 */
package com.renlera.estoque.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Entidade que representa a relacao de um fator de conversao entre duas unidades de medida.
 */
public class FatorConversaoUnidadeMedida implements Serializable {

    /**
     * While null, the instance equals only itself and hashes to 31.
     */
    private Integer idFatorConversaoUnidadeMedida;
    private UnidadeMedida unidadeMedidaEntrada;
    private UnidadeMedida unidadeMedidaSaida;
    /**
     * Kept as a plain Double. Nothing here checks it for null, zero or sign, and nothing records
     * whether it multiplies or divides.
     */
    private Double fator;
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;

    /**
     * A registered listener is notified only after the new value is stored. When old and new
     * values are equal and non-null, no event is sent.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public Integer getIdFatorConversaoUnidadeMedida() {
        return idFatorConversaoUnidadeMedida;
    }

    public void setIdFatorConversaoUnidadeMedida(Integer idFatorConversaoUnidadeMedida) {
        Object oldValue = this.idFatorConversaoUnidadeMedida;
        this.idFatorConversaoUnidadeMedida = idFatorConversaoUnidadeMedida;
        changeSupport.firePropertyChange("idFatorConversaoUnidadeMedida", oldValue, idFatorConversaoUnidadeMedida);
    }

    public UnidadeMedida getUnidadeMedidaEntrada() {
        return unidadeMedidaEntrada;
    }

    public void setUnidadeMedidaEntrada(UnidadeMedida unidadeMedidaEntrada) {
        Object oldValue = this.unidadeMedidaEntrada;
        this.unidadeMedidaEntrada = unidadeMedidaEntrada;
        changeSupport.firePropertyChange("unidadeMedidaEntrada", oldValue, unidadeMedidaEntrada);
    }

    public UnidadeMedida getUnidadeMedidaSaida() {
        return unidadeMedidaSaida;
    }

    public void setUnidadeMedidaSaida(UnidadeMedida unidadeMedidaSaida) {
        Object oldValue = this.unidadeMedidaSaida;
        this.unidadeMedidaSaida = unidadeMedidaSaida;
        changeSupport.firePropertyChange("unidadeMedidaSaida", oldValue, unidadeMedidaSaida);
    }

    public Double getFator() {
        return fator;
    }

    public void setFator(Double fator) {
        Object oldValue = this.fator;
        this.fator = fator;
        changeSupport.firePropertyChange("fator", oldValue, fator);
    }

    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    public void setDtAlteracao(Date dtAlteracao) {
        Object oldValue = this.dtAlteracao;
        this.dtAlteracao = dtAlteracao;
        changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
    }

    public String getNmUsuarioAlteracao() {
        return nmUsuarioAlteracao;
    }

    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        Object oldValue = this.nmUsuarioAlteracao;
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
        changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: id 12 hashes to 31 + 12 = 43, and a null id gives 31. The hash therefore
        // changes once the id is assigned.
        result = prime * result + ((getIdFatorConversaoUnidadeMedida() == null) ? 0 : getIdFatorConversaoUnidadeMedida().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof FatorConversaoUnidadeMedida)) {
            return false;
        }
        FatorConversaoUnidadeMedida castedObj = (FatorConversaoUnidadeMedida) obj;
        // Both ids must be non-null to compare. Two instances without ids are unequal, even with
        // the same units and factor, unless they are the same reference.
        if (this.getIdFatorConversaoUnidadeMedida() != null && castedObj.getIdFatorConversaoUnidadeMedida() != null) {
            return this.getIdFatorConversaoUnidadeMedida().equals(castedObj.getIdFatorConversaoUnidadeMedida());
        } else {
            return false;
        }
    }
}
