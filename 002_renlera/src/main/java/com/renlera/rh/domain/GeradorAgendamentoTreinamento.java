/*
 * Holds the inputs for generating training schedules: a company, an employee, a training and the
 * accumulated list of AgendamentoTreinamento. It is a JavaBean whose setters send
 * PropertyChangeEvents through one shared PropertyChangeSupport. add and addAll create the list
 * lazily through setAgendamentos, so listeners get one "agendamentos" event when the list is
 * created but none when items are added later. getOperacoes reads the accumulated items and
 * returns their non-null Operacao values.
 */
package com.renlera.rh.domain;

import com.renlera.apontamento.domain.Operacao;
import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class GeradorAgendamentoTreinamento implements Serializable{

	private Empresa empresa;
	private Funcionario funcionario;
	private Treinamento treinamento;
	private List<AgendamentoTreinamento> agendamentos;
	
	/**
	 * Shared by every setter in this class; each registered listener receives the property name,
	 * the old value and the new value.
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

	public Funcionario getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(Funcionario funcionario) {
		Object oldValue = this.funcionario;
		this.funcionario = funcionario;
		changeSupport.firePropertyChange("funcionario", oldValue, funcionario);
	}

	public Treinamento getTreinamento() {
		return treinamento;
	}

	public void setTreinamento(Treinamento treinamento) {
		Object oldValue = this.treinamento;
		this.treinamento = treinamento;
		changeSupport.firePropertyChange("treinamento", oldValue, treinamento);
	}

	public List<AgendamentoTreinamento> getAgendamentos() {
		return agendamentos;
	}

	public void setAgendamentos(List<AgendamentoTreinamento> agendamentos) {
		Object oldValue = this.agendamentos;
		this.agendamentos = agendamentos;
		changeSupport.firePropertyChange("agendamentos", oldValue, agendamentos);
	}
	
	public void add(AgendamentoTreinamento agendamento) {
		// The list is created through the setter, so the "agendamentos" event fires once with a
		// null old value; later additions change the same list and fire no event.
		if (this.getAgendamentos() == null) this.setAgendamentos(new ArrayList<AgendamentoTreinamento>());
		
		this.getAgendamentos().add(agendamento);
	}
	
	public void addAll(List<AgendamentoTreinamento> agendamentos) {
		// A null argument is ignored; an empty list still creates the backing list.
		if (agendamentos == null) return;
		if (this.getAgendamentos() == null) this.setAgendamentos(new ArrayList<AgendamentoTreinamento>());
		
		this.getAgendamentos().addAll(agendamentos);
	}
	
	public List<Operacao> getOperacoes() {
		List<Operacao> result = new ArrayList<Operacao>();
		// A null or empty list gives a new empty list, never null.
		if (CollectionUtils.isEmpty(this.getAgendamentos())) return result;
		
		for (AgendamentoTreinamento agendamento: this.getAgendamentos()) {
			// Items without an Operacao are skipped, and duplicates are kept, so two items sharing
			// one Operacao add it twice.
			if (agendamento.getOperacao() == null) continue;
			result.add(agendamento.getOperacao());
		}
		
		return result;
	}

}
