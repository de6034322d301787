/*
 * Ties one Funcionario to a ProgramacaoAgendaFuncionario with an order number, and every setter
 * except the identity methods fires a property change event. ProgramacaoAgendaFuncionario creates
 * these entries while synchronizing, finds them by employee and copies each agenda item's sequence
 * into them. Equality and hashing rest only on the id.
 */
package com.renlera.pcp.domain;

import com.renlera.rh.domain.Funcionario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class ProgramacaoFuncionario implements Serializable {
	private Integer idProgramacaoFuncionario;
	private ProgramacaoAgendaFuncionario programacaoAgendaFuncionario;
	private Funcionario funcionario;
	private Integer sequencia;
	/**
	 * Protected, so subclasses can fire their own events through the same listener list.
	 */
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdProgramacaoFuncionario() {
		return idProgramacaoFuncionario;
	}

	public void setIdProgramacaoFuncionario(Integer idProgramacaoFuncionario) {
		Object oldValue = this.idProgramacaoFuncionario;
		this.idProgramacaoFuncionario = idProgramacaoFuncionario;
		this.changeSupport.firePropertyChange("idProgramacaoFuncionario",
				oldValue, idProgramacaoFuncionario);
	}

	public ProgramacaoAgendaFuncionario getProgramacaoAgendaFuncionario() {
		return programacaoAgendaFuncionario;
	}

	public void setProgramacaoAgendaFuncionario(
			ProgramacaoAgendaFuncionario programacaoAgendaFuncionario) {
		Object oldValue = this.programacaoAgendaFuncionario;
		this.programacaoAgendaFuncionario = programacaoAgendaFuncionario;
		this.changeSupport.firePropertyChange("programacaoAgendaFuncionario",
				oldValue, programacaoAgendaFuncionario);
	}

	public Funcionario getFuncionario() {
		return funcionario;
	}

	/**
	 * ProgramacaoAgendaFuncionario compares this value with Funcionario.equals when it looks up
	 * and prunes entries.
	 */
	public void setFuncionario(Funcionario funcionario) {
		Object oldValue = this.funcionario;
		this.funcionario = funcionario;
		this.changeSupport
				.firePropertyChange("funcionario", oldValue, funcionario);
	}

	public Integer getSequencia() {
		return sequencia;
	}

	/**
	 * Filled from the agenda item's sequence on each synchronization, replacing any earlier value.
	 */
	public void setSequencia(Integer sequencia) {
		Object oldValue = this.sequencia;
		this.sequencia = sequencia;
		this.changeSupport
				.firePropertyChange("sequencia", oldValue, sequencia);
	}

	/**
	 * Consistent with equals; instances without an id all hash to 31.
	 */
	public int hashCode() {
		int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((getIdProgramacaoFuncionario() == null) ? 0
						: getIdProgramacaoFuncionario().hashCode());
		return result;
	}

	/**
	 * Entries not yet saved compare equal only to themselves, so two new entries for the same
	 * employee remain distinct.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof ProgramacaoFuncionario)) {
			return false;
		}

		ProgramacaoFuncionario castedObj = (ProgramacaoFuncionario) o;
		if ((getIdProgramacaoFuncionario() != null)
				&& (castedObj.getIdProgramacaoFuncionario() != null)) {
			return getIdProgramacaoFuncionario().equals(
					castedObj.getIdProgramacaoFuncionario());
		}
		return false;
	}
}
