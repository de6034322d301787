/*
 * Holds one user-responsibility type that is identified by a string id. Its display text is
 * resolved lazily from a message key through DefaultMessages the first time it is read. equals and
 * hashCode use the id alone, and toString shows the resolved description. Listeners on
 * changeSupport are notified only when the description or its key changes.
 */
package com.renlera.sistema.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.i18n.DefaultMessages;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class TipoResponsabilidadeUsuario implements Serializable {
	
	@LookupFilter(maxLenght=10)
	private String 	idTipoResponsabilidadeUsuario;
	@LookupProperty(maxLenght=1000)
	private String	descricaoResponsabilidade;
	private String  descricaoResponsabilidadeKey;
	private Date	dtAlteracao;
	
	/**
	 * Runs the no-arg constructor, then sets the id and the message key. The description stays
	 * null until getDescricaoResponsabilidade resolves it.
	 */
	public TipoResponsabilidadeUsuario(String idTipoRespUsuario, String descResponsabilidadeKey) {
		this();
		
		this.idTipoResponsabilidadeUsuario = idTipoRespUsuario;
		this.descricaoResponsabilidadeKey = descResponsabilidadeKey;
	}

	public TipoResponsabilidadeUsuario() {
	}

	//*****************************************
	//BEGIN: CÓDIGO PADRÃO DE GERENCIAMENTO DE PROPERTIES
	//*****************************************
	/**
	 * Padrão de gerenciamento de notificação de eventos de alteração
	 * de valor das propriedades.
	 *
	 */
	private PropertyChangeSupport changeSupport=new PropertyChangeSupport(this);
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		changeSupport.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		changeSupport.removePropertyChangeListener(l);
	}
	
	//*****************************************
	//END: CÓDIGO PADRÃO DE GERENCIAMENTO DE PROPERTIES
	//*****************************************

	public String getIdTipoResponsabilidadeUsuario() {
		return idTipoResponsabilidadeUsuario;
	}

	public void setIdTipoResponsabilidadeUsuario(String idTipoResponsabilidadeUsuario) {
		this.idTipoResponsabilidadeUsuario = idTipoResponsabilidadeUsuario;
	}

	public String getDescricaoResponsabilidade() {
		// Resolution runs only while the cached value is null. Once the description has been
		// resolved or set, later key changes leave it as it is, and setting it back to null forces
		// a fresh lookup with the current key.
		if (descricaoResponsabilidade == null) {
			descricaoResponsabilidade = DefaultMessages.get(descricaoResponsabilidadeKey);
		}
		return descricaoResponsabilidade;
	}

	public void setDescricaoResponsabilidade(String descricaoResponsabilidade) {
		Object oldValue = this.descricaoResponsabilidade;
		this.descricaoResponsabilidade = descricaoResponsabilidade;
		changeSupport.firePropertyChange("descricaoResponsabilidade", oldValue, descricaoResponsabilidade);
	}


	/**
	 * @return the key utilizada para a descrição 
	 */
	public String getDescricaoResponsabilidadeKey() {
		return descricaoResponsabilidadeKey;
	}

	/**
	 * @param descricaoResponsabilidadeKey key utilizada para a descrição 
	 */
	public void setDescricaoResponsabilidadeKey(String descricaoResponsabilidadeKey) {

		// Captures the previous key before overwriting it so listeners receive both values.
		// PropertyChangeSupport skips the event when the old and new values are equal and
		// non-null.
		Object oldValue = this.descricaoResponsabilidadeKey;
		this.descricaoResponsabilidadeKey = descricaoResponsabilidadeKey;
		changeSupport.firePropertyChange("descricaoResponsabilidadeKey", oldValue, descricaoResponsabilidadeKey);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	@Override
	public String toString() {
		// The first call may trigger the lazy message lookup, which fills the cached description.
		return getDescricaoResponsabilidade();
	}
	
	@Override
	public int hashCode() {
		// Only the id contributes: a null id hashes to 31, and a non-null id gives 31 plus its
		// String hash, consistent with equals.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((getIdTipoResponsabilidadeUsuario() == null) ? 0 : getIdTipoResponsabilidadeUsuario()
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;

		if (!(o instanceof TipoResponsabilidadeUsuario))
			return false;

		TipoResponsabilidadeUsuario castedObj = (TipoResponsabilidadeUsuario) o;

		// Two distinct instances with a null id are never equal, even when every other field
		// matches.
		if (this.getIdTipoResponsabilidadeUsuario() != null
				&& castedObj.getIdTipoResponsabilidadeUsuario() != null) {
			return this.getIdTipoResponsabilidadeUsuario().equals(castedObj.getIdTipoResponsabilidadeUsuario());
		}
		else {
			return false;
		}
	}
	
	
}
