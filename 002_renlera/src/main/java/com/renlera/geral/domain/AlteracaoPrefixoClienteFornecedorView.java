/*
 * Holds one before-and-after pair of a code with the key of its record type, as a bean whose three
 * setters notify registered listeners.
 */
package com.renlera.geral.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Código de um registro antes e depois da alteração do prefixo do cliente; tipoMeaning é a chave i18n do tipo de registro.
 */
public class AlteracaoPrefixoClienteFornecedorView implements Serializable {

	private String tipoMeaning;
	private String antes;
	private String depois;

	/**
	 * Listeners added here get an event from each setter, named after the field;
	 * PropertyChangeSupport sends no event when the old and new values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public String getTipoMeaning() {
		return tipoMeaning;
	}

	public void setTipoMeaning(String tipoMeaning) {
		// The old value is read before the assignment so that the event can carry both values.
		Object oldValue = this.tipoMeaning;
		this.tipoMeaning = tipoMeaning;
		changeSupport.firePropertyChange("tipoMeaning", oldValue, tipoMeaning);
	}

	public String getAntes() {
		return antes;
	}

	public void setAntes(String antes) {
		Object oldValue = this.antes;
		this.antes = antes;
		changeSupport.firePropertyChange("antes", oldValue, antes);
	}

	public String getDepois() {
		return depois;
	}

	public void setDepois(String depois) {
		Object oldValue = this.depois;
		this.depois = depois;
		changeSupport.firePropertyChange("depois", oldValue, depois);
	}
}
