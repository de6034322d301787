/*
 * Holds an id, a name, an AtivoInativo state and audit fields, and fires property changes for the
 * first three through its own PropertyChangeSupport. Equality and hashing follow the id, while the
 * natural order follows the name, so a sorted collection and an equals-based one can disagree
 * about which units are duplicates.
 */
package com.renlera.pcp.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class UnidadeTrabalhoOperacao implements Serializable, Comparable<UnidadeTrabalhoOperacao> {

	@LookupFilter(maxLenght = 10)
	private Integer idUnidadeTrabalhoOperacao;
	@LookupProperty(maxLenght = 200)
	private String nmUnidadeTrabalhoOperacao;
	private AtivoInativo dmSituacao;
	/**
	 * Audit fields with plain setters that fire no events, so listeners never see them change.
	 */
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	/**
	 * Not transient, so it is written out with the unit by default serialization.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
    	changeSupport.removePropertyChangeListener(l);
    }

	public Integer getIdUnidadeTrabalhoOperacao() {
		return idUnidadeTrabalhoOperacao;
	}
	public void setIdUnidadeTrabalhoOperacao(Integer newValue) {
		Object oldValue = this.idUnidadeTrabalhoOperacao;
		this.idUnidadeTrabalhoOperacao = newValue;
		changeSupport.firePropertyChange("idUnidadeTrabalhoOperacao", oldValue, newValue);
	}

	public String getNmUnidadeTrabalhoOperacao() {
		return nmUnidadeTrabalhoOperacao;
	}
	public void setNmUnidadeTrabalhoOperacao(String newValue) {
		Object oldValue = this.nmUnidadeTrabalhoOperacao;
		this.nmUnidadeTrabalhoOperacao = newValue;
		changeSupport.firePropertyChange("nmUnidadeTrabalhoOperacao", oldValue, newValue);
	}
	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}
	public void setDmSituacao(AtivoInativo newValue) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = newValue;
		changeSupport.firePropertyChange("dmSituacao", oldValue, newValue);
	}
	public Date getDtAlteracao() {
		return dtAlteracao;
	}
	public void setDtAlteracao(Date newValue) {
		this.dtAlteracao = newValue;
	}
	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}
	public void setNmUsuarioAlteracao(String newValue) {
		this.nmUsuarioAlteracao = newValue;
	}
	
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Id 4 gives 31 + 4 = 35; an unset id gives 31.
        result = prime * result + ((getIdUnidadeTrabalhoOperacao() == null) ? 0 : getIdUnidadeTrabalhoOperacao().hashCode());
        return result;
    }
 	
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        
        if (o == null) {
        	return false;
        }

        if (!(o instanceof UnidadeTrabalhoOperacao)) {
        	return false;
        }
        
        UnidadeTrabalhoOperacao castedObj = (UnidadeTrabalhoOperacao) o;
        
        // Units still without ids are equal only to themselves.
        if ((getIdUnidadeTrabalhoOperacao() != null) && (castedObj.getIdUnidadeTrabalhoOperacao() != null)) { 
        	return getIdUnidadeTrabalhoOperacao().equals(castedObj.getIdUnidadeTrabalhoOperacao());
        }
        
        return false;
    }
    
	@Override
	public int compareTo(UnidadeTrabalhoOperacao other) {
		// String.compareTo compares UTF-16 code units and is case-sensitive, so "Zeta" sorts
		// before "alpha". A null name on either side throws NullPointerException. Two units with
		// the same name compare as 0 even when their ids differ, so a TreeSet keeps only one of
		// them.
		return getNmUnidadeTrabalhoOperacao().compareTo(other.getNmUnidadeTrabalhoOperacao());
	}
}
