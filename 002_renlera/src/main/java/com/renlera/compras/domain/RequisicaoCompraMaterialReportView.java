/*
 * Carries one flat row of a purchase-requisition report. The requisition id sits next to an item
 * sequence, and the item situation enum is stored beside machine, product, quantity, supplier,
 * maintenance order, requester, approval and limit data. Unlike the requisition and the filter, it
 * has no property change support. Its setters only assign, with no checks or derived values.
 */
package com.renlera.compras.domain;

import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;

import java.io.Serializable;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Only a no-argument constructor exists, so every field starts as null and is filled through
 * setters.
 */
public class RequisicaoCompraMaterialReportView implements Serializable {

	private Integer idRequisicao;
	/**
	 * Paired with idRequisicao, this locates the item within its requisition that the row
	 * describes.
	 */
	private Integer sqItem;
	private Integer idMaquina;
	private String  nmMaquina;
	private String  cdProduto;
	private String  nmProduto;
	/**
	 * Boxed Double, so a missing quantity stays null instead of 0.0. Each quantity has its own
	 * unit code: A with cdUnidadeMedidaA, B with cdUnidadeMedidaB.
	 */
	private Double  quantidadeA;
	private String  cdUnidadeMedidaA;
  private Double  quantidadeB;
  private String  cdUnidadeMedidaB;
  private String  nrOrdemCompra;
  /**
   * Supplier code is an Integer here, while nrOrdemCompra and nrOrdemManutencao are kept as
   * strings.
   */
  private Integer cdFornecedor;
  private String  nmFornecedor;
  private String  nrOrdemManutencao;
	private String  nmRequisitante;
	/**
	 * Dates and times are stored as separate LocalDate and LocalTime pairs. Either half may be
	 * null on its own.
	 */
	private LocalDate dtRequisicao;
  private LocalTime hrRequisicao;
  private String    nmResponsavelAprovacao;
  private LocalDate dtAprovacao;
  private LocalTime hrAprovacao;
  private LocalDate dtLimite;
  private LocalTime hrLimite;
	private String  txObservacoes;
	/**
	 * Uses the same enum type as the filter's dmSituacao, so rows can be compared with the
	 * selected situation.
	 */
	private SituacaoItemRequisicaoCompraMaterial dmSituacao;

	public RequisicaoCompraMaterialReportView() {
		super();
	}

	public Integer getIdRequisicao() {
		return idRequisicao;
	}

	public void setIdRequisicao(Integer idRequisicao) {
		this.idRequisicao = idRequisicao;
	}

	public Integer getSqItem() {
		return sqItem;
	}

	public void setSqItem(Integer sqItem) {
		this.sqItem = sqItem;
	}

	public Integer getIdMaquina() {
		return idMaquina;
	}

	public void setIdMaquina(Integer idMaquina) {
		this.idMaquina = idMaquina;
	}

	public String getNmMaquina() {
		return nmMaquina;
	}

	public void setNmMaquina(String nmMaquina) {
		this.nmMaquina = nmMaquina;
	}

	public String getCdProduto() {
		return cdProduto;
	}

	public void setCdProduto(String cdProduto) {
		this.cdProduto = cdProduto;
	}

	public String getNmProduto() {
		return nmProduto;
	}

	public void setNmProduto(String nmProduto) {
		this.nmProduto = nmProduto;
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

	public String getNrOrdemCompra() {
		return nrOrdemCompra;
	}

	public void setNrOrdemCompra(String nrOrdemCompra) {
		this.nrOrdemCompra = nrOrdemCompra;
	}

	public Integer getCdFornecedor() {
		return cdFornecedor;
	}

	public void setCdFornecedor(Integer cdFornecedor) {
		this.cdFornecedor = cdFornecedor;
	}

	public String getNmFornecedor() {
		return nmFornecedor;
	}

	public void setNmFornecedor(String nmFornecedor) {
		this.nmFornecedor = nmFornecedor;
	}

	public String getNrOrdemManutencao() {
		return nrOrdemManutencao;
	}

	public void setNrOrdemManutencao(String nrOrdemManutencao) {
		this.nrOrdemManutencao = nrOrdemManutencao;
	}

	public String getNmRequisitante() {
		return nmRequisitante;
	}

	public void setNmRequisitante(String nmRequisitante) {
		this.nmRequisitante = nmRequisitante;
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

	public String getNmResponsavelAprovacao() {
		return nmResponsavelAprovacao;
	}

	public void setNmResponsavelAprovacao(String nmResponsavelAprovacao) {
		this.nmResponsavelAprovacao = nmResponsavelAprovacao;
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

	public String getTxObservacoes() {
		return txObservacoes;
	}

	public void setTxObservacoes(String txObservacoes) {
		this.txObservacoes = txObservacoes;
	}

	public SituacaoItemRequisicaoCompraMaterial getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(SituacaoItemRequisicaoCompraMaterial dmSituacao) {
		this.dmSituacao = dmSituacao;
	}

}
