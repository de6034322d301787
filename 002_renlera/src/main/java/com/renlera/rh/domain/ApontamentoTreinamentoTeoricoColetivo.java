/*
 * Holds one collective theoretical-training entry: a Treinamento, the list of Funcionario it
 * applies to, a flag for closing bookings, and the name of the user who last changed it.
 * setTreinamento and setFuncionarios notify bound listeners through the shared changeSupport.
 * addFuncionario and checkFuncionario work on the list in place, so they raise no event of their
 * own except when addFuncionario has to create the list.
 */
package com.renlera.rh.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class ApontamentoTreinamentoTeoricoColetivo implements Serializable {
	
	private Treinamento treinamento;
	private List<Funcionario> funcionarios;
	private boolean encerrarAgendamentos;
	private String nmUsuarioAlteracao;

    /**
     * Listeners registered here receive events only from setTreinamento and setFuncionarios; the
     * flag and user-name setters change state without notifying anyone.
     */
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }
    
	public Treinamento getTreinamento() {
		return treinamento;
	}

	public void setTreinamento(Treinamento treinamento) {
		Treinamento oldValue = this.treinamento;
		this.treinamento = treinamento;
		changeSupport.firePropertyChange("treinamento",oldValue,treinamento);
	}

	public List<Funcionario> getFuncionarios() {
		return funcionarios;
	}

	public void setFuncionarios(List<Funcionario> funcionarios) {
		List<Funcionario> oldValue = this.funcionarios;
		this.funcionarios = funcionarios;
		changeSupport.firePropertyChange("funcionarios",oldValue,funcionarios);
	}
	
	/**
	 * Marks only the first list element that equals the argument as selected, then stops. A null
	 * or empty list, or no match, leaves everything unchanged.
	 */
	public void checkFuncionario(Funcionario funcionario) {
		if (CollectionUtils.isEmpty(getFuncionarios())) {
			return;
		}
		for (Funcionario f : getFuncionarios()) {
			if (f.equals(funcionario)) {
				f.setSelected(true);
				return;
			}
		}
	}
	
	/**
	 * A null list is first replaced through setFuncionarios, so listeners see one "funcionarios"
	 * event from null to the new empty list; the add itself fires nothing.
	 */
	public void addFuncionario(Funcionario funcionario) {
		if (getFuncionarios() == null) {
			setFuncionarios(new ArrayList<Funcionario>());
		}
		getFuncionarios().add(funcionario);
	}

	public boolean isEncerrarAgendamentos() {
		return encerrarAgendamentos;
	}

	public void setEncerrarAgendamentos(boolean encerrarAgendamentos) {
		this.encerrarAgendamentos = encerrarAgendamentos;
	}

	/**
	 * @return the nmUsuarioAlteracao
	 */
	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	/**
	 * @param nmUsuarioAlteracao the nmUsuarioAlteracao to set
	 */
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}
	
}
