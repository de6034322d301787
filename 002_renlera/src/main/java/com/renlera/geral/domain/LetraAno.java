/*
 * Bean mapping a year number to its letter. The nrAno and letra setters notify listeners, but the
 * audit setters do not. Identity is the year alone, so two objects with the same nrAno are equal
 * whatever their letters.
 */
package com.renlera.geral.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Letra que identifica o ano nos números de lote.
 */
public class LetraAno implements Serializable {

	private Integer nrAno;
	private String letra;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	/**
	 * Events carry the field name with the old and new values, and none fires when the two are
	 * equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getNrAno() {
		return nrAno;
	}

	public void setNrAno(Integer nrAno) {
		Object oldValue = this.nrAno;
		this.nrAno = nrAno;
		changeSupport.firePropertyChange("nrAno", oldValue, nrAno);
	}

	public String getLetra() {
		return letra;
	}

	public void setLetra(String letra) {
		Object oldValue = this.letra;
		this.letra = letra;
		changeSupport.firePropertyChange("letra", oldValue, letra);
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
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For nrAno 25 the hash is 31 + 25 = 56, since an Integer hashes to its own value; a null
		// year gives 31.
		result = prime * result + ((getNrAno() == null) ? 0 : getNrAno().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof LetraAno))
			return false;
		LetraAno castedObj = (LetraAno) obj;
		// A missing year on either side makes two objects unequal unless they are the same
		// instance.
		if (getNrAno() == null || castedObj.getNrAno() == null)
			return false;
		return getNrAno().equals(castedObj.getNrAno());
	}
}
