/*
 * Pairs a ClienteFornecedor with a candidate new prefix. Registered listeners are notified
 * whenever either value is replaced through its setters, so a bound form or editor can react to
 * each edit.
 */
package com.renlera.geral.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class AlteracaoPrefixoClienteFornecedor implements Serializable {

	/**
	 * Created once per instance with this object as the event source. Setters pass the old and new
	 * values, and no event is sent when both are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	
	private ClienteFornecedor clienteFornecedor;
	private String novoPrefixo;

	
	
	public ClienteFornecedor getClienteFornecedor() {
		return clienteFornecedor;
	}

	public void setClienteFornecedor(final ClienteFornecedor clienteFornecedor) {
		final Object oldValue = this.clienteFornecedor;
		this.clienteFornecedor = clienteFornecedor;
		this.changeSupport.firePropertyChange("clienteFornecedor", oldValue, clienteFornecedor);
	}
	
	public String getNovoPrefixo() {
		return novoPrefixo;
	}

	public void setNovoPrefixo(String novoPrefixo) {
		final Object oldValue = this.novoPrefixo;
		this.novoPrefixo = novoPrefixo;
		this.changeSupport.firePropertyChange("novoPrefixo", oldValue, novoPrefixo);
	}
}
