/*
 * Links an origin lot to a destination lot and to the stock movement that recorded the link.
 * Setters fire property-change events. The three-argument constructor also goes through the
 * setters, but no listener can be registered at that point. Equality and hashing depend only on
 * the id, so instances without an id match nothing but themselves.
 */
package com.renlera.estoque.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Vínculo entre um lote de origem e um lote de destino, registrado pelo movimento de entrada que o gerou.
 */
public class LoteRastreabilidade implements Serializable {

	/**
	 * While null, equals treats the instance as equal only to itself, and hashCode is 31.
	 */
	private Long idLoteRastreabilidade;
	private Lote loteOrigem;
	private Lote loteDestino;
	private MovimentoEstoque movimentoEstoque;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public LoteRastreabilidade() {
	}

	public LoteRastreabilidade(Lote loteOrigem, Lote loteDestino, MovimentoEstoque movimentoEstoque) {
		// Calling the setters keeps all assignments on the same path as later changes.
		setLoteOrigem(loteOrigem);
		setLoteDestino(loteDestino);
		setMovimentoEstoque(movimentoEstoque);
	}

	public Long getIdLoteRastreabilidade() {
		return idLoteRastreabilidade;
	}

	public void setIdLoteRastreabilidade(Long idLoteRastreabilidade) {
		Object oldValue = this.idLoteRastreabilidade;
		this.idLoteRastreabilidade = idLoteRastreabilidade;
		changeSupport.firePropertyChange("idLoteRastreabilidade", oldValue, idLoteRastreabilidade);
	}

	public Lote getLoteOrigem() {
		return loteOrigem;
	}

	public void setLoteOrigem(Lote loteOrigem) {
		Object oldValue = this.loteOrigem;
		this.loteOrigem = loteOrigem;
		changeSupport.firePropertyChange("loteOrigem", oldValue, loteOrigem);
	}

	public Lote getLoteDestino() {
		return loteDestino;
	}

	public void setLoteDestino(Lote loteDestino) {
		Object oldValue = this.loteDestino;
		this.loteDestino = loteDestino;
		changeSupport.firePropertyChange("loteDestino", oldValue, loteDestino);
	}

	public MovimentoEstoque getMovimentoEstoque() {
		return movimentoEstoque;
	}

	public void setMovimentoEstoque(MovimentoEstoque movimentoEstoque) {
		Object oldValue = this.movimentoEstoque;
		this.movimentoEstoque = movimentoEstoque;
		changeSupport.firePropertyChange("movimentoEstoque", oldValue, movimentoEstoque);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null id contributes 0, giving 31*1+0 = 31; an id of 5 gives 31+5 = 36.
		result = prime * result + ((getIdLoteRastreabilidade() == null) ? 0 : getIdLoteRastreabilidade().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof LoteRastreabilidade))
			return false;

		LoteRastreabilidade castedObj = (LoteRastreabilidade) o;
		// When either id is null the objects differ, even if they link the same lots and movement.
		// Assigning an id changes hashCode, so an instance stored in a hashed collection before
		// that point sits in the wrong bucket afterwards.
		if (getIdLoteRastreabilidade() != null && castedObj.getIdLoteRastreabilidade() != null) {
			return getIdLoteRastreabilidade().equals(castedObj.getIdLoteRastreabilidade());
		}

		return false;
	}

}
