/*
 * Carries the data for one apontamento change: the apontamento to close, the one to open, and
 * either one funcionario or a list of them for the collective case. Every property except
 * nmUsuarioAlteracao is a bound bean property. Its setter fires a PropertyChangeEvent through one
 * shared PropertyChangeSupport, so screens bound to the DTO see each update. Only the list decides
 * which case applies, whatever funcionario holds.
 */
package com.renlera.apontamento.domain;

import com.renlera.rh.domain.Funcionario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.List;

/**
 * Troca de apontamento de um funcionário: encerra o apontamento aberto e abre o novo.
 * No apontamento coletivo a abertura é replicada para cada funcionário da lista.
 */
public class ApontamentoFuncionarioDTO implements Serializable {

	private Funcionario funcionario;
	/**
	 * Null and an empty list both mean the non-collective case.
	 */
	private List<Funcionario> funcionarios;
	private Apontamento apontamentoAbertura;
	private Apontamento apontamentoEncerramento;
	private String nmUsuarioAlteracao;

	/**
	 * firePropertyChange sends nothing when the old and new values are equal and non-null. Setting
	 * the same object twice therefore notifies listeners only once.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public ApontamentoFuncionarioDTO() {
		super();
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Funcionario getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(Funcionario funcionario) {
		Object oldValue = this.funcionario;
		this.funcionario = funcionario;
		changeSupport.firePropertyChange("funcionario", oldValue, funcionario);
	}

	public List<Funcionario> getFuncionarios() {
		return funcionarios;
	}

	public void setFuncionarios(List<Funcionario> funcionarios) {
		Object oldValue = this.funcionarios;
		this.funcionarios = funcionarios;
		changeSupport.firePropertyChange("funcionarios", oldValue, funcionarios);
	}

	/**
	 * O apontamento é coletivo quando informa a lista de funcionários.
	 */
	public boolean isApontamentoColetivo() {
		return funcionarios != null && !funcionarios.isEmpty();
	}

	public Apontamento getApontamentoAbertura() {
		return apontamentoAbertura;
	}

	public void setApontamentoAbertura(Apontamento apontamentoAbertura) {
		Object oldValue = this.apontamentoAbertura;
		this.apontamentoAbertura = apontamentoAbertura;
		changeSupport.firePropertyChange("apontamentoAbertura", oldValue, apontamentoAbertura);
	}

	public Apontamento getApontamentoEncerramento() {
		return apontamentoEncerramento;
	}

	public void setApontamentoEncerramento(Apontamento apontamentoEncerramento) {
		Object oldValue = this.apontamentoEncerramento;
		this.apontamentoEncerramento = apontamentoEncerramento;
		changeSupport.firePropertyChange("apontamentoEncerramento", oldValue, apontamentoEncerramento);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		// Plain assignment with no event, so bound listeners never hear of a change to this
		// property.
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}
}
