/*
 * Groups several production records entered together and exposes the distinct employees among
 * them. The list setter fires a property change so that registered listeners see when the list is
 * replaced.
 */
package com.renlera.pcp.domain;

import com.renlera.rh.domain.Funcionario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ApontamentoProducaoColetivo implements Serializable {
	
	private List<ApontamentoProducao> apontamentos;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    
    public void addPropertyChangeListener( PropertyChangeListener l ) {
        changeSupport.addPropertyChangeListener( l );
    }

    public void removePropertyChangeListener( PropertyChangeListener l ) {
        changeSupport.removePropertyChangeListener( l );
    }
	
	public List<ApontamentoProducao> getApontamentos() {
		return apontamentos;
	}

	public void setApontamentos(List<ApontamentoProducao> apontamentos) {
		final List<ApontamentoProducao> oldValue = this.apontamentos;
    	this.apontamentos = apontamentos;
        changeSupport.firePropertyChange( "apontamentos", oldValue, apontamentos );
	}
	
	/**
	 * The list must be set, because a null list throws a NullPointerException. Records without an
	 * employee are skipped, and LinkedHashSet drops duplicates using Funcionario's equals while
	 * keeping first-seen order. For example, employees X, Y, X and one record with no employee
	 * give {X, Y}.
	 */
	public Set<Funcionario> getFuncionarios() {
		Set<Funcionario> funcionarios = new LinkedHashSet<Funcionario>();
		for (ApontamentoProducao apontamentoProducao : apontamentos) {
			if (apontamentoProducao.getFuncionario() == null) {
				continue;
			}
			funcionarios.add(apontamentoProducao.getFuncionario());
		}
		return funcionarios;
	}
	
}
