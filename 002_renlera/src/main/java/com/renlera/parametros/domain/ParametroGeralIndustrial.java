/*
 * Holds three unit-code strings for peso, volume and dimensao; each field is annotated with
 * LoadableParameter, naming INDUSTRIAL and one of the public constants. Setters notify listeners
 * through a private PropertyChangeSupport. Because the constants are public, other code can refer
 * to the same parameter names that the annotations use.
 */
package com.renlera.parametros.domain;

import com.renlera.enums.TipoParametroGeral;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class ParametroGeralIndustrial implements Serializable {

    /**
     * Each constant's value equals its own name, and the annotations below reuse the first three,
     * which keeps field and parameter name in step.
     */
    public static final String CD_UNIDADE_PADRAO_PESO = "CD_UNIDADE_PADRAO_PESO";
    public static final String CD_UNIDADE_PADRAO_VOLUME = "CD_UNIDADE_PADRAO_VOLUME";
    public static final String CD_UNIDADE_PADRAO_DIMENSAO = "CD_UNIDADE_PADRAO_DIMENSAO";
    public static final String CD_UNIDADE_UNIDADE = "CD_UNIDADE_UNIDADE";

    /**
     * Annotation values must be compile-time constants, which these static final Strings are.
     */
    @LoadableParameter(parameterType = TipoParametroGeral.INDUSTRIAL, parameterName = CD_UNIDADE_PADRAO_PESO)
    private String cdUnidadePadraoPeso;

    @LoadableParameter(parameterType = TipoParametroGeral.INDUSTRIAL, parameterName = CD_UNIDADE_PADRAO_VOLUME)
    private String cdUnidadePadraoVolume;

    @LoadableParameter(parameterType = TipoParametroGeral.INDUSTRIAL, parameterName = CD_UNIDADE_PADRAO_DIMENSAO)
    private String cdUnidadePadraoDimensao;

    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public String getCdUnidadePadraoPeso() {
        return cdUnidadePadraoPeso;
    }

    public void setCdUnidadePadraoPeso(String cdUnidadePadraoPeso) {
        String oldValue = this.cdUnidadePadraoPeso;
        this.cdUnidadePadraoPeso = cdUnidadePadraoPeso;
        // Fires "cdUnidadePadraoPeso", the field name, not the parameter name
        // CD_UNIDADE_PADRAO_PESO used in the annotation.
        changeSupport.firePropertyChange("cdUnidadePadraoPeso", oldValue, cdUnidadePadraoPeso);
    }

    public String getCdUnidadePadraoVolume() {
        return cdUnidadePadraoVolume;
    }

    public void setCdUnidadePadraoVolume(String cdUnidadePadraoVolume) {
        String oldValue = this.cdUnidadePadraoVolume;
        this.cdUnidadePadraoVolume = cdUnidadePadraoVolume;
        changeSupport.firePropertyChange("cdUnidadePadraoVolume", oldValue, cdUnidadePadraoVolume);
    }

    public String getCdUnidadePadraoDimensao() {
        return cdUnidadePadraoDimensao;
    }

    public void setCdUnidadePadraoDimensao(String cdUnidadePadraoDimensao) {
        // Same pattern; listeners see no event when a non-null code is set to an equal value.
        String oldValue = this.cdUnidadePadraoDimensao;
        this.cdUnidadePadraoDimensao = cdUnidadePadraoDimensao;
        changeSupport.firePropertyChange("cdUnidadePadraoDimensao", oldValue, cdUnidadePadraoDimensao);
    }

}
