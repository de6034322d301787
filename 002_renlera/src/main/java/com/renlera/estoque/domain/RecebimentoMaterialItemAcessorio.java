/*
 * One accessory product received with a receipt item, with two quantities and the user and time of
 * the last change. Every setter except setSeqComponent fires a property-change event. The back
 * reference to the owning item is set by RecebimentoMaterialItem.addAcessorio. Equality and
 * hashing depend only on the id.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Sequenciavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Acessório recebido junto com um item do recebimento de materiais.
 */
public class RecebimentoMaterialItemAcessorio implements Serializable, Sequenciavel {

	private Long idRecebimentoMaterialItemAcessorio;
	/**
	 * Owning item. addAcessorio on that item assigns it; a direct setAcessorios on the item does
	 * not.
	 */
	private RecebimentoMaterialItem recebimentoMaterialItem;
	/**
	 * The accessory is itself a Produto, separate from the product of the owning item.
	 */
	private Produto acessorio;
	private Double quantidadeA;
	private Double quantidadeB;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	/**
	 * Position required by Sequenciavel; its setter notifies no listener.
	 */
	private int seqComponent;

	/**
	 * Fires events with this accessory as the source.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Long getIdRecebimentoMaterialItemAcessorio() {
		return idRecebimentoMaterialItemAcessorio;
	}

	public void setIdRecebimentoMaterialItemAcessorio(Long idRecebimentoMaterialItemAcessorio) {
		Object oldValue = this.idRecebimentoMaterialItemAcessorio;
		this.idRecebimentoMaterialItemAcessorio = idRecebimentoMaterialItemAcessorio;
		changeSupport.firePropertyChange("idRecebimentoMaterialItemAcessorio", oldValue, idRecebimentoMaterialItemAcessorio);
	}

	public RecebimentoMaterialItem getRecebimentoMaterialItem() {
		return recebimentoMaterialItem;
	}

	public void setRecebimentoMaterialItem(RecebimentoMaterialItem recebimentoMaterialItem) {
		Object oldValue = this.recebimentoMaterialItem;
		this.recebimentoMaterialItem = recebimentoMaterialItem;
		changeSupport.firePropertyChange("recebimentoMaterialItem", oldValue, recebimentoMaterialItem);
	}

	public Produto getAcessorio() {
		return acessorio;
	}

	public void setAcessorio(Produto acessorio) {
		Object oldValue = this.acessorio;
		this.acessorio = acessorio;
		changeSupport.firePropertyChange("acessorio", oldValue, acessorio);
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

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		Object oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		Object oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
	}

	@Override
	public int getSeqComponent() {
		return seqComponent;
	}

	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null id gives 31*1+0 = 31; an id of 7 gives 38. Assigning an id therefore moves the
		// instance to another hash bucket.
		result = prime * result + ((getIdRecebimentoMaterialItemAcessorio() == null) ? 0 : getIdRecebimentoMaterialItemAcessorio().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof RecebimentoMaterialItemAcessorio))
			return false;

		RecebimentoMaterialItemAcessorio castedObj = (RecebimentoMaterialItemAcessorio) o;
		// If either side has no id, the result is false, so unsaved accessories with the same
		// product and quantities still differ.
		if (getIdRecebimentoMaterialItemAcessorio() != null && castedObj.getIdRecebimentoMaterialItemAcessorio() != null) {
			return getIdRecebimentoMaterialItemAcessorio().equals(castedObj.getIdRecebimentoMaterialItemAcessorio());
		}

		return false;
	}

}
