package com.renlera.pcp.domain;

import com.renlera.enums.EntradaSaida;
import com.renlera.geral.domain.Empresa;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 * Filter bean for the despacho communication query. Every setter fires a property change named
 * after its field, so bound listeners see each update.
 */
public class ComunicacaoDespachoProgramacaoFilter implements Serializable {

    private Empresa empresa;
    private LocalDate dtEntregaInicial;
    private LocalDate dtEntregaFinal;
    private String cdsClientes;
    private Usuario usuario;
    private EntradaSaida dmSentido;
    /**
     * Events are not fired when the old and new values are equal and non-null, so setting the same
     * value again notifies no one.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    // <editor-fold defaultstate="collapsed" desc="getters and setters">    
    /**
     * Get the value of empresa
     *
     * @return the value of empresa
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    /**
     * Set the value of empresa
     *
     * @param empresa new value of empresa
     */
    public void setEmpresa(Empresa empresa) {
        // The old value is read before the assignment so the event carries the previous value.
        // Swapping these lines would report the new value as both.
        Object oldValue = this.empresa;
        this.empresa = empresa;
        // Listeners bound by name depend on this literal, so renaming the field means changing
        // every such string too.
        changeSupport.firePropertyChange("empresa", oldValue, empresa);
    }

    /**
     * Get the value of dtEntregaInicial
     *
     * @return the value of dtEntregaInicial
     */
    public LocalDate getDtEntregaInicial() {
        return dtEntregaInicial;
    }

    /**
     * Set the value of dtEntregaInicial
     *
     * @param dtEntregaInicial new value of dtEntregaInicial
     */
    public void setDtEntregaInicial(LocalDate dtEntregaInicial) {
        Object oldValue = this.dtEntregaInicial;
        this.dtEntregaInicial = dtEntregaInicial;
        changeSupport.firePropertyChange("dtEntregaInicial", oldValue, dtEntregaInicial);
    }

    /**
     * Get the value of dtEntregaFinal
     *
     * @return the value of dtEntregaFinal
     */
    public LocalDate getDtEntregaFinal() {
        return dtEntregaFinal;
    }

    /**
     * Set the value of dtEntregaFinal
     *
     * @param dtEntregaFinal new value of dtEntregaFinal
     */
    public void setDtEntregaFinal(LocalDate dtEntregaFinal) {
        Object oldValue = this.dtEntregaFinal;
        this.dtEntregaFinal = dtEntregaFinal;
        changeSupport.firePropertyChange("dtEntregaFinal", oldValue, dtEntregaFinal);
    }

    /**
     * Get the value of cdsClientes
     *
     * @return the value of cdsClientes
     */
    public String getCdsClientes() {
        return cdsClientes;
    }

    /**
     * Set the value of cdsClientes
     *
     * @param cdsClientes new value of cdsClientes
     */
    public void setCdsClientes(String cdsClientes) {
        Object oldValue = this.cdsClientes;
        this.cdsClientes = cdsClientes;
        changeSupport.firePropertyChange("cdsClientes", oldValue, cdsClientes);
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        Object oldValue = this.usuario;
        this.usuario = usuario;
        changeSupport.firePropertyChange("usuario", oldValue, usuario);
    }

    public EntradaSaida getDmSentido() {
        return dmSentido;
    }

    public void setDmSentido(EntradaSaida dmSentido) {
        Object oldValue = this.dmSentido;
        this.dmSentido = dmSentido;
        changeSupport.firePropertyChange("dmSentido", oldValue, dmSentido);
    }

    // </editor-fold>
}
