/*
 * One item of a material receipt: product, entry operation and location, lot, dates, two
 * quantities and accessory lines. It also holds a LoteFilter with the lot text and description
 * typed on screen. Most setters fire property-change events, but seqComponent and loteFilter
 * change silently. addAcessorio creates the list on first use and sets each accessory's back
 * reference to this item. Items sort by seq, while equality and hashing depend only on the id.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Sequenciavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Item do recebimento de materiais.
 */
public class RecebimentoMaterialItem implements Serializable, Comparable<RecebimentoMaterialItem>, Sequenciavel {

	private Long idRecebimentoMaterialItem;
	private RecebimentoMaterial recebimentoMaterial;
	/**
	 * Sort key for compareTo; it must be non-null on both items being compared.
	 */
	private Integer seq;
	private Produto produto;
	private OperacaoEstoque operacaoEstoqueEntrada;
	private LocalizacaoEstoque localizacaoEstoqueEntrada;
	private Lote lote;
	private LocalDate dtFabricacao;
	private LocalDate dtValidade;
	private Double quantidadeA;
	private Double quantidadeB;
	/**
	 * Null until setAcessorios or the first addAcessorio call, so readers must handle null.
	 */
	private List<RecebimentoMaterialItemAcessorio> acessorios;
	private GeradorRecebimentoMaterialItem geradorRecebimentoMaterialItem;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

	/**
	 * Position required by Sequenciavel, separate from seq and never reported to listeners.
	 */
	private int seqComponent;

	// Lote e descrição do lote informados na tela
	private LoteFilter loteFilter;

	/**
	 * A fresh filter lets screen code bind to it without a null check; setLoteFilter can later
	 * replace it, including with null.
	 */
	public RecebimentoMaterialItem() {
		loteFilter = new LoteFilter();
	}

	/**
	 * Declared after the constructor, yet this initializer still runs before the constructor body,
	 * as every field initializer does.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Long getIdRecebimentoMaterialItem() {
		return idRecebimentoMaterialItem;
	}

	public void setIdRecebimentoMaterialItem(Long idRecebimentoMaterialItem) {
		Object oldValue = this.idRecebimentoMaterialItem;
		this.idRecebimentoMaterialItem = idRecebimentoMaterialItem;
		changeSupport.firePropertyChange("idRecebimentoMaterialItem", oldValue, idRecebimentoMaterialItem);
	}

	public RecebimentoMaterial getRecebimentoMaterial() {
		return recebimentoMaterial;
	}

	public void setRecebimentoMaterial(RecebimentoMaterial recebimentoMaterial) {
		Object oldValue = this.recebimentoMaterial;
		this.recebimentoMaterial = recebimentoMaterial;
		changeSupport.firePropertyChange("recebimentoMaterial", oldValue, recebimentoMaterial);
	}

	public Integer getSeq() {
		return seq;
	}

	public void setSeq(Integer seq) {
		Object oldValue = this.seq;
		this.seq = seq;
		changeSupport.firePropertyChange("seq", oldValue, seq);
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		Object oldValue = this.produto;
		this.produto = produto;
		changeSupport.firePropertyChange("produto", oldValue, produto);
	}

	public OperacaoEstoque getOperacaoEstoqueEntrada() {
		return operacaoEstoqueEntrada;
	}

	public void setOperacaoEstoqueEntrada(OperacaoEstoque operacaoEstoqueEntrada) {
		Object oldValue = this.operacaoEstoqueEntrada;
		this.operacaoEstoqueEntrada = operacaoEstoqueEntrada;
		changeSupport.firePropertyChange("operacaoEstoqueEntrada", oldValue, operacaoEstoqueEntrada);
	}

	public LocalizacaoEstoque getLocalizacaoEstoqueEntrada() {
		return localizacaoEstoqueEntrada;
	}

	public void setLocalizacaoEstoqueEntrada(LocalizacaoEstoque localizacaoEstoqueEntrada) {
		Object oldValue = this.localizacaoEstoqueEntrada;
		this.localizacaoEstoqueEntrada = localizacaoEstoqueEntrada;
		changeSupport.firePropertyChange("localizacaoEstoqueEntrada", oldValue, localizacaoEstoqueEntrada);
	}

	public Lote getLote() {
		return lote;
	}

	public void setLote(Lote lote) {
		Object oldValue = this.lote;
		this.lote = lote;
		changeSupport.firePropertyChange("lote", oldValue, lote);
	}

	public LocalDate getDtFabricacao() {
		return dtFabricacao;
	}

	public void setDtFabricacao(LocalDate dtFabricacao) {
		Object oldValue = this.dtFabricacao;
		this.dtFabricacao = dtFabricacao;
		changeSupport.firePropertyChange("dtFabricacao", oldValue, dtFabricacao);
	}

	public LocalDate getDtValidade() {
		return dtValidade;
	}

	public void setDtValidade(LocalDate dtValidade) {
		Object oldValue = this.dtValidade;
		this.dtValidade = dtValidade;
		changeSupport.firePropertyChange("dtValidade", oldValue, dtValidade);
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

	public List<RecebimentoMaterialItemAcessorio> getAcessorios() {
		return acessorios;
	}

	public void setAcessorios(List<RecebimentoMaterialItemAcessorio> acessorios) {
		Object oldValue = this.acessorios;
		this.acessorios = acessorios;
		changeSupport.firePropertyChange("acessorios", oldValue, acessorios);
	}

	public GeradorRecebimentoMaterialItem getGeradorRecebimentoMaterialItem() {
		return geradorRecebimentoMaterialItem;
	}

	public void setGeradorRecebimentoMaterialItem(GeradorRecebimentoMaterialItem geradorRecebimentoMaterialItem) {
		Object oldValue = this.geradorRecebimentoMaterialItem;
		this.geradorRecebimentoMaterialItem = geradorRecebimentoMaterialItem;
		changeSupport.firePropertyChange("geradorRecebimentoMaterialItem", oldValue, geradorRecebimentoMaterialItem);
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

	public void addAcessorio(RecebimentoMaterialItemAcessorio acessorio) {
		// The first call fires an "acessorios" event from null to the new empty list.
		if (getAcessorios() == null) {
			setAcessorios(new ArrayList<RecebimentoMaterialItemAcessorio>());
		}
		// Adding to an existing list fires no event, so listeners hear about list replacement
		// only. A null argument reaches the list before the next call throws NullPointerException.
		getAcessorios().add(acessorio);
		// setAcessorios does not set this link, so elements of a list assigned directly keep
		// whatever item they already reference.
		acessorio.setRecebimentoMaterialItem(this);
	}

	@Override
	public int getSeqComponent() {
		return seqComponent;
	}

	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}

	public LoteFilter getLoteFilter() {
		return loteFilter;
	}

	public void setLoteFilter(LoteFilter loteFilter) {
		// Unlike the other setters, this fires no event.
		this.loteFilter = loteFilter;
	}

	@Override
	public int compareTo(RecebimentoMaterialItem other) {
		// Seq 1 against seq 3 gives a negative result. Ordering ignores the id, so two items with
		// the same seq compare as 0 without being equal.
		return getSeq().compareTo(other.getSeq());
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null id gives 31, and an id of 10 gives 41.
		result = prime * result + ((getIdRecebimentoMaterialItem() == null) ? 0 : getIdRecebimentoMaterialItem().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof RecebimentoMaterialItem))
			return false;

		RecebimentoMaterialItem castedObj = (RecebimentoMaterialItem) o;
		// Two items without ids are never equal, even with identical content.
		if (getIdRecebimentoMaterialItem() != null && castedObj.getIdRecebimentoMaterialItem() != null) {
			return getIdRecebimentoMaterialItem().equals(castedObj.getIdRecebimentoMaterialItem());
		}

		return false;
	}

}
