/*
 * Stores one user preference as a name/value string pair tied to a Usuario, with constants for the
 * name prefixes that group preferences and for the values those preferences can take. Setters fire
 * property changes for bound views. Identity for equals and hashCode rests only on
 * idPreferenciaUsuario.
 */
package com.renlera.sistema.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class PreferenciaUsuario implements Serializable {

	//prefixos de tipos de preferencias
	public static final String PREFIXO_ATALHO = "ATALHO_PROGRAMA_";
	public static final String PREFIXO_COMPORTAMENTO_PADRAO_JANELA_ON_SELECT = "JANELA_ON_SELECT_";
	
	//valores dos prefixos de tipo
	public static final String NOVA_JANELA = "N";
	public static final String MESMA_JANELA = "S";
	
	private Integer idPreferenciaUsuario;

	private Usuario usuario;

	private String nmPropriedade;

	private String vlPropriedade;
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdPreferenciaUsuario() {
		return idPreferenciaUsuario;
	}

	public void setIdPreferenciaUsuario(Integer idPreferenciaUsuario) {
		Object oldValue = this.idPreferenciaUsuario;
		this.idPreferenciaUsuario = idPreferenciaUsuario;
		changeSupport.firePropertyChange("idPreferenciaUsuario", oldValue,
				idPreferenciaUsuario);
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		Object oldValue = this.usuario;
		this.usuario = usuario;
		changeSupport.firePropertyChange("usuario", oldValue, usuario);
	}

	public String getNmPropriedade() {
		return nmPropriedade;
	}

	public void setNmPropriedade(String nmPropriedade) {
		Object oldValue = this.nmPropriedade;
		this.nmPropriedade = nmPropriedade;
		changeSupport.firePropertyChange("nmPropriedade", oldValue,
				nmPropriedade);
	}

	public String getVlPropriedade() {
		return vlPropriedade;
	}

	public void setVlPropriedade(String vlPropriedade) {
		Object oldValue = this.vlPropriedade;
		this.vlPropriedade = vlPropriedade;
		changeSupport.firePropertyChange("vlPropriedade", oldValue,
				vlPropriedade);
	}

	/**
	 * Classifies the preference by its name prefix, so "ATALHO_PROGRAMA_10" gives true.
	 * nmPropriedade must be set, because a null name throws NullPointerException.
	 */
	public boolean isAtalho() {
		return getNmPropriedade().startsWith(PREFIXO_ATALHO);
	}
	
	/**
	 * Uses only the id: 31 * 1 + id.hashCode(), so id 5 gives 36 and a null id gives 31. This
	 * stays consistent with equals, since equal objects share an id.
	 */
	@Override()
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ (getIdPreferenciaUsuario() == null ? 0 : getIdPreferenciaUsuario().hashCode());
		return result;
	}

	@Override()
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o == null) {
			return false;
		} else if (!(o instanceof PreferenciaUsuario)) {
			return false;
		}
		final PreferenciaUsuario castedObj = (PreferenciaUsuario) o;
		// Two instances match only when both ids are non-null and equal. If either id is null the
		// result is false unless they are the same reference, so unsaved preferences are never
		// merged in sets.
		if (getIdPreferenciaUsuario() != null
				&& castedObj.getIdPreferenciaUsuario() != null) {
			return getIdPreferenciaUsuario().equals(
					castedObj.getIdPreferenciaUsuario());
		}
		return false;
	}

}
