/*
 * Holds one stock location: a code, a name, the owning company, an active or inactive status, and
 * the user and time of the last change. Every setter, including the id and the audit fields,
 * reports its change to the listeners on one shared PropertyChangeSupport, so a bound view sees
 * each edit. Identity for equals and hashCode rests on the id alone, while toString shows the code
 * and the name.
 */
package com.renlera.estoque.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Define o domínio da entidade Localização do Estoque
 */
public class LocalizacaoEstoque implements Serializable {
	
	/**
	 * One support object per instance. It fires only when the old and new values differ or either
	 * of them is null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/** Adiciona um {@link PropertyChangeListener} a esta classe. */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}
	
	/** Remove um {@link PropertyChangeListener} desta classe. */
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	/** Chave primária. */
	private Integer idLocalizacaoEstoque;
	public Integer getIdLocalizacaoEstoque() { return idLocalizacaoEstoque; }
	public void setIdLocalizacaoEstoque(Integer value) {
		Object oldValue = idLocalizacaoEstoque;
		idLocalizacaoEstoque = value;
		// Changing the id fires an event but also changes hashCode and equals, so an instance
		// already in a hash-based set stays filed under its old hash.
		changeSupport.firePropertyChange("idLocalizacaoEstoque", oldValue, value);
	}

	/** Codigo da localizcao no estoque */
	@LookupFilter(maxLenght = 10)
	private String cdLocalizacaoEstoque;
	public String getCdLocalizacaoEstoque() { return cdLocalizacaoEstoque; }
	public void setCdLocalizacaoEstoque(String value) {
		Object oldValue = cdLocalizacaoEstoque;
		cdLocalizacaoEstoque = value;
		changeSupport.firePropertyChange("cdLocalizacaoEstoque", oldValue, value);
	}

	/** Nome do item localizacao . */
	@LookupProperty(maxLenght = 200)
	private String nmLocalizacaoEstoque;
	public String getNmLocalizacaoEstoque() { return nmLocalizacaoEstoque; }
	public void setNmLocalizacaoEstoque(String value) {
		Object oldValue = nmLocalizacaoEstoque;
		nmLocalizacaoEstoque = value;
		changeSupport.firePropertyChange("nmLocalizacaoEstoque", oldValue, value);
	}

	/** Empresa */
	private Empresa empresa;
	public Empresa getEmpresa() { return empresa; }
	public void setEmpresa(Empresa value) {
		Object oldValue = empresa;
		empresa = value;
		changeSupport.firePropertyChange("empresa", oldValue, value);
	}

	/** Situação do item localizacao . */
	private AtivoInativo dmSituacao;
	public AtivoInativo getDmSituacao() { return dmSituacao; }
	public void setDmSituacao(AtivoInativo value) {
		Object oldValue = dmSituacao;
		dmSituacao = value;
		changeSupport.firePropertyChange("dmSituacao", oldValue, value);
	}
	
	/** Identifica se o item está ativo. */
	public boolean isAtiva() {
		// A null situação counts as inactive, since only the ATIVO constant returns true.
		return AtivoInativo.ATIVO == getDmSituacao();
	}
	
	/** Registro - informações sobre a alteração. */
	private Date dtAlteracao;
	public Date getDtAlteracao() { return dtAlteracao; }
	public void setDtAlteracao(Date value) {
		Object oldValue = dtAlteracao;
		dtAlteracao = value;
		// Unlike some other entities, the audit fields here also notify listeners whenever they
		// change.
		changeSupport.firePropertyChange("dtAlteracao", oldValue, value);
	}

	/** Registro - informações sobre a alteração. */
	private String nmUsuarioAlteracao;
	public String getNmUsuarioAlteracao() { return nmUsuarioAlteracao; }
	public void setNmUsuarioAlteracao(String value) {
		Object oldValue = nmUsuarioAlteracao;
		nmUsuarioAlteracao = value;
		changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, value);
	}
	
	/** Apresentação do objeto. */
	@Override
	public String toString() {
		// Unset fields appear as the text null, so a new instance shows "null - null".
		return  getCdLocalizacaoEstoque() + " - " +  getNmLocalizacaoEstoque();
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With no id the hash is 31, and with id 7 it is 31 + 7 = 38.
		result = prime * result + ((getIdLocalizacaoEstoque() == null) ? 0 : getIdLocalizacaoEstoque().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (!(o instanceof LocalizacaoEstoque)) return false;
		LocalizacaoEstoque castedObj = (LocalizacaoEstoque) o;
		// Two different instances without an id are never equal, even when their code and name
		// match.
		if (getIdLocalizacaoEstoque() == null || castedObj.getIdLocalizacaoEstoque() == null) return false;
		return (getIdLocalizacaoEstoque().equals((castedObj.getIdLocalizacaoEstoque())));
	}
	
}
