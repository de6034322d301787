/*
 * Represents one line of a material request analysis. It copies the requested item's data and
 * keeps stock, purchase and replenishment quantities in two units of measure, A and B, and most
 * setters report the change to registered PropertyChangeListeners. Setting the source request item
 * fills the purchase quantities, either from the request's suggested values or from its requested
 * amounts. Later, setting a stock quantity recomputes the matching purchase quantity as requested
 * minus stock, floored at zero. The request item must be set first, since that recomputation reads
 * it; equality rests only on the request item id.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.compras.domain.ItemRequisicaoCompraMaterial;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.util.Calculadora;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Implements Sequenciavel through the seqComponent field, which plays no part in equals or
 * hashCode.
 */
public class ItemAnaliseSolicitacaoMaterial implements Serializable, Sequenciavel {
	
	/**
	 * Copied from the request item by the converting constructor; it is the only value equals and
	 * hashCode look at.
	 */
	private Integer idItemSolicitacaoMaterial;
	private ItemSolicitacaoMaterial itemSolicitacaoMaterial;
	private AnaliseSolicitacaoMaterial analise;
	
	private Maquina maquina;	
	private Produto produto;
	private String txProduto;
	private LocalDate dtLimite;
	private LocalTime hrLimite;
	private ClienteFornecedor fornecedor;	
	private String txFornecedor;	
	private String txObservacoes;
	private Double quantidadeEstoqueA;
	private Double quantidadeEstoqueB;
	private Double quantidadeCompraA;
	private Double quantidadeCompraB;	
	private Double quantidadeReposicaoA;
	private Double quantidadeReposicaoB;
	private UnidadeMedida unidadeMedidaA;
	private UnidadeMedida unidadeMedidaB;
	
	private ItemRequisicaoCompraMaterial itemRequisicaoCompra;	
	private ItemRequisicaoCompraMaterial itemRequisicaoReposicao;			
	
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	
	/**
	 * Uses this object as the event source; PropertyChangeSupport skips an event when old and new
	 * values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	private int seqComponent;
	/**
	 * Becomes true only when a request item with suggested quantities is assigned, and nothing
	 * resets it to false.
	 */
	private boolean quantidadesSugeridas;
	
	public ItemAnaliseSolicitacaoMaterial() {
		super();
	}

	/**
	 * Copies the request item's fields before calling setItemSolicitacaoMaterial last, so the
	 * units of measure are already present when the quantities are filled. A null item throws
	 * NullPointerException on the first getter.
	 */
	public ItemAnaliseSolicitacaoMaterial(ItemSolicitacaoMaterial item) {
		this();
		
		setIdItemSolicitacaoMaterial(item.getIdItemSolicitacaoMaterial());
		setDtLimite(item.getDtLimite());
		setHrLimite(item.getHrLimite());
		setFornecedor(item.getFornecedor());
		setTxFornecedor(item.getTxFornecedor());
		setMaquina(item.getMaquina());
		setProduto(item.getProduto());
		setTxProduto(item.getTxProduto());
		setTxObservacoes(item.getTxObservacoes());
		setUnidadeMedidaA(item.getUnidadeMedidaA());
		setUnidadeMedidaB(item.getUnidadeMedidaB());
		setItemSolicitacaoMaterial(item);
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdItemSolicitacaoMaterial() {
		return idItemSolicitacaoMaterial;
	}

	public void setIdItemSolicitacaoMaterial(Integer idItemSolicitacaoMaterial) {
		this.idItemSolicitacaoMaterial = idItemSolicitacaoMaterial;
	}
	
	public AnaliseSolicitacaoMaterial getAnalise() {
		return analise;
	}
	
	public void setAnalise(AnaliseSolicitacaoMaterial analise) {
		Object oldValue = this.analise;
		this.analise = analise;
		changeSupport.firePropertyChange("analise", oldValue, analise);
	}
	
	public ItemSolicitacaoMaterial getItemSolicitacaoMaterial() {
		return itemSolicitacaoMaterial;
	}
	
	/**
	 * The change event fires before the null check below, so a null argument notifies listeners
	 * and then throws NullPointerException.
	 */
	public void setItemSolicitacaoMaterial(ItemSolicitacaoMaterial itemSolicitacaoMaterial) {
		Object oldValue = this.itemSolicitacaoMaterial;
		this.itemSolicitacaoMaterial = itemSolicitacaoMaterial;
		changeSupport.firePropertyChange("itemSolicitacaoMaterial", oldValue, itemSolicitacaoMaterial);
		
		// Seta os valores das quantidades a comprar com base na solicitacao
		if(itemSolicitacaoMaterial.possuiSugestaoQuantidades()) {
			quantidadeCompraA = itemSolicitacaoMaterial.getQuantidadeCompraA(); 
			quantidadeCompraB = itemSolicitacaoMaterial.getQuantidadeCompraB();
			quantidadeEstoqueA = itemSolicitacaoMaterial.getQuantidadeEstoqueA();
			quantidadeEstoqueB = itemSolicitacaoMaterial.getQuantidadeEstoqueB();
			quantidadeReposicaoA = itemSolicitacaoMaterial.getQuantidadeReposicaoA();
			quantidadeReposicaoB = itemSolicitacaoMaterial.getQuantidadeReposicaoB();	
			
			quantidadesSugeridas = true;
		} else {
			// Without suggestions, purchase equals the requested amount and stock is left
			// unchanged; the setters fire events here.
			setQuantidadeCompraA(itemSolicitacaoMaterial.getQuantidadeA());
			setQuantidadeCompraB(itemSolicitacaoMaterial.getQuantidadeB());	
		}		
	}
	
	public Maquina getMaquina() {
		return maquina;
	}

	public void setMaquina(Maquina maquina) {
		Object oldValue = this.maquina;
		this.maquina = maquina;
		changeSupport.firePropertyChange("maquina", oldValue, maquina);
	}	

	public String getTxProduto() {
		return txProduto;
	}
	
	public void setTxProduto(String txProduto) {
		Object oldValue = this.txProduto;
		this.txProduto = txProduto;
		changeSupport.firePropertyChange("txProduto", oldValue, txProduto);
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
	
	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		Object oldValue = this.produto;
		this.produto = produto;
		changeSupport.firePropertyChange("produto", oldValue, produto);
	}	
	
	public Double getQuantidadeEstoqueA() {
		return quantidadeEstoqueA;
	}

	/**
	 * Ao ser setada uma nova quantidade em estoque automaticamente as quantidades
	 * a comprar sao atualizadas, subtraindo-se a quantidade em estoque da quantidade
	 * solicitada para este item.
	 */
	public void setQuantidadeEstoqueA(Double quantidadeEstoqueA) {
		Object oldValue = this.quantidadeEstoqueA;
		this.quantidadeEstoqueA = quantidadeEstoqueA;
		changeSupport.firePropertyChange("quantidadeEstoqueA", oldValue, quantidadeEstoqueA);
		
		// Recomputation runs after the stock event, so listeners see the stock change first and
		// then any purchase change.
		refreshQuantidadeCompraA();
	}

	public Double getQuantidadeEstoqueB() {
		return quantidadeEstoqueB;
	}
	
	public void setQuantidadeEstoqueB(Double quantidadeEstoqueB) {
		Object oldValue = this.quantidadeEstoqueB;
		this.quantidadeEstoqueB = quantidadeEstoqueB;
		changeSupport.firePropertyChange("quantidadeEstoqueB", oldValue, quantidadeEstoqueB);
		
		refreshQuantidadeCompraB();
	}
	
	public Double getQuantidadeCompraA() {
		return quantidadeCompraA;
	}

	public void setQuantidadeCompraA(Double quantidadeCompraA) {
		Object oldValue = this.quantidadeCompraA;
		this.quantidadeCompraA = quantidadeCompraA;
		changeSupport.firePropertyChange("quantidadeCompraA", oldValue, quantidadeCompraA);
	}

	/**
	 * Purchase A is requested A minus stock A, computed by Calculadora with the unit's decimal
	 * places. For example, requested 10 and stock 3.5 give 6.5, and requested 10 and stock 12 give
	 * -2, which is raised to 0. Any exception, such as a missing request item or unit A, sets
	 * purchase A to null.
	 */
	private void refreshQuantidadeCompraA() {
		try {
			Double quantidadeCompra = Calculadora.subtrair(getQuantidadeSolicitacaoA(), getQuantidadeEstoqueA(), getUnidadeMedidaA().getQuantidadeCasasDecimais());
			// Auto-unboxing here throws if subtrair returns null, and that exception is caught
			// below, so the purchase becomes null.
			if(quantidadeCompra < 0.0) {
				quantidadeCompra = 0.0;
			}
			setQuantidadeCompraA(quantidadeCompra); 
		} catch (Exception e) {
			// Null purchase means the value could not be derived; hasQuantidadeCompra treats it
			// like zero.
			setQuantidadeCompraA(null);
		}
	}
	
	public Double getQuantidadeCompraB() {
		return quantidadeCompraB;
	}

	public void setQuantidadeCompraB(Double quantidadeCompraB) {
		Object oldValue = this.quantidadeCompraB;
		this.quantidadeCompraB = quantidadeCompraB;
		changeSupport.firePropertyChange("quantidadeCompraB", oldValue, quantidadeCompraB);		
	}

	/**
	 * Same calculation as for unit A, using requested B, stock B and unit B's decimal places.
	 */
	private void refreshQuantidadeCompraB() {
		try {
			Double quantidadeCompra = Calculadora.subtrair(getQuantidadeSolicitacaoB(), getQuantidadeEstoqueB(), getUnidadeMedidaB().getQuantidadeCasasDecimais());
			if(quantidadeCompra < 0.0) {
				quantidadeCompra = 0.0;
			}
			setQuantidadeCompraB(quantidadeCompra); 
		} catch (Exception e) {
			setQuantidadeCompraB(null);
		}
	}

	public Double getQuantidadeReposicaoA() {
		return quantidadeReposicaoA;
	}

	public void setQuantidadeReposicaoA(Double quantidadeReposicaoA) {
		Object oldValue = this.quantidadeReposicaoA;
		this.quantidadeReposicaoA = quantidadeReposicaoA;
		changeSupport.firePropertyChange("quantidadeReposicaoA", oldValue, quantidadeReposicaoA);		
	}

	public Double getQuantidadeReposicaoB() {
		return quantidadeReposicaoB;
	}

	public void setQuantidadeReposicaoB(Double quantidadeReposicaoB) {
		Object oldValue = this.quantidadeReposicaoB;
		this.quantidadeReposicaoB = quantidadeReposicaoB;
		changeSupport.firePropertyChange("quantidadeReposicaoB", oldValue, quantidadeReposicaoB);
	}

	public UnidadeMedida getUnidadeMedidaA() {
		return unidadeMedidaA;
	}

	public void setUnidadeMedidaA(UnidadeMedida unidadeMedidaA) {		
		Object oldValue = this.unidadeMedidaA;
		this.unidadeMedidaA = unidadeMedidaA;
		changeSupport.firePropertyChange("unidadeMedidaA", oldValue, unidadeMedidaA);
	}

	public UnidadeMedida getUnidadeMedidaB() {
		return unidadeMedidaB;
	}

	public void setUnidadeMedidaB(UnidadeMedida unidadeMedidaB) {
		Object oldValue = this.unidadeMedidaB;
		this.unidadeMedidaB = unidadeMedidaB;
		changeSupport.firePropertyChange("unidadeMedidaB", oldValue, unidadeMedidaB);
	}
	
	public ItemRequisicaoCompraMaterial getItemRequisicaoCompra() {
		return itemRequisicaoCompra;
	}
	
	/**
	 * Unlike the quantity setters, this link and the replenishment link fire no change events.
	 */
	public void setItemRequisicaoCompra(ItemRequisicaoCompraMaterial itemRequisicaoCompra) {
		this.itemRequisicaoCompra = itemRequisicaoCompra;
	}
	
	public ItemRequisicaoCompraMaterial getItemRequisicaoReposicao() {
		return itemRequisicaoReposicao;
	}
	
	public void setItemRequisicaoReposicao(ItemRequisicaoCompraMaterial itemRequisicaoReposicao) {
		this.itemRequisicaoReposicao = itemRequisicaoReposicao;
	}

	/**
	 * Throws NullPointerException when no request item is set; the refresh methods catch it.
	 */
	private Double getQuantidadeSolicitacaoA() {
		return getItemSolicitacaoMaterial().getQuantidadeA();
	}
	
	private Double getQuantidadeSolicitacaoB() {
		return getItemSolicitacaoMaterial().getQuantidadeB();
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
	 * Hashes only the id, so every instance without an id gets the same hash, 31; this matches
	 * equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdItemSolicitacaoMaterial() == null) ? 0 : getIdItemSolicitacaoMaterial().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ItemAnaliseSolicitacaoMaterial))
			return false;
		
		ItemAnaliseSolicitacaoMaterial castedObj = (ItemAnaliseSolicitacaoMaterial) obj;
		// Two distinct instances without an id are never equal, even if all other fields match;
		// only the same instance equals itself.
		if (getIdItemSolicitacaoMaterial() == null || castedObj.getIdItemSolicitacaoMaterial() == null)
			return false;
		
		return getIdItemSolicitacaoMaterial().equals(castedObj.getIdItemSolicitacaoMaterial());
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
	 * True when either unit has a positive purchase quantity; null and zero both count as nothing
	 * to buy.
	 */
	public boolean hasQuantidadeCompra() {
		return 
				(getQuantidadeCompraA() != null && getQuantidadeCompraA() > 0) || 
				(getQuantidadeCompraB() != null && getQuantidadeCompraB() > 0);		
	}


	/**
	 * Same test as hasQuantidadeCompra, applied to the replenishment quantities.
	 */
	public boolean hasQuantidadeReposicao() {
		return 
				(getQuantidadeReposicaoA() != null && getQuantidadeReposicaoA() > 0) || 
				(getQuantidadeReposicaoB() != null && getQuantidadeReposicaoB() > 0);		
	}

	/**
	 * True means the quantities came from the request's suggestion and not from its requested
	 * amounts minus stock.
	 */
	public boolean isQuantidadesSugeridas() {
		return quantidadesSugeridas;
	}
}
