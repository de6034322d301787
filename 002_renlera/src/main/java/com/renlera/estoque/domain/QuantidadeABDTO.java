/*
 * Holds a pair of Double quantities, A and B, as a serializable bean whose setters report each
 * change to registered PropertyChangeListeners under the names quantidadeA and quantidadeB, with
 * old and new values.
 */
package com.renlera.estoque.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class QuantidadeABDTO implements Serializable {

    private Double quantidadeA;
    private Double quantidadeB;

    public QuantidadeABDTO() {
        // A new instance starts with both quantities at zero rather than null.
        this(0D, 0D);
    }

    public QuantidadeABDTO(Double quantidadeA, Double quantidadeB) {
        this.quantidadeA = quantidadeA;
        this.quantidadeB = quantidadeB;
    }

    /**
     * Field initializers run before the constructor bodies, so this support is ready even though
     * it is declared below them.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    public void addPropertyChangeListener(PropertyChangeListener l) { changeSupport.addPropertyChangeListener(l); }
    public void removePropertyChangeListener(PropertyChangeListener l) { changeSupport.removePropertyChangeListener(l); }

    public Double getQuantidadeA() {
        return quantidadeA;
    }

    public void setQuantidadeA(Double quantidadeA) {
        Object oldValue = this.quantidadeA;
        this.quantidadeA = quantidadeA;
        // No event is sent when the old and new values are equal and non-null.
        changeSupport.firePropertyChange("quantidadeA", oldValue, quantidadeA);
    }

    public Double getQuantidadeB() {
        return quantidadeB;
    }

    public void setQuantidadeB(Double quantidadeB) {
        Object oldValue = this.quantidadeB;
        this.quantidadeB = quantidadeB;
        changeSupport.firePropertyChange("quantidadeB", oldValue, quantidadeB);
    }

}
