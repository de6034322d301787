/*
 * Links one Funcionario to a Retrabalho with a SimNao value in dmResponsavel, and each setter
 * announces its change to listeners through this object's own PropertyChangeSupport. Equality and
 * hashing use only idRetrabalhoFuncionario, the same id-only scheme that Retrabalho uses.
 */
package com.renlera.pcp.domain;

import com.renlera.enums.SimNao;
import com.renlera.rh.domain.Funcionario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class RetrabalhoFuncionario implements Serializable {

	private Integer idRetrabalhoFuncionario;
	private Funcionario funcionario;
	/**
	 * This back reference is set separately from the parent's funcionarios list; nothing here
	 * keeps the two sides in step, so callers must set both.
	 */
	private Retrabalho retrabalho;
	private SimNao dmResponsavel;
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public Integer getIdRetrabalhoFuncionario() {
		return idRetrabalhoFuncionario;
	}
	public void setIdRetrabalhoFuncionario(Integer newValue) {
		Object oldValue = this.idRetrabalhoFuncionario;
		this.idRetrabalhoFuncionario = newValue;
		changeSupport.firePropertyChange("idRetrabalhoFuncionario", oldValue, newValue);
	}
	public Funcionario getFuncionario() {
		return funcionario;
	}
	public void setFuncionario(Funcionario newValue) {
		Object oldValue = this.funcionario;
		this.funcionario = newValue;
		changeSupport.firePropertyChange("funcionario", oldValue, newValue);
	}
	public Retrabalho getRetrabalho() {
		return retrabalho;
	}
	public void setRetrabalho(Retrabalho newValue) {
		Object oldValue = this.retrabalho;
		this.retrabalho = newValue;
		changeSupport.firePropertyChange("retrabalho", oldValue, newValue);
	}

	public SimNao getDmResponsavel() {
		return dmResponsavel;
	}
	public void setDmResponsavel(SimNao newValue) {
		Object oldValue = this.dmResponsavel;
		this.dmResponsavel = newValue;
		changeSupport.firePropertyChange("dmResponsavel", oldValue, newValue);
	}
	
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With id 12 the hash is 31 + 12 = 43; a null id gives 31, so every unsaved entry lands in
        // the same bucket.
        result = prime * result + ((getIdRetrabalhoFuncionario() == null) ? 0 : getIdRetrabalhoFuncionario().hashCode());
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

        if (!(o instanceof RetrabalhoFuncionario)) {
        	return false;
        }
        
        RetrabalhoFuncionario castedObj = (RetrabalhoFuncionario) o;
        
        // Entries without ids are unequal unless they are the same instance, so a list can hold
        // two unsaved links for the same Funcionario, and List.remove on one of them finds only
        // that exact object.
        if ((getIdRetrabalhoFuncionario() != null) && (castedObj.getIdRetrabalhoFuncionario() != null)) { 
        	return getIdRetrabalhoFuncionario().equals(castedObj.getIdRetrabalhoFuncionario());
        }
        
        return false;
    }

}
