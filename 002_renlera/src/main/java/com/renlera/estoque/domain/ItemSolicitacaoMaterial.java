/*
 * Holds one line of a material request: links to the request, a machine, a product and a supplier,
 * with free text for the product, the supplier and notes, two groups of quantities each with its
 * own unit, and a deadline date and hour. Most setters fire a PropertyChangeEvent named after
 * their property through one shared PropertyChangeSupport, so listeners added with
 * addPropertyChangeListener see each edit. The id, the audit fields and seqComponent are set
 * silently. equals and hashCode rest on the id alone, compareTo orders by sqItem, and
 * getDtHrLimite and possuiSugestaoQuantidades derive values from the stored fields.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Sequenciavel;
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
 * Entidade que representa um item da solicitação de materiais.
 */
public class ItemSolicitacaoMaterial 
		implements Serializable, Comparable<ItemSolicitacaoMaterial>, Sequenciavel {

	/**
	 * Keeps the listeners registered through the two methods below and is the source of every
	 * event the setters fire. PropertyChangeSupport skips the event when old and new values are
	 * equal and both non-null, so setting the same value again notifies no one.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	/** Identificador da entidade. */
	private Integer idItemSolicitacaoMaterial;
	public Integer getIdItemSolicitacaoMaterial() { return idItemSolicitacaoMaterial; }
	/**
	 * Unlike the other business setters, this one fires no event. The id alone drives equals and
	 * hashCode, so changing it while the item sits in a hash-based collection leaves the item
	 * filed under its old hash.
	 */
	public void setIdItemSolicitacaoMaterial(Integer value) { idItemSolicitacaoMaterial = value; }

	/** Solicitacao de Materiais. */
	private SolicitacaoMaterial solicitacaoMaterial;
	public SolicitacaoMaterial getSolicitacaoMaterial() { return solicitacaoMaterial; }
	public void setSolicitacaoMaterial(SolicitacaoMaterial value) {
		Object oldValue = solicitacaoMaterial;
		solicitacaoMaterial = value;
		changeSupport.firePropertyChange("solicitacaoMaterial", oldValue, value);
	}

	/** Sequência do item dentro da solicitação. */
	private Integer sqItem;
	public Integer getSqItem() { return sqItem; }
	public void setSqItem(Integer value) {
		Object oldValue = sqItem;
		sqItem = value;
		// A new sqItem changes where this item falls under compareTo, and a sorted collection that
		// already holds the item is not reordered by the event.
		changeSupport.firePropertyChange("sqItem", oldValue, value);
	}

	/** Máquina. */
	private Maquina maquina;
	public Maquina getMaquina() { return maquina; }
	public void setMaquina(Maquina value) {
		Object oldValue = maquina;
		maquina = value;
		changeSupport.firePropertyChange("maquina", oldValue, value);
	}

	/** Produto. */
	private Produto produto;
	public Produto getProduto() { return produto; }
	public void setProduto(Produto value) {
		Object oldValue = produto;
		produto = value;
		changeSupport.firePropertyChange("produto", oldValue, value);
	}

	/** Texto do produto. */
	private String txProduto;
	public String getTxProduto() { return txProduto; }
	public void setTxProduto(String value) {
		Object oldValue = txProduto;
		txProduto = value;
		changeSupport.firePropertyChange("txProduto", oldValue, value);
	}

	/** Quantidade A. */
	private Double quantidadeA;
	public Double getQuantidadeA() { return quantidadeA; }
	public void setQuantidadeA(Double value) {
		Object oldValue = quantidadeA;
		quantidadeA = value;
		changeSupport.firePropertyChange("quantidadeA", oldValue, value);
	}

	/** Quantidade em Estoque A. */
	private Double quantidadeEstoqueA;
	/**
	 * This field and the compra and reposição values of both groups are the ones
	 * possuiSugestaoQuantidades checks. quantidadeA itself is not among them.
	 */
	public Double getQuantidadeEstoqueA() { return quantidadeEstoqueA; }
	public void setQuantidadeEstoqueA(Double value) {
		Object oldValue = quantidadeEstoqueA;
		quantidadeEstoqueA = value;
		changeSupport.firePropertyChange("quantidadeEstoqueA", oldValue, value);
	}

	/** Quantidade a Compra A. */
	private Double quantidadeCompraA;
	public Double getQuantidadeCompraA() { return quantidadeCompraA; }
	public void setQuantidadeCompraA(Double value) {
		Object oldValue = quantidadeCompraA;
		quantidadeCompraA = value;
		changeSupport.firePropertyChange("quantidadeCompraA", oldValue, value);
	}

	/** Quantidade a Reposição A. */
	private Double quantidadeReposicaoA;
	public Double getQuantidadeReposicaoA() { return quantidadeReposicaoA; }
	public void setQuantidadeReposicaoA(Double value) {
		Object oldValue = quantidadeReposicaoA;
		quantidadeReposicaoA = value;
		changeSupport.firePropertyChange("quantidadeReposicaoA", oldValue, value);
	}

	/** Unidade de Medida A. */
	private UnidadeMedida unidadeMedidaA;
	public UnidadeMedida getUnidadeMedidaA() { return unidadeMedidaA; }
	public void setUnidadeMedidaA(UnidadeMedida value) {
		Object oldValue = unidadeMedidaA;
		unidadeMedidaA = value;
		changeSupport.firePropertyChange("unidadeMedidaA", oldValue, value);
	}
	/** Quantidade B. */
	private Double quantidadeB;
	/**
	 * The B fields mirror the A fields one for one and fire events under their own names.
	 */
	public Double getQuantidadeB() { return quantidadeB; }
	public void setQuantidadeB(Double value) {
		Object oldValue = quantidadeB;
		quantidadeB = value;
		changeSupport.firePropertyChange("quantidadeB", oldValue, value);
	}

	/** Quantidade em Estoque B. */
	private Double quantidadeEstoqueB;
	public Double getQuantidadeEstoqueB() { return quantidadeEstoqueB; }
	public void setQuantidadeEstoqueB(Double value) {
		Object oldValue = quantidadeEstoqueB;
		quantidadeEstoqueB = value;
		changeSupport.firePropertyChange("quantidadeEstoqueB", oldValue, value);
	}

	/** Quantidade a Compra B. */
	private Double quantidadeCompraB;
	public Double getQuantidadeCompraB() { return quantidadeCompraB; }
	public void setQuantidadeCompraB(Double value) {
		Object oldValue = quantidadeCompraB;
		quantidadeCompraB = value;
		changeSupport.firePropertyChange("quantidadeCompraB", oldValue, value);
	}

	/** Quantidade a Reposição B. */
	private Double quantidadeReposicaoB;
	public Double getQuantidadeReposicaoB() { return quantidadeReposicaoB; }
	public void setQuantidadeReposicaoB(Double value) {
		Object oldValue = quantidadeReposicaoB;
		quantidadeReposicaoB = value;
		changeSupport.firePropertyChange("quantidadeReposicaoB", oldValue, value);
	}

	/** Unidade de Medida B. */
	private UnidadeMedida unidadeMedidaB;
	public UnidadeMedida getUnidadeMedidaB() { return unidadeMedidaB; }
	public void setUnidadeMedidaB(UnidadeMedida value) {
		Object oldValue = unidadeMedidaB;
		unidadeMedidaB = value;
		changeSupport.firePropertyChange("unidadeMedidaB", oldValue, value);
	}

	/** Data Limite. */
	private LocalDate dtLimite;
	/**
	 * getDtHrLimite combines this with hrLimite, so setting only the date still yields a full
	 * deadline at the end of that day.
	 */
	public LocalDate getDtLimite() { return dtLimite; }
	public void setDtLimite(LocalDate value) {
		Object oldValue = dtLimite;
		dtLimite = value;
		changeSupport.firePropertyChange("dtLimite", oldValue, value);
	}
	
	/** Hora Limite. */
	private LocalTime hrLimite;
	public LocalTime getHrLimite() { return hrLimite; }
	public void setHrLimite(LocalTime value) {
		Object oldValue = hrLimite;
		hrLimite = value;
		changeSupport.firePropertyChange("hrLimite", oldValue, value);
	}

	/** Fornecedor do Produto. */
	private ClienteFornecedor fornecedor;
	public ClienteFornecedor getFornecedor() { return fornecedor; }
	public void setFornecedor(ClienteFornecedor value) {
		Object oldValue = fornecedor;
		fornecedor = value;
		changeSupport.firePropertyChange("fornecedor", oldValue, value);
	}

	/** Fornecedor do Produto em texto. */
	private String txFornecedor;
	public String getTxFornecedor() { return txFornecedor; }
	public void setTxFornecedor(String value) {
		Object oldValue = txFornecedor;
		txFornecedor = value;
		changeSupport.firePropertyChange("txFornecedor", oldValue, value);
	}

	/** Observações sobre o item. */
	private String txObservacoes;
	public String getTxObservacoes() { return txObservacoes; }
	public void setTxObservacoes(String value) {
		Object oldValue = txObservacoes;
		txObservacoes = value;
		changeSupport.firePropertyChange("txObservacoes", oldValue, value);
	}

	/** Registro - informações sobre a alteração. */
	private Date dtAlteracao;
	public Date getDtAlteracao() { return dtAlteracao; }
	public void setDtAlteracao(Date value) {
		// Não é utilizado o changeSupport para esse campos no Registro.
		dtAlteracao = value;
	}

	/** Registro - informações sobre a alteração. */
	private String nmUsuarioAlteracao;
	public String getNmUsuarioAlteracao() { return nmUsuarioAlteracao; }
	public void setNmUsuarioAlteracao(String value) {
		// Não é utilizado o changeSupport para os campos no Registro.
		nmUsuarioAlteracao = value;
	}

	/** Sequência de controle do componente do item. */
	private int seqComponent;
	@Override
	public int getSeqComponent() { return seqComponent; }
	@Override
	public void setSeqComponent(int value) { seqComponent = value; }

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash comes from the id only. With no id it is 31*1+0 = 31, and with id 5 it is
		// 31*1+5 = 36, which matches equals, since that also compares ids only.
		result = prime * result	+ ((getIdItemSolicitacaoMaterial() == null) ? 0 : getIdItemSolicitacaoMaterial().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (!(o instanceof ItemSolicitacaoMaterial)) return false;
		ItemSolicitacaoMaterial castedObj = (ItemSolicitacaoMaterial) o;
		// Two distinct instances that both lack an id are never equal, so unsaved items are told
		// apart by identity alone. The identity check above already makes an instance equal to
		// itself.
		if (getIdItemSolicitacaoMaterial() == null || castedObj.getIdItemSolicitacaoMaterial() == null) return false;
		return (getIdItemSolicitacaoMaterial().equals((castedObj.getIdItemSolicitacaoMaterial())));
	}

	@Override
	public int compareTo(ItemSolicitacaoMaterial other) {
		// Ordena pela sequencia do item.
		if (getSqItem() == null && other.getSqItem() == null)
			return 0;
		else if (getSqItem() != null && other.getSqItem() == null)
			return -1;
		else if (getSqItem() == null && other.getSqItem() != null)
			return +1;

		return getSqItem().compareTo(other.getSqItem());
	}
	
	@Override
	public String toString() {
		// String concatenation turns a missing value into the text null, so an item with sqItem 3
		// and no text shows as "3 - null".
		return getSqItem() + " - " + getTxProduto();
	}
	
	/**
	 * Devolve o dtHrLimite como um {@link LocalDateTime}.
	 * 
	 * Se o horário não for preenchido, será usado 23:59:59.
	 * 
	 * @return Um {@link LocalDateTime} com o dtHrLimite.
	 */
	public LocalDateTime getDtHrLimite() {
		// Without a date there is no deadline, even if an hour is set.
		LocalDate dt = getDtLimite();
		if (dt == null)
			return null;
		LocalTime hr = getHrLimite();
		if (hr != null)
			return dt.toLocalDateTime(hr);
		else
			return dt.toLocalDateTime(new LocalTime(23,59,59));
	}
	
	/** Identifica se o item possui sugestão de quantidades. */
	public boolean possuiSugestaoQuantidades() {
		// Only null is tested, so a zero quantity still counts as a suggestion. quantidadeA and
		// quantidadeB are not consulted.
		return	getQuantidadeEstoqueA() != null ||
				getQuantidadeCompraA() != null ||
				getQuantidadeReposicaoA() != null ||
				getQuantidadeEstoqueB() != null ||
				getQuantidadeCompraB() != null ||
				getQuantidadeReposicaoB() != null;
	}

}
