/*
 * Holds a maintenance activity's operations and a flag saying whether a machine is required, on
 * top of the inherited activity data. Both setters report changes through the changeSupport
 * inherited from Atividade, so listeners see the list being replaced but not items being added to
 * or removed from it.
 */
package com.renlera.manutencao.domain;

import com.renlera.apontamento.domain.Atividade;
import com.renlera.enums.SimNao;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class AtividadeManutencao extends Atividade {
	private List<OperacaoManutencao> operacoes;
	private SimNao dmMaquinaObrigatoria;

	public List<OperacaoManutencao> getOperacoes() {
		return operacoes;
	}

	public void setOperacoes(List<OperacaoManutencao> operacoes) {
		Object oldValue = this.operacoes;
		this.operacoes = operacoes;
		changeSupport.firePropertyChange("operacoes", oldValue, operacoes);
	}

	/**
	 * Null arguments are ignored. A missing list is created through setOperacoes, which fires one
	 * change event for the new empty list and none for the add that follows.
	 */
	public void addOperacao(OperacaoManutencao operacao) {
		if (operacao == null) {
			return;
		}
		if (getOperacoes() == null) {
			setOperacoes(new ArrayList<OperacaoManutencao>());
		}
		getOperacoes().add(operacao);
	}

	public void remove(OperacaoManutencao operacao) {
		getOperacoes().remove(operacao);
	}

	public boolean hasOperacoes() {
		return CollectionUtils.isNotEmpty(getOperacoes());
	}

	/**
	 * Only SIM returns true; NAO and a null flag both read as not required.
	 */
	public boolean isMaquinaObrigatoria() {
		return SimNao.SIM == getDmMaquinaObrigatoria();
	}

	public SimNao getDmMaquinaObrigatoria() {
		return dmMaquinaObrigatoria;
	}

	public void setDmMaquinaObrigatoria(SimNao dmMaquinaObrigatoria) {
		Object oldValue = this.dmMaquinaObrigatoria;
		this.dmMaquinaObrigatoria = dmMaquinaObrigatoria;
		changeSupport.firePropertyChange("dmMaquinaObrigatoria", oldValue, dmMaquinaObrigatoria);
	}

}
