/*
 * Groups the schedule items for one Programacao, creating the item list on the first add.
 */
package com.renlera.pcp.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NecessidadeProgramacao implements Serializable{

    /**
     * Programações referente as necessidades
     */
    private final Programacao programacao;
    
	/**
	 * Necessidades relativas a esta programação
	 */
	private List<ItemNecessidadeProgramacao> necessidades;
	
	public NecessidadeProgramacao(Programacao programacao) {
		this.programacao = programacao;
	}
	
	public Programacao getProgramacao() {
		return programacao;
	}
	

	public List<ItemNecessidadeProgramacao> getNecessidades() {
		return necessidades;
	}

	/**
	 * Replaces the whole item list; getNecessidades returns null until this method or add has run.
	 */
	public void setOperacoes(List<ItemNecessidadeProgramacao> necessidades) {
		this.necessidades = necessidades;
	}
	
	/**
	 * Appends in call order and keeps duplicates, since the lazily created list is an ArrayList.
	 */
	public void add(ItemNecessidadeProgramacao ope){
		if(getNecessidades() == null){
			setOperacoes(new ArrayList<ItemNecessidadeProgramacao>());
		}
		getNecessidades().add(ope);
	}
}
