/*
 * Represents a sector tied to an Area, with id, code, name, active or inactive state, attached
 * trainings, the audit user and date, and the selected flag required by Selecionavel. The setters
 * for id, code, name, area, situation and trainings fire property changes through changeSupport.
 * The audit fields and the selected flag are only assigned. equals and hashCode rest on idSetor
 * alone, and toString joins code and name.
 */
package com.renlera.geral.domain;

import com.renlera.components.Selecionavel;
import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.rh.domain.Treinamento;
import com.renlera.rh.domain.Treinavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Classe que representa os setores existentes.
 *
 */
public class Setor implements Serializable, Selecionavel, Treinavel {

    private Integer idSetor;
    @LookupFilter(maxLenght = 10)
    private String cdSetor;
    @LookupProperty(maxLenght = 100)
    private String nmSetor;
    private Area area;
    private AtivoInativo dmSituacao;
    
    private String nmUsuarioAlteracao;
    private Date dtAlteracao;
    private List<Treinamento> treinamentos;
    /**
     * Selection state kept outside identity: it does not affect equals or hashCode, and
     * setSelected fires no event, so toggling it is invisible to property listeners.
     */
    private boolean selected;
    
    /**
     * Protected rather than private, so subclasses can fire their own events through the same
     * support object and listener list.
     */
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public Integer getIdSetor() {
        return idSetor;
    }

    public void setIdSetor(Integer idSetor) {
        Integer oldValue = this.idSetor;
        this.idSetor = idSetor;
        changeSupport.firePropertyChange("idSetor", oldValue, idSetor);
    }

    public String getCdSetor() {
        return cdSetor;
    }

    public void setCdSetor(String cdSetor) {
        String oldValue = this.cdSetor;
        this.cdSetor = cdSetor;
        changeSupport.firePropertyChange("cdSetor", oldValue, cdSetor);
    }

    public String getNmSetor() {
        return nmSetor;
    }

    public void setNmSetor(String nmSetor) {
        String oldValue = this.nmSetor;
        this.nmSetor = nmSetor;
        changeSupport.firePropertyChange("nmSetor", oldValue, nmSetor);
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        Area oldValue = this.area;
        this.area = area;
        changeSupport.firePropertyChange("area", oldValue, area);
    }
    
    public AtivoInativo getDmSituacao() {
        return dmSituacao;
    }

    public void setDmSituacao(AtivoInativo dmSituacao) {
        AtivoInativo oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue,
                dmSituacao);
    }
    
    public String getNmUsuarioAlteracao() {
        return nmUsuarioAlteracao;
    }
    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }
    
    public Date getDtAlteracao() {
        return dtAlteracao;
    }
    public void setDtAlteracao(Date dtAlteracao) {
        this.dtAlteracao = dtAlteracao;
    }
    
    @Override
    public List<Treinamento> getTreinamentos() { 
        return treinamentos; 
    }
    public void setTreinamentos(List<Treinamento> treinamentos) {
        List<Treinamento> oldValue = this.treinamentos;
        this.treinamentos = treinamentos;
        // No event fires when the new list equals the old one element by element, so setting the
        // same mutated list instance again does not notify listeners.
        changeSupport.firePropertyChange("treinamentos", oldValue, treinamentos);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Id 3 gives 31 + 3 = 34, and a null id gives 31. Keep the id fixed while a Setor sits in
        // a hashed collection, since changing it moves the bucket where lookups search.
        result = prime * result + ((getIdSetor() == null) ? 0 : getIdSetor().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Setor))
            return false;

        Setor castedObj = (Setor) obj;

        // A null id on either side gives false, so new sectors stay distinct from each other even
        // with identical code and name.
        if (getIdSetor() == null || castedObj.getIdSetor() == null)
            return false;

        return (getIdSetor().equals(castedObj.getIdSetor()));
    }

    @Override
    public String toString() {
        // A null code or name appears as the text null, for example "null - Financeiro".
        return getCdSetor() + " - " + getNmSetor();
    }
}
