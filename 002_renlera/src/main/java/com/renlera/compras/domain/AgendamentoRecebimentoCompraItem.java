/*
 * Links one ItemRequisicaoCompraMaterial to an AgendamentoRecebimentoCompra. Every setter,
 * including the audit ones, fires a PropertyChangeEvent through the shared PropertyChangeSupport,
 * so bound screens see all changes. equals and hashCode use only id.
 */
package com.renlera.compras.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Item de requisição de compra cujo recebimento está previsto no agendamento.
 */
public class AgendamentoRecebimentoCompraItem implements Serializable {

	private Integer id;
	/**
	 * Back-reference to the owning agendamento. setAgendamento only assigns it and fires the
	 * event; it does not touch the agendamento itself.
	 */
	private AgendamentoRecebimentoCompra agendamento;
	private ItemRequisicaoCompraMaterial itemRequisicaoCompraMaterial;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	/**
	 * Sends nothing when old and new values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		Object oldValue = this.id;
		this.id = id;
		changeSupport.firePropertyChange("id", oldValue, id);
	}

	public AgendamentoRecebimentoCompra getAgendamento() {
		return agendamento;
	}

	public void setAgendamento(AgendamentoRecebimentoCompra agendamento) {
		Object oldValue = this.agendamento;
		this.agendamento = agendamento;
		changeSupport.firePropertyChange("agendamento", oldValue, agendamento);
	}

	public ItemRequisicaoCompraMaterial getItemRequisicaoCompraMaterial() {
		return itemRequisicaoCompraMaterial;
	}

	public void setItemRequisicaoCompraMaterial(ItemRequisicaoCompraMaterial itemRequisicaoCompraMaterial) {
		Object oldValue = this.itemRequisicaoCompraMaterial;
		this.itemRequisicaoCompraMaterial = itemRequisicaoCompraMaterial;
		changeSupport.firePropertyChange("itemRequisicaoCompraMaterial", oldValue, itemRequisicaoCompraMaterial);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		Object oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		// Unlike most beans here, the audit setters also notify listeners.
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
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null id the hash is 31 for every instance, so unsaved items all land in the same
		// bucket of a hash-based set.
		result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof AgendamentoRecebimentoCompraItem))
			return false;

		AgendamentoRecebimentoCompraItem castedObj = (AgendamentoRecebimentoCompraItem) o;
		// Both ids must be set for a comparison; otherwise the result is false unless the identity
		// check above already matched.
		if (getId() != null && castedObj.getId() != null) {
			return getId().equals(castedObj.getId());
		}

		return false;
	}

}
