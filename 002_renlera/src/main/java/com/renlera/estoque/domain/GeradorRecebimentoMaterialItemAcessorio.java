/*
 * Holds one accessory line under a receipt item: the accessory product, two quantities, audit
 * fields and a back-reference to the owning GeradorRecebimentoMaterialItem. Every setter captures
 * the previous value, stores the new one and fires a property change through changeSupport, the
 * audit setters included. The back-reference is set by the item's addAcessorio, and identity rests
 * only on the accessory's own id, as in the item class.
 */
package com.renlera.estoque.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class
		GeradorRecebimentoMaterialItemAcessorio
		implements
			Serializable {

	private Integer idGeradorRecebimentoMaterialItemAcessorio;
	/**
	 * Back-reference to the owning item; setting it here does not add this accessory to the item's
	 * list, which only the item's addAcessorio does.
	 */
	private GeradorRecebimentoMaterialItem
			geradorRecebimentoMaterialItem;
	private Produto acessorio;
	private Double quantidadeA;
	private Double quantidadeB;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	private PropertyChangeSupport changeSupport =
		new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer
			getIdGeradorRecebimentoMaterialItemAcessorio() {
		return idGeradorRecebimentoMaterialItemAcessorio;
	}

	public void
			setIdGeradorRecebimentoMaterialItemAcessorio(
				Integer idGeradorRecebimentoMaterialItemAcessorio) {
		// Capturing the old value first lets listeners compare before and after; no event fires
		// when both are equal and non-null.
		Object oldValue = this.idGeradorRecebimentoMaterialItemAcessorio;
		this.idGeradorRecebimentoMaterialItemAcessorio =
			idGeradorRecebimentoMaterialItemAcessorio;
		changeSupport
			.firePropertyChange(
				"idGeradorRecebimentoMaterialItemAcessorio",
				oldValue, idGeradorRecebimentoMaterialItemAcessorio);
	}

	public GeradorRecebimentoMaterialItem
			getGeradorRecebimentoMaterialItem() {
		return geradorRecebimentoMaterialItem;
	}

	public void
			setGeradorRecebimentoMaterialItem(
				GeradorRecebimentoMaterialItem geradorRecebimentoMaterialItem) {
		Object oldValue = this.geradorRecebimentoMaterialItem;
		this.geradorRecebimentoMaterialItem =
			geradorRecebimentoMaterialItem;
		changeSupport.firePropertyChange("geradorRecebimentoMaterialItem",
			oldValue, geradorRecebimentoMaterialItem);
	}

	public Produto getAcessorio() {
		return acessorio;
	}

	public void setAcessorio(Produto acessorio) {
		Object oldValue = this.acessorio;
		this.acessorio = acessorio;
		changeSupport.firePropertyChange("acessorio", oldValue,
			acessorio);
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

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		// Unlike the item class, the audit fields here fire change events like any other property.
		Object oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		changeSupport.firePropertyChange("dtAlteracao", oldValue,
			dtAlteracao);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		Object oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		changeSupport.firePropertyChange("nmUsuarioAlteracao",
			oldValue, nmUsuarioAlteracao);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Id 12 hashes to 31 * 1 + 12 = 43; a null id hashes to 31, so all unsaved accessories
		// share one hash value.
		result =
			prime
				* result
				+ ((this.idGeradorRecebimentoMaterialItemAcessorio == null)
						? 0
						: this.idGeradorRecebimentoMaterialItemAcessorio
								.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof GeradorRecebimentoMaterialItemAcessorio))
			return false;
		GeradorRecebimentoMaterialItemAcessorio castedObj =
			(GeradorRecebimentoMaterialItemAcessorio) o;
		// A null id on either side means unequal, so an accessory not yet given an id compares
		// equal only to itself.
		if ((this.idGeradorRecebimentoMaterialItemAcessorio == null)
				|| (castedObj.idGeradorRecebimentoMaterialItemAcessorio == null)) {
			return false;
		} else {
			return this.idGeradorRecebimentoMaterialItemAcessorio
				.equals(castedObj.idGeradorRecebimentoMaterialItemAcessorio);
		}
	}
}
