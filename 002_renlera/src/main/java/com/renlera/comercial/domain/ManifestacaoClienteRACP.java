/*
 * Holds one link between a ManifestacaoCliente and a RACP, with a nullable Integer key and an int
 * sequence slot required by Sequenciavel. The setters for the key and for both references announce
 * each change to registered PropertyChangeListeners, while the sequence setter stays silent.
 * Identity rests on the key alone: hashCode and equals ignore the linked objects and the sequence.
 */
package com.renlera.comercial.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.qualidade.domain.RACP;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class ManifestacaoClienteRACP implements Serializable, Sequenciavel{

	/**
	 * Built around this instance so every event names it as the source; listeners added here hear
	 * only of key and reference changes.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	private Integer idManifestacaoClienteRACP;
	private ManifestacaoCliente manifestacaoCliente;
	private RACP racp;
	private int seqComponent;

	public Integer getIdManifestacaoClienteRACP() {
		return idManifestacaoClienteRACP;
	}

	public void setIdManifestacaoClienteRACP(Integer idManifestacaoClienteRACP) {
		Object oldValue = this.idManifestacaoClienteRACP;
		this.idManifestacaoClienteRACP = idManifestacaoClienteRACP;
		changeSupport.firePropertyChange("idManifestacaoClienteRACP", oldValue, idManifestacaoClienteRACP);
	}

	public ManifestacaoCliente getManifestacaoCliente() {
		return manifestacaoCliente;
	}

	public void setManifestacaoCliente(ManifestacaoCliente manifestacaoCliente) {
		Object oldValue = this.manifestacaoCliente;
		this.manifestacaoCliente = manifestacaoCliente;
		changeSupport.firePropertyChange("manifestacaoCliente", oldValue, manifestacaoCliente);
	}

	public RACP getRacp() {
		return racp;
	}

	public void setRacp(RACP racp) {
		Object oldValue = this.racp;
		this.racp = racp;
		changeSupport.firePropertyChange("racp", oldValue, racp);
	}

	@Override
	public int getSeqComponent() {
		return seqComponent;
	}

	/**
	 * Fires no property change, so a listener on this object never hears of sequence updates.
	 */
	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}

	/**
	 * The hash comes from the key alone: a null key gives 31*1+0 = 31, and key 7 gives 31+7 = 38;
	 * keep the key fixed while the object sits in a hash-based set or map.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((getIdManifestacaoClienteRACP() == null) ? 0
						: getIdManifestacaoClienteRACP().hashCode());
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
		if (!(o instanceof ManifestacaoClienteRACP)) {
			return false;
		}
		ManifestacaoClienteRACP castedObj = (ManifestacaoClienteRACP) o;
		// Two distinct objects match only when both keys are set and equal; if either key is null
		// they differ, even from a copy with the same links.
		if (getIdManifestacaoClienteRACP() != null
				&& castedObj.getIdManifestacaoClienteRACP() != null) {
			return getIdManifestacaoClienteRACP().equals(
					castedObj.getIdManifestacaoClienteRACP());
		} else {
			return false;
		}
	}
}
