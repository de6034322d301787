/*
 * Carries a single criterion, the responsible user, for the query of pending training evaluations.
 * Setting it fires a "responsavel" change event to every registered listener.
 */
package com.renlera.rh.domain;

import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Filtro das avaliações de treinamento pendentes, pelo responsável.
 */
public class ConsultaAvaliacaoTreinamentoPendenteFilter implements Serializable {

	private Usuario responsavel;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Usuario getResponsavel() {
		return responsavel;
	}

	/**
	 * No event is fired when the old and new users are non-null and equal under Usuario.equals.
	 */
	public void setResponsavel(Usuario responsavel) {
		Object oldValue = this.responsavel;
		this.responsavel = responsavel;
		changeSupport.firePropertyChange("responsavel", oldValue, responsavel);
	}
}
