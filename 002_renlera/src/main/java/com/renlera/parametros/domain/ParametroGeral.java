/*
 * Name/value parameter entry grouped by a TipoParametroGeral, with its own id and audit fields,
 * independent of Parametro and of any company. The type, name and value setters notify listeners,
 * while the id, date and user setters assign silently. ParametroGeralDAO queries these entries by
 * name, or by name and type.
 */
package com.renlera.parametros.domain;

import com.renlera.enums.TipoParametroGeral;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class ParametroGeral implements Serializable {

    private Integer idParametroGeral;
    private TipoParametroGeral dmTipoParametroGeral;
    private String nmParametroGeral;
    /**
     * The value is stored as a String whatever its type.
     */
    private String vlParametroGeral;
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
    
    /**
     * Listeners receive events only from the three notifying setters below.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }
    
    public Integer getIdParametroGeral() {
        return this.idParametroGeral;
    }

    public void setIdParametroGeral(Integer idParametroGeral) {
        // No event fires for id changes, so a listener never observes the id being assigned.
        this.idParametroGeral = idParametroGeral;
    }

    public TipoParametroGeral getDmTipoParametroGeral() {
        return this.dmTipoParametroGeral;
    }

    public void setDmTipoParametroGeral(TipoParametroGeral dmTipoParametroGeral) {
        TipoParametroGeral oldValue = this.dmTipoParametroGeral;
        this.dmTipoParametroGeral = dmTipoParametroGeral;
        changeSupport.firePropertyChange("dmTipoParametroGeral", oldValue, dmTipoParametroGeral);
    }

    public String getNmParametroGeral() {
        return this.nmParametroGeral;
    }

    public void setNmParametroGeral(String nmParametroGeral) {
        // PropertyChangeSupport drops the event when old and new names are equal non-null strings,
        // so setting the same name twice notifies only once.
        String oldValue = this.nmParametroGeral;
        this.nmParametroGeral = nmParametroGeral;
        changeSupport.firePropertyChange("nmParametroGeral", oldValue, nmParametroGeral);
    }

    public String getVlParametroGeral() {
        return this.vlParametroGeral;
    }

    public void setVlParametroGeral(String vlParametroGeral) {
        String oldValue = this.vlParametroGeral;
        this.vlParametroGeral = vlParametroGeral;
        changeSupport.firePropertyChange("vlParametroGeral", oldValue, vlParametroGeral);
    }

    public Date getDtAlteracao() {
        return this.dtAlteracao;
    }

    public void setDtAlteracao(Date dtAlteracao) {
        // Like the user setter below, this assigns without notifying listeners.
        this.dtAlteracao = dtAlteracao;
    }

    public String getNmUsuarioAlteracao() {
        return this.nmUsuarioAlteracao;
    }

    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }

}
