/*
 * Holds one manufacturing location: an internal id, a code, a name, and who changed it last and
 * when. Changes to the code, name, user and date are reported to any registered
 * PropertyChangeListener. Identity rests on the code alone, because hashCode and equals both read
 * only cdLocalFabricacao. Two distinct instances whose code is null never compare equal.
 */
package com.renlera.geral.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Local de Fabricação
 */
public class LocalFabricacao implements Serializable {

	private Integer idLocalFabricacao;
	@LookupFilter(maxLenght = 10)
	private String cdLocalFabricacao;
	@LookupProperty(maxLenght = 200)
	private String nmLocalFabricacao;
	
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	/**
	 * Created per instance with this bean as the event source. PropertyChangeSupport is itself
	 * Serializable, so it is serialized along with the bean.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdLocalFabricacao() {
		return idLocalFabricacao;
	}
	public void setIdLocalFabricacao(Integer idLocalFabricacao) {
		this.idLocalFabricacao = idLocalFabricacao;
	}
	public String getCdLocalFabricacao() {
		return cdLocalFabricacao;
	}
	public void setCdLocalFabricacao(String cdLocalFabricacao) {
		// The old value is captured before the write so listeners receive both values.
		// PropertyChangeSupport fires no event when the old and new values are equal and non-null,
		// for example when "A1" is set over "A1".
		Object oldValue = this.cdLocalFabricacao;
		this.cdLocalFabricacao = cdLocalFabricacao;

		changeSupport.firePropertyChange("cdLocalFabricacao", oldValue, cdLocalFabricacao);
	}
	public String getNmLocalFabricacao() {
		return nmLocalFabricacao;
	}
	public void setNmLocalFabricacao(String nmLocalFabricacao) {
		Object oldValue = this.nmLocalFabricacao;
		this.nmLocalFabricacao = nmLocalFabricacao;

		changeSupport.firePropertyChange("nmLocalFabricacao", oldValue, nmLocalFabricacao);

	}
	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		Object oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;

		changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
	}
	public Date getDtAlteracao() {
		return dtAlteracao;
	}
	public void setDtAlteracao(Date dtAlteracao) {
		Object oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;

		changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);

	}

	@Override
	public String toString() {
		// Joins the code and the name with " - ". A null part prints as "null", so code "A1" with
		// no name gives "A1 - null".
		StringBuilder builder = new StringBuilder();
		builder.append(getCdLocalFabricacao());
		builder.append(" - ");
		builder.append(getNmLocalFabricacao());
		return builder.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the code is hashed, to stay consistent with equals. A null code gives 31 * 1 + 0 =
		// 31.
		result = prime * result + ((getCdLocalFabricacao() == null) ? 0 : getCdLocalFabricacao().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof LocalFabricacao))
			return false;
		LocalFabricacao castedObj = (LocalFabricacao) obj;
		// When either code is null the objects differ, unless they are the same instance, which
		// the first check already caught.
		if (getCdLocalFabricacao() != null && castedObj.getCdLocalFabricacao() != null)
			return getCdLocalFabricacao().equals(castedObj.getCdLocalFabricacao());
		return false; // null são distintos
	}

}
