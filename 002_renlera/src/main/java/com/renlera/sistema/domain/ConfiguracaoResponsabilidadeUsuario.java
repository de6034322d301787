/*
 * Assigns one responsibility type to one user. The id, user and type fire change events when set,
 * while nmUsuarioAlteracao and dtAlteracao are stored silently. Equality and hashing use only the
 * id, so two assignments of the same user and type but with different ids remain distinct.
 */
package com.renlera.sistema.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Atribuição de um tipo de responsabilidade a um usuário.
 */
public class ConfiguracaoResponsabilidadeUsuario implements Serializable {

	private Integer idConfiguracaoResponsabilidadeUsuario;
	private Usuario usuario;
	/**
	 * When set, the type fires an event named "tipoResponsabilidadeUsuario", matching the property
	 * name.
	 */
	private TipoResponsabilidadeUsuario tipoResponsabilidadeUsuario;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdConfiguracaoResponsabilidadeUsuario() {
		return idConfiguracaoResponsabilidadeUsuario;
	}

	public void setIdConfiguracaoResponsabilidadeUsuario(Integer idConfiguracaoResponsabilidadeUsuario) {
		Object oldValue = this.idConfiguracaoResponsabilidadeUsuario;
		this.idConfiguracaoResponsabilidadeUsuario = idConfiguracaoResponsabilidadeUsuario;
		changeSupport.firePropertyChange("idConfiguracaoResponsabilidadeUsuario", oldValue, idConfiguracaoResponsabilidadeUsuario);
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		Object oldValue = this.usuario;
		this.usuario = usuario;
		changeSupport.firePropertyChange("usuario", oldValue, usuario);
	}

	public TipoResponsabilidadeUsuario getTipoResponsabilidadeUsuario() {
		return tipoResponsabilidadeUsuario;
	}

	public void setTipoResponsabilidadeUsuario(TipoResponsabilidadeUsuario tipoResponsabilidadeUsuario) {
		Object oldValue = this.tipoResponsabilidadeUsuario;
		this.tipoResponsabilidadeUsuario = tipoResponsabilidadeUsuario;
		changeSupport.firePropertyChange("tipoResponsabilidadeUsuario", oldValue, tipoResponsabilidadeUsuario);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	/**
	 * Assigned without notifying listeners.
	 */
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
		// The hash uses only the id. For example, id 100 gives 31 + 100 = 131, and a null id gives
		// 31.
		result = prime * result + ((getIdConfiguracaoResponsabilidadeUsuario() == null) ? 0 : getIdConfiguracaoResponsabilidadeUsuario().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ConfiguracaoResponsabilidadeUsuario))
			return false;
		ConfiguracaoResponsabilidadeUsuario castedObj = (ConfiguracaoResponsabilidadeUsuario) obj;
		// A missing id on either side makes the result false, so unsaved assignments never match
		// one another.
		if (getIdConfiguracaoResponsabilidadeUsuario() == null || castedObj.getIdConfiguracaoResponsabilidadeUsuario() == null)
			return false;
		return getIdConfiguracaoResponsabilidadeUsuario().equals(castedObj.getIdConfiguracaoResponsabilidadeUsuario());
	}
}
