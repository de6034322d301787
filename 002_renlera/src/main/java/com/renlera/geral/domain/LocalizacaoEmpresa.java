/*
 * Models a location that belongs to an Empresa, with numeric id, code, name, active or inactive
 * state, and the audit user and date. The setters for id, code, name, empresa and situation fire
 * property changes through changeSupport; the audit setters only assign. Equality and hash follow
 * idLocalizacao alone, and toString joins code and name for display.
 */
package com.renlera.geral.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Classe que representa as localizações das empresas
 *
 */
public class LocalizacaoEmpresa implements Serializable {
    
    private Integer idLocalizacao;
    
    @LookupFilter(maxLenght = 10)
    private String cdLocalizacao;
    
    @LookupProperty(maxLenght = 100)
    private String nmLocalizacao;    
    private Empresa empresa;
    private AtivoInativo dmSituacao;

    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
        
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }
   
    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }
    
    public Integer getIdLocalizacao() {
        return idLocalizacao;
    }    
    public void setIdLocalizacao(Integer idLocalizacao) {
        Integer oldValue = this.idLocalizacao;
        this.idLocalizacao = idLocalizacao;
        // The field is assigned before the event, so listeners reading getIdLocalizacao during the
        // callback get the new id.
        changeSupport.firePropertyChange("idLocalizacao", oldValue, idLocalizacao);
    }

    public String getCdLocalizacao() {
        return cdLocalizacao;
    }    
    public void setCdLocalizacao(String cdLocalizacao) {
        String oldValue = this.cdLocalizacao;
        this.cdLocalizacao = cdLocalizacao;
        changeSupport.firePropertyChange("cdLocalizacao", oldValue, cdLocalizacao);
    }

    public String getNmLocalizacao() {
        return nmLocalizacao;
    }    
    public void setNmLocalizacao(String nmLocalizacao) {
        String oldValue = this.nmLocalizacao;
        this.nmLocalizacao = nmLocalizacao;
        changeSupport.firePropertyChange("nmLocalizacao", oldValue, nmLocalizacao);
    }

    public Empresa getEmpresa() {
        return empresa;
    }    
    public void setEmpresa(Empresa empresa) {
        Empresa oldValue = this.empresa;
        this.empresa = empresa;
        // Empresa.equals compares ids, so swapping in a different Empresa instance with the same
        // non-null id fires no event. Replacing one id-less instance with another always counts as
        // a change.
        changeSupport.firePropertyChange("empresa", oldValue, empresa);
    }  

    public AtivoInativo getDmSituacao() {
        return dmSituacao;
    }    
    public void setDmSituacao(AtivoInativo dmSituacao) {
        AtivoInativo oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }
    
    public Date getDtAlteracao() {
        return dtAlteracao;
    }
    public void setDtAlteracao(Date dtAlteracao) {
        this.dtAlteracao = dtAlteracao;
    }

    public String getNmUsuarioAlteracao() {
        return nmUsuarioAlteracao;
    }
    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash is 31 plus the id, for example 43 for id 12, or 31 when the id is null. This
        // matches equals, which compares only ids.
        result = prime * result + ((getIdLocalizacao() == null) ? 0 : getIdLocalizacao().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        
        if (this == obj)
            return true;
        
        if (obj == null)
            return false;
        
        if (!(obj instanceof LocalizacaoEmpresa))
            return false;

        LocalizacaoEmpresa castedObj = (LocalizacaoEmpresa) obj;

        // Either id being null returns false, so unsaved locations match only themselves through
        // the identity check. Code, name and empresa play no part.
        if (getIdLocalizacao() == null || castedObj.getIdLocalizacao() == null)
            return false;

        return (getIdLocalizacao().equals(castedObj.getIdLocalizacao()));
    }

    @Override
    public String toString() {
        // String concatenation turns null parts into the text null: code "01" with no name yet
        // prints "01 - null".
        return getCdLocalizacao() + " - " + getNmLocalizacao();
    }
}
