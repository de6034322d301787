/*
 * Represents a system user as a bean whose setters notify registered PropertyChangeListeners, with
 * equals and hashCode based on idUsuario and natural ordering by nmUsuario. It also owns a lazily
 * created list of PreferenciaUsuario objects. add links each preference back to this user,
 * getPreferencia and getAtalhos filter the list, and updatePreferencias merges an incoming list
 * into it by property name before dropping stored entries the incoming list does not contain. The
 * group list is only stored and returned.
 */
package com.renlera.sistema.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class Usuario implements Serializable, Comparable<Usuario> {
	
	@LookupFilter(maxLenght=10)
	private Integer		idUsuario;
	@LookupProperty(maxLenght=20)
	private String		nmUsuario;
	private Integer		senha;
	private AtivoInativo	dmSituacao;
	private SimNao		dmSuperUsuario;
	private String		email;
	private Integer		nivelUsuarioSistemaLegado;
	private String		senhaSistemaLegado;	
	private Date 		dtAlteracao;
	private String 		nmUsuarioAlteracao;
	private List<GrupoUsuario> grupos;	
	private List<PreferenciaUsuario> preferencias;	
	
	//*****************************************
	//BEGIN: CÓDIGO PADRÃO DE GERENCIAMENTO DE PROPERTIES
	//*****************************************
	/**
	 * Padrão de gerenciamento de notificação de eventos de alteração
	 * de valor das propriedades.
	 *
	 */
	private PropertyChangeSupport changeSupport=new PropertyChangeSupport(this);
	/**
	 * Listeners receive events from the setters. Changes made through the returned lists, such as
	 * add or remove on the preferences, fire no event.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		changeSupport.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		changeSupport.removePropertyChangeListener(l);
	}
	
	
	public Integer getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Integer idUsuario) {
		Object oldvalue = this.idUsuario;
		this.idUsuario = idUsuario;
		changeSupport.firePropertyChange("idUsuario", oldvalue, idUsuario);	
	}

	public String getNmUsuario() {
		return nmUsuario;
	}

	public void setNmUsuario(String nmUsuario) {
		Object oldvalue = this.nmUsuario;
		this.nmUsuario = nmUsuario;
		changeSupport.firePropertyChange("nmUsuario", oldvalue, nmUsuario);		
	}

	public Integer getSenha() {
		return senha;
	}

	public void setSenha(Integer senha) {
		Object oldvalue = this.senha;
		this.senha = senha;
		changeSupport.firePropertyChange("senha", oldvalue, senha);		
	}

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		Object oldvalue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldvalue, dmSituacao);		
	}

	public SimNao getDmSuperUsuario() {
		return dmSuperUsuario;
	}

	public void setDmSuperUsuario(SimNao dmSuperUsuario) {
		Object oldvalue = this.dmSuperUsuario;
		this.dmSuperUsuario = dmSuperUsuario;
		changeSupport.firePropertyChange("dmSuperUsuario", oldvalue, dmSuperUsuario);		
	}
	
	/**
	 * 
	 * @return true se o valor do indicador de super usuario estiver configurado para SIM.
	 */
	public boolean isSuperUsuario() {
		// Compares the enum by identity, so a null indicator yields false.
		return SimNao.SIM == getDmSuperUsuario();
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		Object oldvalue = this.email;
		this.email = email;
		changeSupport.firePropertyChange("email", oldvalue, email);				
	}

	public Integer getNivelUsuarioSistemaLegado() {
		return nivelUsuarioSistemaLegado;
	}

	public void setNivelUsuarioSistemaLegado(Integer nivelUsuarioSistemaLegado) {
		Object oldvalue = this.nivelUsuarioSistemaLegado;
		this.nivelUsuarioSistemaLegado = nivelUsuarioSistemaLegado;
		changeSupport.firePropertyChange("nivelUsuarioSistemaLegado", oldvalue, nivelUsuarioSistemaLegado);		
	}

	public String getSenhaSistemaLegado() {
		return senhaSistemaLegado;
	}

	public void setSenhaSistemaLegado(String senhaSistemaLegado) {
		Object oldvalue = this.senhaSistemaLegado;
		this.senhaSistemaLegado = senhaSistemaLegado;
		changeSupport.firePropertyChange("senhaSistemaLegado", oldvalue, senhaSistemaLegado);				
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		Object oldvalue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		changeSupport.firePropertyChange("dtAlteracao", oldvalue, dtAlteracao);		
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		Object oldvalue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		changeSupport.firePropertyChange("nmUsuarioAlteracao", oldvalue, nmUsuarioAlteracao);				
	}
	
	public List<GrupoUsuario> getGrupos() {
		return grupos;
	}

	public void setGrupos(List<GrupoUsuario> grupos) {
		Object oldvalue = this.grupos;
		this.grupos = grupos;
		changeSupport.firePropertyChange("grupos", oldvalue, grupos);		
	}

	public List<PreferenciaUsuario> getPreferencias() {
		return preferencias;
	}

	public void setPreferencias(List<PreferenciaUsuario> preferencias) {
		Object oldvalue = this.preferencias;
		this.preferencias = preferencias;
		changeSupport.firePropertyChange("preferencias", oldvalue, preferencias);		
	}
	
	public void add(PreferenciaUsuario novaPreferencia) {
		// The list is created through the setter, so listeners see a "preferencias" event only on
		// this first creation.
		if (getPreferencias() == null) {
			setPreferencias(new ArrayList<PreferenciaUsuario>());
		}
		getPreferencias().add(novaPreferencia);
		// Sets the back reference after the list insert. A null argument is added to the list and
		// then throws NullPointerException here.
		novaPreferencia.setUsuario(this);
	}
	
	public PreferenciaUsuario getPreferencia(String nmPropriedade) {
		if (getPreferencias() == null) {
			return null;
		}
		// Linear search that returns the first preference whose name equals the argument. A null
		// list or no match gives null.
		for (PreferenciaUsuario preferenciaUsuario : getPreferencias()) {
			if (preferenciaUsuario.getNmPropriedade().equals(nmPropriedade)) {
				return preferenciaUsuario ;
			}
		}
		return null;
	}
	public boolean hasPreferencias() {
		// Returns false both when the list was never created and when it is empty.
		return CollectionUtils.isNotEmpty(getPreferencias());
	}
	
	public void remove(PreferenciaUsuario preferenciaUsuario) {
		// Expects the list to exist; before any preference has been added this throws
		// NullPointerException.
		getPreferencias().remove(preferenciaUsuario);
	}
	/**
	 * Remove todas as preferências do usuário.
	 */
	public void clearPreferencias() {
		// Empties the list in place and keeps the same instance, so no property-change event
		// fires.
		if (getPreferencias() != null) {
			getPreferencias().clear();
		}
	}
	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Same scheme as equals: a null id hashes to 31, otherwise the result is 31 plus the
		// Integer hash, so id 7 gives 38.
		result = prime
				* result
				+ ((getIdUsuario() == null) ? 0 : getIdUsuario().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;

		if (!(o instanceof Usuario))
			return false;

		Usuario castedObj = (Usuario) o;

		// A user whose id is null is unequal to every other instance, so only its own reference
		// matches it in collections.
		if (this.getIdUsuario() != null
				&& castedObj.getIdUsuario() != null) {
			return this.getIdUsuario().equals(castedObj.getIdUsuario());
		}
		else {
			return false;
		}
	}


	@Override
	public String toString() {
		return getNmUsuario();
	}
	@Override
	public int compareTo(Usuario other) {
		// Orders by name with String.compareTo, which is case-sensitive. A null name on either
		// side throws NullPointerException. This ordering can disagree with equals, which looks
		// only at the id.
		return getNmUsuario().compareTo(other.getNmUsuario());
	}
	
	/**
	 * 
	 * @return as preferências do usuário que são atalho para menus.
	 */
	public List<PreferenciaUsuario> getAtalhos() {
		// Always returns a new list, empty when there are no preferences, so callers may modify it
		// without touching the stored list.
		List<PreferenciaUsuario> atalhos = new ArrayList<PreferenciaUsuario>();
		if (getPreferencias() == null) {
			return atalhos;
		}
		for (PreferenciaUsuario preferenciaUsuario : getPreferencias()) {
			if (preferenciaUsuario.isAtalho()) {
				atalhos.add(preferenciaUsuario);
			}
		}
		return atalhos;
	}
	/**
	 * Atualiza as preferências do usuário.
	 * A chave da propriedade é usada para buscar o registro, e não a instância.
	 */
	public void updatePreferencias(List<PreferenciaUsuario> novasPreferencias) {
		// First phase, by name: an existing preference with the same nmPropriedade gets only its
		// value copied, and an unknown name adds the incoming instance itself. For example, stored
		// a=1 merged with new a=5 and c=3 leaves a=5 on the stored object and appends the new c
		// object.
		for (PreferenciaUsuario novaPreferencia : novasPreferencias) {
			PreferenciaUsuario storedPreferencia = getPreferencia(novaPreferencia.getNmPropriedade());
			if (storedPreferencia == null) {
				add(novaPreferencia);
			} else {
				storedPreferencia.setVlPropriedade(novaPreferencia.getVlPropriedade());
			}			
		}
		// The list is still null only when the incoming list was empty and no list existed,
		// because any add above creates it.
		if (getPreferencias() == null) {
			return;
		}
		// Second phase: collects the entries first and removes them afterwards, because removing
		// while iterating the same list would throw ConcurrentModificationException. Membership is
		// tested with PreferenciaUsuario.equals against the incoming list. An empty incoming list
		// therefore removes every stored preference, and a stored entry updated in the first phase
		// survives only if that equals matches it to an incoming one.
		List<PreferenciaUsuario> excluir = new ArrayList<PreferenciaUsuario>();
		for (PreferenciaUsuario preferencia : getPreferencias()) {
			if (!novasPreferencias.contains(preferencia)) {
				excluir.add(preferencia);
			}
		}
		getPreferencias().removeAll(excluir);
	}
}
