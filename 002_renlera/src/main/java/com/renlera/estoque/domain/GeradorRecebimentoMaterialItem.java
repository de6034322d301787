/*
 * Holds one item of a material receipt: a product, its manufacturing and expiry dates, two
 * quantities, a lot, a selection flag and a list of accessory entries. Most setters record the old
 * value, store the new one and then fire a PropertyChangeEvent through the shared changeSupport,
 * so listeners registered with addPropertyChangeListener see each change; the audit setters for
 * dtAlteracao and nmUsuarioAlteracao store without firing. addAcessorio keeps both sides of the
 * item-accessory link in step, and equality and hashing rest only on the id.
 */
package com.renlera.estoque.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;

public class GeradorRecebimentoMaterialItem
		implements
			Serializable {

	private Integer idGeradorRecebimentoMaterialItem;
	private Produto produto;
	private LocalDate dtFabricacao;
	private LocalDate dtValidade;
	private Double quantidadeA;
	private Double quantidadeB;
	private Lote lote;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	private List<GeradorRecebimentoMaterialItemAcessorio> acessorios;
	private boolean selected;

	/**
	 * Shared by every firing setter; PropertyChangeSupport skips the event when old and new values
	 * are equal and non-null, so setting the same value twice notifies listeners only once.
	 */
	private PropertyChangeSupport changeSupport =
		new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdGeradorRecebimentoMaterialItem() {
		return idGeradorRecebimentoMaterialItem;
	}

	public void setIdGeradorRecebimentoMaterialItem(
		Integer idGeradorRecebimentoMaterialItem) {
		// The old value is read before the assignment so the event carries both before and after;
		// swapping these lines would report the new value twice.
		Object oldValue = this.idGeradorRecebimentoMaterialItem;
		this.idGeradorRecebimentoMaterialItem =
			idGeradorRecebimentoMaterialItem;
		changeSupport.firePropertyChange(
			"idGeradorRecebimentoMaterialItem",
			oldValue, idGeradorRecebimentoMaterialItem);
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		Object oldValue = this.produto;
		this.produto = produto;
		changeSupport.firePropertyChange("produto", oldValue, produto);
	}

	public LocalDate getDtFabricacao() {
		return dtFabricacao;
	}

	public void setDtFabricacao(LocalDate dtFabricacao) {
		Object oldValue = this.dtFabricacao;
		this.dtFabricacao = dtFabricacao;
		changeSupport.firePropertyChange("dtFabricacao", oldValue,
			dtFabricacao);
	}

	public LocalDate getDtValidade() {
		return dtValidade;
	}

	public void setDtValidade(LocalDate dtValidade) {
		Object oldValue = this.dtValidade;
		this.dtValidade = dtValidade;
		changeSupport.firePropertyChange("dtValidade", oldValue,
			dtValidade);
	}

	public Double getQuantidadeA() {
		return quantidadeA;
	}

	public void setQuantidadeA(Double quantidadeA) {
		Object oldValue = this.quantidadeA;
		this.quantidadeA = quantidadeA;
		changeSupport.firePropertyChange("quantidadeA", oldValue,
			quantidadeA);
	}

	public Double getQuantidadeB() {
		return quantidadeB;
	}

	public void setQuantidadeB(Double quantidadeB) {
		Object oldValue = this.quantidadeB;
		this.quantidadeB = quantidadeB;
		changeSupport.firePropertyChange("quantidadeB", oldValue,
			quantidadeB);
	}

	public Lote getLote() {
		return lote;
	}

	public void setLote(Lote lote) {
		Object oldValue = this.lote;
		this.lote = lote;
		changeSupport.firePropertyChange("lote", oldValue, lote);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		// Stores without firing an event, so bound listeners are not told about changes to the
		// audit fields.
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		// The boolean is boxed to Boolean here, and firePropertyChange then fires only when the
		// flag actually flips, for example from false to true.
		Object oldValue = this.selected;
		this.selected = selected;
		changeSupport
			.firePropertyChange("selected", oldValue, selected);
	}

	public List<GeradorRecebimentoMaterialItemAcessorio>
			getAcessorios() {
		return acessorios;
	}

	public void setAcessorios(
		List<GeradorRecebimentoMaterialItemAcessorio> acessorios) {
		Object oldValue = this.acessorios;
		this.acessorios = acessorios;
		changeSupport.firePropertyChange("acessorios", oldValue,
			acessorios);
	}

	public void
			addAcessorio(
				GeradorRecebimentoMaterialItemAcessorio geradorAcessorio) {
		// Null input is ignored rather than added, so this method never puts a null entry in the
		// list.
		if (geradorAcessorio == null) {
			return;
		}
		// The list is created lazily through the setter, which fires an acessorios event with old
		// value null; an existing list is reused and duplicates are not checked.
		if (getAcessorios() == null) {
			setAcessorios(new ArrayList<GeradorRecebimentoMaterialItemAcessorio>());
		}
		getAcessorios().add(geradorAcessorio);
		// The back-reference is set after adding, so the accessory points at this item; that call
		// fires its own change event on the accessory.
		geradorAcessorio.setGeradorRecebimentoMaterialItem(this);
	}

	/**
	 * CollectionUtils.isNotEmpty returns false both for a null list and for an empty one.
	 */
	public boolean hasAcessorios() {
		return CollectionUtils.isNotEmpty(getAcessorios());
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on the id, matching equals: id 7 gives 31 * 1 + 7 = 38, and a null
		// id gives 31.
		result =
			prime
				* result
				+ ((this.idGeradorRecebimentoMaterialItem == null)
						? 0
						: this.idGeradorRecebimentoMaterialItem
								.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof GeradorRecebimentoMaterialItem))
			return false;
		GeradorRecebimentoMaterialItem castedObj =
			(GeradorRecebimentoMaterialItem) o;
		// When either id is null the objects are unequal unless they are the same instance,
		// already caught by the identity check, so two unsaved items are always distinct.
		if ((this.idGeradorRecebimentoMaterialItem == null)
				|| (castedObj.idGeradorRecebimentoMaterialItem == null)) {
			return false;
		} else {
			return this.idGeradorRecebimentoMaterialItem
				.equals(castedObj.idGeradorRecebimentoMaterialItem);
		}
	}
}
