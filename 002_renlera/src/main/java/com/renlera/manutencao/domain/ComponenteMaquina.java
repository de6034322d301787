/*
 * Bean for one product entry on a machine, with two quantities, notes and audit fields, whose
 * setters report changes to registered PropertyChangeListeners. Identity rests only on
 * idComponenteMaquina: equals and hashCode ignore every other field, including the sequence number
 * kept for Sequenciavel.
 */
package com.renlera.manutencao.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.estoque.domain.Produto;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class ComponenteMaquina implements Serializable, Sequenciavel {

	private Integer idComponenteMaquina;
	private Maquina maquina;
	private Produto produto;
	private Double quantidadeA;
	private Double quantidadeB;
	private String observacoes;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	private int seqComponent;

	/**
	 * Per-instance listener registry. firePropertyChange sends nothing when the old and new values
	 * are equal and non-null, so setting quantidadeA to the same Double again notifies no one.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

		public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdComponenteMaquina() {
		return idComponenteMaquina;
	}

	public void setIdComponenteMaquina(Integer idComponenteMaquina) {
		this.idComponenteMaquina = idComponenteMaquina;
	}

	public Maquina getMaquina() {
		return maquina;
	}

	public void setMaquina(Maquina maquina) {
		Object oldValue = this.maquina;
		this.maquina = maquina;
		changeSupport.firePropertyChange("maquina", oldValue, maquina);
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		Object oldValue = this.produto;
		this.produto = produto;
		changeSupport.firePropertyChange("produto", oldValue, produto);
	}

	public Double getQuantidadeA() {
		return quantidadeA;
	}

	public void setQuantidadeA(Double quantidadeA) {
		Object oldValue = this.quantidadeA;
		this.quantidadeA = quantidadeA;
		changeSupport.firePropertyChange("quantidadeA", oldValue, quantidadeA);
	}

	public Double getQuantidadeB() {
		return quantidadeB;
	}

	public void setQuantidadeB(Double quantidadeB) {
		Object oldValue = this.quantidadeB;
		this.quantidadeB = quantidadeB;
		changeSupport.firePropertyChange("quantidadeB", oldValue, quantidadeB);
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		Object oldValue = this.observacoes;
		this.observacoes = observacoes;
		changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * The id, the audit fields and seqComponent change silently, so listeners only see maquina,
	 * produto, the two quantities and observacoes.
	 */
	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	@Override
	public int getSeqComponent() {
		return this.seqComponent;
	}

	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}

	@Override
	public int hashCode() {
		// Hashes the id alone so it agrees with equals. An id of 5 gives 31 * 1 + 5 = 36, and
		// every instance with a null id hashes to 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdComponenteMaquina() == null) ? 0 : getIdComponenteMaquina().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ComponenteMaquina))
			return false;
		ComponenteMaquina castedObj = (ComponenteMaquina) obj;
		// Two distinct instances without ids are never equal, even when all other fields match.
		// Unsaved components therefore stay separate in sets while sharing one hash bucket.
		if (getIdComponenteMaquina() == null || castedObj.getIdComponenteMaquina() == null) {
			return false;
		} else {
			return getIdComponenteMaquina().equals(castedObj.getIdComponenteMaquina());
		}
	}


}
