/*
 * Links one customer manifestation to one PNC as an entity with its own id; ManifestacaoCliente
 * holds a list of these links. The setters for the id and for both ends fire PropertyChangeSupport
 * events. seqComponent, required by Sequenciavel, is a plain int that fires nothing and plays no
 * part in equals or hashCode. Identity rests only on idManifestacaoClientePNC.
 */
package com.renlera.comercial.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.qualidade.domain.PNC;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class ManifestacaoClientePNC implements Serializable, Sequenciavel {

	private Integer idManifestacaoClientePNC;
	private ManifestacaoCliente manifestacaoCliente;
	private PNC pnc;

	// BEGIN: JavaBeans support
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	// END: JavaBeans support

	public Integer getIdManifestacaoClientePNC() {
		return idManifestacaoClientePNC;
	}

	public void setIdManifestacaoClientePNC(Integer idManifestacaoPNC) {
		Object oldValue = this.idManifestacaoClientePNC;
		this.idManifestacaoClientePNC = idManifestacaoPNC;
		changeSupport.firePropertyChange("idManifestacaoClientePNC", oldValue, idManifestacaoPNC);
	}

	public ManifestacaoCliente getManifestacaoCliente() {
		return manifestacaoCliente;
	}

	public void setManifestacaoCliente(ManifestacaoCliente manifestacaoCliente) {
		Object oldValue = this.manifestacaoCliente;
		this.manifestacaoCliente = manifestacaoCliente;
		changeSupport.firePropertyChange("manifestacaoCliente", oldValue, manifestacaoCliente);
	}

	public PNC getPnc() {
		return pnc;
	}

	public void setPnc(PNC pnc) {
		Object oldValue = this.pnc;
		this.pnc = pnc;
		changeSupport.firePropertyChange("pnc", oldValue, pnc);
	}

	/**
	 * Not part of identity: two links with the same id are equal even when their sequence numbers
	 * differ.
	 */
	private int seqComponent;

	@Override
	public int getSeqComponent() {
		return seqComponent;
	}

	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null id hashes to 31*1+0 = 31, and id 7 hashes to 38.
		result = prime * result + (getIdManifestacaoClientePNC() == null ? 0 : getIdManifestacaoClientePNC().hashCode());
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
		if (!(o instanceof ManifestacaoClientePNC)) {
			return false;
		}
		ManifestacaoClientePNC castedObj = (ManifestacaoClientePNC) o;
		// A link with no id yet equals nothing but itself, so two new links to the same PNC are
		// not treated as duplicates.
		if (getIdManifestacaoClientePNC() == null || castedObj.getIdManifestacaoClientePNC() == null) {
			return false;
		}
		return getIdManifestacaoClientePNC().equals(castedObj.getIdManifestacaoClientePNC());
	}

}
