/*
 * Carries one requisition item as a flat row: ids, display texts and unit codes replace the entity
 * references, and the requisition, deadline and approval moments are kept as separate date and
 * time fields. All the setters are plain assignments except setSelected, which fires a "selected"
 * PropertyChangeEvent, so registered listeners hear only selection changes. The
 * isSelected/setSelected pair fulfils Selecionavel, letting callers mark rows for a bulk action.
 */
package com.renlera.compras.domain;

import com.renlera.components.Selecionavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class ItemRequisicaoCompraMaterialDTO implements Serializable, Selecionavel {

	private Integer idItemRequisicaoCompraMaterial;
	private Integer idRequisicaoCompraMaterial;
	/**
	 * Held as text here, unlike the Integer nrItem on ItemRequisicaoCompraMaterial.
	 */
	private String nrItem;
	private String nrOrdemCompra;
	private String txProduto;
	private String txFornecedor;
	/**
	 * The maintenance order is carried both as its id and as a display text, and the two are set
	 * independently.
	 */
	private Integer idOrdemManutencao;
	private String txOrdemManutencao;
	private String txMaquina;
	private Double quantidadeA;
	/**
	 * Units are carried as code strings rather than UnidadeMedida references; each code pairs with
	 * the quantity field before it.
	 */
	private String cdUnidadeMedidaA;
	private Double quantidadeB;
	private String cdUnidadeMedidaB;
	private String txRequisitante;
	/**
	 * Each moment (requisition, limit, approval) is stored as a separate LocalDate and LocalTime
	 * pair, and no combined getter is provided here.
	 */
	private LocalDate dtRequisicao;
	private LocalTime hrRequisicao;
	private LocalDate dtLimite;
	private LocalTime hrLimite;
	private String txResponsavelAprovacao;
	private LocalDate dtAprovacao;
	private LocalTime hrAprovacao;

	/**
	 * Starts false, so a new row is unselected until setSelected is called.
	 */
	private boolean selected;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * Listeners registered here receive only "selected" events, because the other setters never
	 * fire.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public String getNrItem() {
		return nrItem;
	}

	public void setNrItem(String nrItem) {
		this.nrItem = nrItem;
	}

	public String getNrOrdemCompra() {
		return nrOrdemCompra;
	}

	public void setNrOrdemCompra(String nrOrdemCompra) {
		this.nrOrdemCompra = nrOrdemCompra;
	}

	public Integer getIdRequisicaoCompraMaterial() {
		return idRequisicaoCompraMaterial;
	}

	public void setIdRequisicaoCompraMaterial(Integer idRequisicaoCompraMaterial) {
		this.idRequisicaoCompraMaterial = idRequisicaoCompraMaterial;
	}

	public Integer getIdItemRequisicaoCompraMaterial() {
		return idItemRequisicaoCompraMaterial;
	}

	public void setIdItemRequisicaoCompraMaterial(Integer idItemRequisicaoCompraMaterial) {
		this.idItemRequisicaoCompraMaterial = idItemRequisicaoCompraMaterial;
	}

	public String getTxProduto() {
		return txProduto;
	}

	public void setTxProduto(String txProduto) {
		this.txProduto = txProduto;
	}

	public String getTxFornecedor() {
		return txFornecedor;
	}

	public void setTxFornecedor(String txFornecedor) {
		this.txFornecedor = txFornecedor;
	}

	public Integer getIdOrdemManutencao() {
		return idOrdemManutencao;
	}

	public void setIdOrdemManutencao(Integer idOrdemManutencao) {
		this.idOrdemManutencao = idOrdemManutencao;
	}

	public String getTxOrdemManutencao() {
		return txOrdemManutencao;
	}

	public void setTxOrdemManutencao(String txOrdemManutencao) {
		this.txOrdemManutencao = txOrdemManutencao;
	}

	public String getTxMaquina() {
		return txMaquina;
	}

	public void setTxMaquina(String txMaquina) {
		this.txMaquina = txMaquina;
	}

	public Double getQuantidadeA() {
		return quantidadeA;
	}

	public void setQuantidadeA(Double quantidadeA) {
		this.quantidadeA = quantidadeA;
	}

	public String getCdUnidadeMedidaA() {
		return cdUnidadeMedidaA;
	}

	public void setCdUnidadeMedidaA(String cdUnidadeMedidaA) {
		this.cdUnidadeMedidaA = cdUnidadeMedidaA;
	}

	public Double getQuantidadeB() {
		return quantidadeB;
	}

	public void setQuantidadeB(Double quantidadeB) {
		this.quantidadeB = quantidadeB;
	}

	public String getCdUnidadeMedidaB() {
		return cdUnidadeMedidaB;
	}

	public void setCdUnidadeMedidaB(String cdUnidadeMedidaB) {
		this.cdUnidadeMedidaB = cdUnidadeMedidaB;
	}

	public String getTxRequisitante() {
		return txRequisitante;
	}

	public void setTxRequisitante(String txRequisitante) {
		this.txRequisitante = txRequisitante;
	}

	public LocalDate getDtRequisicao() {
		return dtRequisicao;
	}

	public void setDtRequisicao(LocalDate dtRequisicao) {
		this.dtRequisicao = dtRequisicao;
	}

	public LocalTime getHrRequisicao() {
		return hrRequisicao;
	}

	public void setHrRequisicao(LocalTime hrRequisicao) {
		this.hrRequisicao = hrRequisicao;
	}

	public LocalDate getDtLimite() {
		return dtLimite;
	}

	public void setDtLimite(LocalDate dtLimite) {
		this.dtLimite = dtLimite;
	}

	public LocalTime getHrLimite() {
		return hrLimite;
	}

	public void setHrLimite(LocalTime hrLimite) {
		this.hrLimite = hrLimite;
	}

	public String getTxResponsavelAprovacao() {
		return txResponsavelAprovacao;
	}

	public void setTxResponsavelAprovacao(String txResponsavelAprovacao) {
		this.txResponsavelAprovacao = txResponsavelAprovacao;
	}

	public LocalDate getDtAprovacao() {
		return dtAprovacao;
	}

	public void setDtAprovacao(LocalDate dtAprovacao) {
		this.dtAprovacao = dtAprovacao;
	}

	public LocalTime getHrAprovacao() {
		return hrAprovacao;
	}

	public void setHrAprovacao(LocalTime hrAprovacao) {
		this.hrAprovacao = hrAprovacao;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}

	/**
	 * The old value is boxed into a Boolean before the assignment so the event carries both
	 * states. Calling setSelected(true) on a row that is already selected produces no event,
	 * because PropertyChangeSupport drops equal non-null values.
	 */
	@Override
	public void setSelected(boolean selected) {
		Object oldValue = this.selected;
		this.selected = selected;
		changeSupport.firePropertyChange("selected", oldValue, selected);
	}

}
