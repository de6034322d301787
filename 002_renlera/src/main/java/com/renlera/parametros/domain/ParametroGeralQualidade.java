/*
 * Holds five prefix strings, DQ, IT, PQ, RQ and MQ, each field annotated with LoadableParameter of
 * type QUALIDADE and a literal parameter name, and each setter notifying listeners with the field
 * name as the property. Unlike ParametroGeralIndustrial, the names are written inline rather than
 * through constants, so renaming one means editing the annotation string itself.
 */
package com.renlera.parametros.domain;

import com.renlera.enums.TipoParametroGeral;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class ParametroGeralQualidade implements Serializable {

    /**
     * The pair QUALIDADE and "PREFIXO_DQ" has the shape that ParametroGeralDAO.getParametro takes
     * as type and name.
     */
    @LoadableParameter(parameterType = TipoParametroGeral.QUALIDADE, parameterName = "PREFIXO_DQ")
    private String prefixoDQ;

    @LoadableParameter(parameterType = TipoParametroGeral.QUALIDADE, parameterName = "PREFIXO_IT")
    private String prefixoIT;

    @LoadableParameter(parameterType = TipoParametroGeral.QUALIDADE, parameterName = "PREFIXO_PQ")
    private String prefixoPQ;

    @LoadableParameter(parameterType = TipoParametroGeral.QUALIDADE, parameterName = "PREFIXO_RQ")
    private String prefixoRQ;

    @LoadableParameter(parameterType = TipoParametroGeral.QUALIDADE, parameterName = "PREFIXO_MQ")
    private String prefixoMQ;

    /**
     * One support object serves all five properties, so listeners added here receive every prefix
     * change.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public String getPrefixoDQ() {
        return prefixoDQ;
    }

    public void setPrefixoDQ(String prefixoDQ) {
        String oldValue = this.prefixoDQ;
        this.prefixoDQ = prefixoDQ;
        // The property name is "prefixoDQ", not the parameter name "PREFIXO_DQ", so listeners must
        // match on the field name.
        changeSupport.firePropertyChange("prefixoDQ", oldValue, prefixoDQ);
    }

    public String getPrefixoIT() {
        return prefixoIT;
    }

    public void setPrefixoIT(String prefixoIT) {
        String oldValue = this.prefixoIT;
        this.prefixoIT = prefixoIT;
        changeSupport.firePropertyChange("prefixoIT", oldValue, prefixoIT);
    }

    public String getPrefixoPQ() {
        return prefixoPQ;
    }

    public void setPrefixoPQ(String prefixoPQ) {
        String oldValue = this.prefixoPQ;
        this.prefixoPQ = prefixoPQ;
        changeSupport.firePropertyChange("prefixoPQ", oldValue, prefixoPQ);
    }

    public String getPrefixoRQ() {
        return prefixoRQ;
    }

    public void setPrefixoRQ(String prefixoRQ) {
        String oldValue = this.prefixoRQ;
        this.prefixoRQ = prefixoRQ;
        changeSupport.firePropertyChange("prefixoRQ", oldValue, prefixoRQ);
    }

    public String getPrefixoMQ() {
        return prefixoMQ;
    }

    public void setPrefixoMQ(String prefixoMQ) {
        String oldValue = this.prefixoMQ;
        this.prefixoMQ = prefixoMQ;
        // As with the other setters, an unchanged non-null value fires no event.
        changeSupport.firePropertyChange("prefixoMQ", oldValue, prefixoMQ);
    }

}
