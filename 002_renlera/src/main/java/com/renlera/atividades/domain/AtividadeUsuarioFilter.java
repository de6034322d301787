/*
 * Bean carrying the company, the user and the client ids that activity builders read. Each setter
 * fires a property change event with the old and new value to registered listeners. The client id
 * list is filled in by the service before any builder runs.
 */
package com.renlera.atividades.domain;

import com.renlera.geral.domain.Empresa;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AtividadeUsuarioFilter implements Serializable {

	private Empresa empresa;
	private Usuario usuario;
	private List<Integer> idsClientesSobResponsabilidadeDoUsuario;
	/**
	 * PropertyChangeSupport does not fire when the old and new values are equal and non-null, so
	 * setting the same object again notifies no listener.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		Object oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		Object oldValue = this.usuario;
		this.usuario = usuario;
		changeSupport.firePropertyChange("usuario", oldValue, usuario);
	}

	public List<Integer> getIdsClientesSobResponsabilidadeDoUsuario() {
		return idsClientesSobResponsabilidadeDoUsuario;
	}

	public void setIdsClientesSobResponsabilidadeDoUsuario(List<Integer> idsClientesSobResponsabilidadeDoUsuario) {
		Object oldValue = this.idsClientesSobResponsabilidadeDoUsuario;
		this.idsClientesSobResponsabilidadeDoUsuario = idsClientesSobResponsabilidadeDoUsuario;
		changeSupport.firePropertyChange("idsClientesSobResponsabilidadeDoUsuario", oldValue,
				idsClientesSobResponsabilidadeDoUsuario);
	}

	public boolean usuarioPossuiClientes() {
		// CollectionUtils.isNotEmpty is false for both a null and an empty list, so a list that
		// was never set counts as the user having no clients.
		return CollectionUtils.isNotEmpty(getIdsClientesSobResponsabilidadeDoUsuario());
	}
}
