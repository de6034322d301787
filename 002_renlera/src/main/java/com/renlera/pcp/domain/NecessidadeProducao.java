/*
 * Holds one production need: a product and its A and B quantities within a Programacao, plus audit
 * fields and a seqComponent position. The setters for programacao, produto and the quantities fire
 * property change events for bound listeners, while the id, audit and seqComponent setters do not.
 * As Arredondavel it exposes its product and quantities, and MovimentoNecessidadeProducao reads
 * its product through getProduto. Equality and hashing rest on the id alone.
 */
package com.renlera.pcp.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.service.Arredondavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class NecessidadeProducao implements Serializable,Sequenciavel,Arredondavel {

	private Integer idNecessidadeProducao;
	
	private Programacao programacao;
	private Produto produto;
	private Double quantidadeA;
	private Double quantidadeB;
	
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	/**
	 * Position kept for the Sequenciavel contract; being a primitive int it starts at 0, and its
	 * setter fires no event.
	 */
	private int seqComponent;
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	
	
	public NecessidadeProducao() {
		super();
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public Integer getIdNecessidadeProducao() {
		return idNecessidadeProducao;
	}

	public void setIdNecessidadeProducao(Integer idNecessidadeProducao) {
		this.idNecessidadeProducao = idNecessidadeProducao;
	}

	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao programacao) {
		Object oldValue = this.programacao;
		this.programacao = programacao;
		changeSupport.firePropertyChange("programacao", oldValue, programacao);
	
	}
	/**
	 * MovimentoNecessidadeProducao reads its unit decimal places from the product returned here,
	 * so a null product breaks its balance calculations.
	 */
	@Override
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		Object oldValue = this.produto;
		this.produto = produto;
		changeSupport.firePropertyChange("produto", oldValue, produto);
	
	}

	@Override
	public Double getQuantidadeA() {
		return quantidadeA;
	}

	@Override
	public void setQuantidadeA(Double quantidadeA) {
		Object oldValue = this.quantidadeA;
		this.quantidadeA = quantidadeA;
		changeSupport.firePropertyChange("quantidadeA", oldValue, quantidadeA);
	
	}
	
	
	@Override
	public Double getQuantidadeB() {
		return quantidadeB;
	}

	@Override
	public void setQuantidadeB(Double quantidadeB) {
		Object oldValue = this.quantidadeB;
		this.quantidadeB = quantidadeB;
		changeSupport.firePropertyChange("quantidadeB", oldValue, quantidadeB);
	
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}
	
	/**
	 * Only the id feeds the hash, so an unsaved need hashes to 31 and changing the product or
	 * quantities never changes the hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((getIdNecessidadeProducao() == null) ? 0
						: getIdNecessidadeProducao().hashCode());
		return result;
	}

	@Override
	public int getSeqComponent() {
		return seqComponent;
	}
	
	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}

	/**
	 * Equal only when both ids are non-null and match, so two unsaved needs are unequal unless
	 * they are the same reference.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		if (o == null) {
			return false;
		}

		if (!(o instanceof NecessidadeProducao)) {
			return false;
		}

		NecessidadeProducao castedObj = (NecessidadeProducao) o;

		if (getIdNecessidadeProducao() != null
				&& castedObj.getIdNecessidadeProducao() != null) {
			return getIdNecessidadeProducao()
					.equals(castedObj.getIdNecessidadeProducao());
		}

		return false;

	}

}
