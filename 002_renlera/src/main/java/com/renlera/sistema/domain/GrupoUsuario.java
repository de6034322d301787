/*
 * Represents a user group identified by an integer id, with its name and the date and user of the
 * last change. Each setter fires a PropertyChangeEvent for its field. equals and hashCode read the
 * id field directly rather than through the getter, and toString joins id and name for display.
 */
package com.renlera.sistema.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Grupo de usuarios, identificado por idGrupoUsuario.
 * 
 */
public class GrupoUsuario implements Serializable {

	@LookupFilter(maxLenght = 10)
	private Integer idGrupoUsuario;
	@LookupProperty(maxLenght = 200)
	private String nmGrupoUsuario;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(GrupoUsuario.this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	public Integer getIdGrupoUsuario() {
		return idGrupoUsuario;
	}

	public void setIdGrupoUsuario(Integer idGrupoUsuario) {
		Integer oldValue = this.idGrupoUsuario;
		this.idGrupoUsuario = idGrupoUsuario;
		this.changeSupport.firePropertyChange("idGrupoUsuario", oldValue, idGrupoUsuario);
	}

	public String getNmGrupoUsuario() {
		return nmGrupoUsuario;
	}

	public void setNmGrupoUsuario(String nmGrupoUsuario) {
		String oldValue = this.nmGrupoUsuario;
		this.nmGrupoUsuario = nmGrupoUsuario;
		this.changeSupport.firePropertyChange("nmGrupoUsuario", oldValue, nmGrupoUsuario);
	}
	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		java.util.Date oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		this.changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
	}
	
	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}
	
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		String oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		this.changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id contributes, so renaming a group leaves its hash unchanged; a group without
		// an id hashes to 31.
		result = prime * result
				+ ((idGrupoUsuario == null) ? 0 : idGrupoUsuario.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof GrupoUsuario))
			return false;
		GrupoUsuario castedObj = (GrupoUsuario) obj;
		
		// A group lacking an id never equals another instance, even one with the same name; the
		// identity check above still makes it equal to itself.
		if (this.idGrupoUsuario == null || castedObj.idGrupoUsuario == null ) {
			return false;
		}
		
		return this.idGrupoUsuario.equals(castedObj.idGrupoUsuario);
	}

	@Override
	public String toString() {
		// Produces "id - name": id 3 and name "Admin" give "3 - Admin"; a null id or name is
		// appended as the text "null".
		StringBuilder builder = new StringBuilder();
		builder.append(this.idGrupoUsuario);
		builder.append(" - ");
		builder.append(this.nmGrupoUsuario);
		
		return builder.toString();
	}
}
