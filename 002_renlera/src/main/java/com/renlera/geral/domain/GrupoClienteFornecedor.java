/*
 * Bean for a group of customers or suppliers. The id, codigo and descricao setters notify
 * PropertyChange listeners, while the audit fields are set without events. Equality and hashing
 * rest only on id, so codigo plays no part in identity.
 */
package com.renlera.geral.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Grupo de clientes/fornecedores, identificado pelo código de negócio.
 */
public class GrupoClienteFornecedor implements Serializable {

	private Integer id;
	private Integer codigo;
	private String descricao;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	/**
	 * Shared by the three notifying setters; each event is named after its field and is skipped
	 * when the old and new values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		Object oldValue = this.id;
		this.id = id;
		changeSupport.firePropertyChange("id", oldValue, id);
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		Object oldValue = this.codigo;
		this.codigo = codigo;
		changeSupport.firePropertyChange("codigo", oldValue, codigo);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		Object oldValue = this.descricao;
		this.descricao = descricao;
		changeSupport.firePropertyChange("descricao", oldValue, descricao);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	/**
	 * This setter and setDtAlteracao only assign the value, so changing them sends no event to
	 * listeners.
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
		// With id 7 the hash is 31 * 1 + 7 = 38, and a null id gives 31. Changing id while the
		// object is in a hash-based collection changes its hash.
		result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof GrupoClienteFornecedor))
			return false;
		GrupoClienteFornecedor castedObj = (GrupoClienteFornecedor) obj;
		// Two groups without an id are never equal, even when every other field matches; only the
		// same instance passes the first check.
		if (getId() == null || castedObj.getId() == null)
			return false;
		return getId().equals(castedObj.getId());
	}
}
