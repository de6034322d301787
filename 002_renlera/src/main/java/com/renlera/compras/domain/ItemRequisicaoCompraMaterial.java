/*
 * Holds one line item of a material purchase requisition: its owning requisition, a product or
 * free-text product, two quantity/unit pairs with their received amounts, a deadline date and
 * time, a delivery date, a purchase order number, a status, a supplier and an approval. Most
 * setters capture the old value, assign the new one and fire a PropertyChangeEvent named after the
 * field through one shared PropertyChangeSupport, so registered listeners see each edit. The audit
 * fields, seqComponent and agendamentoRealizado are assigned without notification. Equality and
 * hashing rest on the database id alone, ordering rests on sqItem, and getDtHrLimite merges the
 * deadline date and time into one value.
 */
package com.renlera.compras.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.manutencao.domain.Maquina;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

/**
 * Sequenciavel supplies the seqComponent accessors, and Comparable orders items by sqItem. That
 * ordering is independent of equals, which looks only at the id.
 */
public class ItemRequisicaoCompraMaterial implements Serializable, Comparable<ItemRequisicaoCompraMaterial>, Sequenciavel {

	private Integer idItemRequisicaoCompraMaterial;
	private RequisicaoCompraMaterial requisicaoCompraMaterial;
	private Integer sqItem;
	private Integer nrItem;
	private Maquina maquina;
	private Produto produto;
	private String txProduto;
	private Double quantidadeA;
	private Double quantidadeRecebidaA;
	private UnidadeMedida unidadeMedidaA;
	private Double quantidadeB;
	private Double quantidadeRecebidaB;
	private UnidadeMedida unidadeMedidaB;
	private LocalDate dtLimite;
	private LocalTime hrLimite;
	private LocalDate dtEntrega;
	private String nrOrdemCompra;
	private SituacaoItemRequisicaoCompraMaterial dmSituacao;
	private ClienteFornecedor fornecedor;
	private String txFornecedor;
	private String txObservacoes;
	private AprovacaoCompraMaterial aprovacao;
	private SimNao dmPossuiAgendamento;

	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	private int seqComponent;
	private boolean agendamentoRealizado;

	/**
	 * One support object per item, with the item as the event source; every firing setter below
	 * goes through it.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * A listener added here receives an event from every setter that calls firePropertyChange.
	 * PropertyChangeSupport suppresses the event when the old and new values are equal and
	 * non-null, so re-setting the same value is silent.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdItemRequisicaoCompraMaterial() {
		return idItemRequisicaoCompraMaterial;
	}

	public void setIdItemRequisicaoCompraMaterial(Integer idItemRequisicaoCompraMaterial) {
		this.idItemRequisicaoCompraMaterial = idItemRequisicaoCompraMaterial;
	}

	public RequisicaoCompraMaterial getRequisicaoCompraMaterial() {
		return requisicaoCompraMaterial;
	}

	/**
	 * The old value must be read before the assignment so the event carries both values; each
	 * firing setter below repeats this three-step pattern with its own property name.
	 */
	public void setRequisicaoCompraMaterial(RequisicaoCompraMaterial requisicaoCompraMaterial) {
		Object oldValue = this.requisicaoCompraMaterial;
		this.requisicaoCompraMaterial = requisicaoCompraMaterial;
		changeSupport.firePropertyChange("requisicaoCompraMaterial", oldValue, requisicaoCompraMaterial);
	}

	public Integer getSqItem() {
		return sqItem;
	}

	public void setSqItem(Integer sqItem) {
		Object oldValue = this.sqItem;
		this.sqItem = sqItem;
		changeSupport.firePropertyChange("sqItem", oldValue, sqItem);
	}

	public Integer getNrItem() {
		return nrItem;
	}

	public void setNrItem(Integer nrItem) {
		Object oldValue = this.nrItem;
		this.nrItem = nrItem;
		changeSupport.firePropertyChange("nrItem", oldValue, nrItem);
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

	public String getTxProduto() {
		return txProduto;
	}

	public void setTxProduto(String txProduto) {
		Object oldValue = this.txProduto;
		this.txProduto = txProduto;
		changeSupport.firePropertyChange("txProduto", oldValue, txProduto);
	}

	public Double getQuantidadeA() {
		return quantidadeA;
	}

	public void setQuantidadeA(Double quantidadeA) {
		Object oldValue = this.quantidadeA;
		this.quantidadeA = quantidadeA;
		changeSupport.firePropertyChange("quantidadeA", oldValue, quantidadeA);
	}

	public Double getQuantidadeRecebidaA() {
		return quantidadeRecebidaA;
	}

	public void setQuantidadeRecebidaA(Double quantidadeRecebidaA) {
		Object oldValue = this.quantidadeRecebidaA;
		this.quantidadeRecebidaA = quantidadeRecebidaA;
		changeSupport.firePropertyChange("quantidadeRecebidaA", oldValue, quantidadeRecebidaA);
	}

	public UnidadeMedida getUnidadeMedidaA() {
		return unidadeMedidaA;
	}

	public void setUnidadeMedidaA(UnidadeMedida unidadeMedidaA) {
		Object oldValue = this.unidadeMedidaA;
		this.unidadeMedidaA = unidadeMedidaA;
		changeSupport.firePropertyChange("unidadeMedidaA", oldValue, unidadeMedidaA);
	}

	public Double getQuantidadeB() {
		return quantidadeB;
	}

	public void setQuantidadeB(Double quantidadeB) {
		Object oldValue = this.quantidadeB;
		this.quantidadeB = quantidadeB;
		changeSupport.firePropertyChange("quantidadeB", oldValue, quantidadeB);
	}

	public Double getQuantidadeRecebidaB() {
		return quantidadeRecebidaB;
	}

	public void setQuantidadeRecebidaB(Double quantidadeRecebidaB) {
		Object oldValue = this.quantidadeRecebidaB;
		this.quantidadeRecebidaB = quantidadeRecebidaB;
		changeSupport.firePropertyChange("quantidadeRecebidaB", oldValue, quantidadeRecebidaB);
	}

	public UnidadeMedida getUnidadeMedidaB() {
		return unidadeMedidaB;
	}

	public void setUnidadeMedidaB(UnidadeMedida unidadeMedidaB) {
		Object oldValue = this.unidadeMedidaB;
		this.unidadeMedidaB = unidadeMedidaB;
		changeSupport.firePropertyChange("unidadeMedidaB", oldValue, unidadeMedidaB);
	}

	public LocalDate getDtLimite() {
		return dtLimite;
	}

	public void setDtLimite(LocalDate dtLimite) {
		Object oldValue = this.dtLimite;
		this.dtLimite = dtLimite;
		changeSupport.firePropertyChange("dtLimite", oldValue, dtLimite);
	}

	public LocalTime getHrLimite() {
		return hrLimite;
	}

	public void setHrLimite(LocalTime hrLimite) {
		Object oldValue = this.hrLimite;
		this.hrLimite = hrLimite;
		changeSupport.firePropertyChange("hrLimite", oldValue, hrLimite);
	}

	public LocalDate getDtEntrega() {
		return dtEntrega;
	}

	public void setDtEntrega(LocalDate dtEntrega) {
		Object oldValue = this.dtEntrega;
		this.dtEntrega = dtEntrega;
		changeSupport.firePropertyChange("dtEntrega", oldValue, dtEntrega);
	}

	public String getNrOrdemCompra() {
		return nrOrdemCompra;
	}

	public void setNrOrdemCompra(String nrOrdemCompra) {
		Object oldValue = this.nrOrdemCompra;
		this.nrOrdemCompra = nrOrdemCompra;
		changeSupport.firePropertyChange("nrOrdemCompra", oldValue, nrOrdemCompra);
	}

	public SituacaoItemRequisicaoCompraMaterial getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(SituacaoItemRequisicaoCompraMaterial dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	/**
	 * Any non-null status other than EM_APROVACAO counts as approved, so a null status and
	 * EM_APROVACAO both give false; adding a new status value makes it count as approved unless
	 * this check is changed.
	 */
	public boolean isAprovado() {
		return getDmSituacao() != null && getDmSituacao() != SituacaoItemRequisicaoCompraMaterial.EM_APROVACAO;
	}

	public SimNao getDmPossuiAgendamento() {
		return dmPossuiAgendamento;
	}

	public void setDmPossuiAgendamento(SimNao dmPossuiAgendamento) {
		Object oldValue = this.dmPossuiAgendamento;
		this.dmPossuiAgendamento = dmPossuiAgendamento;
		changeSupport.firePropertyChange("dmPossuiAgendamento", oldValue, dmPossuiAgendamento);
	}

	public ClienteFornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(ClienteFornecedor fornecedor) {
		Object oldValue = this.fornecedor;
		this.fornecedor = fornecedor;
		changeSupport.firePropertyChange("fornecedor", oldValue, fornecedor);
	}

	public String getTxFornecedor() {
		return txFornecedor;
	}

	public void setTxFornecedor(String txFornecedor) {
		Object oldValue = this.txFornecedor;
		this.txFornecedor = txFornecedor;
		changeSupport.firePropertyChange("txFornecedor", oldValue, txFornecedor);
	}

	public String getTxObservacoes() {
		return txObservacoes;
	}

	public void setTxObservacoes(String txObservacoes) {
		Object oldValue = this.txObservacoes;
		this.txObservacoes = txObservacoes;
		changeSupport.firePropertyChange("txObservacoes", oldValue, txObservacoes);
	}

	public AprovacaoCompraMaterial getAprovacao() {
		return aprovacao;
	}

	public void setAprovacao(AprovacaoCompraMaterial aprovacao) {
		Object oldValue = this.aprovacao;
		this.aprovacao = aprovacao;
		changeSupport.firePropertyChange("aprovacao", oldValue, aprovacao);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * The audit fields dtAlteracao and nmUsuarioAlteracao are plain assignments, so listeners are
	 * not told when they change.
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

	/**
	 * The seqComponent accessors fulfil Sequenciavel; they are separate from sqItem, which drives
	 * compareTo, and fire no event.
	 */
	@Override
	public int getSeqComponent() {
		return seqComponent;
	}

	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}

	public boolean isAgendamentoRealizado() {
		return agendamentoRealizado;
	}

	/**
	 * This boolean defaults to false, is independent of the dmPossuiAgendamento enum and does not
	 * notify listeners.
	 */
	public void setAgendamentoRealizado(boolean agendamentoRealizado) {
		this.agendamentoRealizado = agendamentoRealizado;
	}

	/**
	 * Only the id feeds the hash: an item without an id hashes to 31, and one with id 5 hashes to
	 * 31 * 1 + 5 = 36. Assigning an id after the item is placed in a HashSet or HashMap changes
	 * its hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdItemRequisicaoCompraMaterial() == null) ? 0
				: getIdItemRequisicaoCompraMaterial().hashCode());
		return result;
	}

	/**
	 * Two distinct instances are equal only when both ids are non-null and equal. An item without
	 * an id is therefore equal only to itself, because the reference check comes first. The
	 * instanceof test also lets subclass instances compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof ItemRequisicaoCompraMaterial))
			return false;
		ItemRequisicaoCompraMaterial castedObj = (ItemRequisicaoCompraMaterial) o;
		if (getIdItemRequisicaoCompraMaterial() != null && castedObj.getIdItemRequisicaoCompraMaterial() != null)
			return (getIdItemRequisicaoCompraMaterial().equals(castedObj.getIdItemRequisicaoCompraMaterial()));
		else
			return false;
	}

	/**
	 * Sorts by sqItem ascending, and an item with an sqItem comes before one without. For example,
	 * sqItem values 3, null and 1 sort as 1, 3, null, and two null sqItem values compare as 0. The
	 * other item must not be null, since its getSqItem is called.
	 */
	@Override
	public int compareTo(ItemRequisicaoCompraMaterial other) {
		if (this.getSqItem() == null && other.getSqItem() == null) {
			return 0;
		}

		if (this.getSqItem() != null && other.getSqItem() == null) {
			return -1;
		}

		if (this.getSqItem() == null && other.getSqItem() != null) {
			return 1;
		}

		return this.getSqItem().compareTo(other.getSqItem());
	}

	/**
	 * Renders as "<requisition id> / <nrItem>", e.g. requisition 120 item 2 gives "120 / 2". A
	 * null nrItem or null requisition id prints as "null", but the requisition itself must be set
	 * or the getter call throws.
	 */
	@Override
	public String toString() {
		return String.format("%d / %d", this.getRequisicaoCompraMaterial().getIdRequisicaoCompraMaterial(), this.getNrItem());
	}

	/**
	 * Without a limit date the result is null even if hrLimite is set. With hrLimite 14:30 the
	 * result is that date at 14:30; with no time it falls through to the end-of-day default below.
	 */
	public LocalDateTime getDtHrLimite() {
		LocalDate dt = this.getDtLimite();
		if (dt == null) return null;
		LocalTime hr = this.getHrLimite();
		if (hr != null) return dt.toLocalDateTime(hr);
		// without a time, the limit is the end of the day
		return dt.toLocalDateTime(new LocalTime(23, 59, 59));
	}

}
