/*
 * Holds one material line of a maintenance order as a flat record. It carries the product and
 * unit, the requested, stock, purchase and received quantities, and a deadline split into a Joda
 * date and time. It also carries the ids, numbers and responsible names from the material request,
 * its analysis, the purchase requisition and the purchase order, plus the requisition item's
 * situation. Every property is a plain getter and setter with no checks or events, so any field
 * may be null. Instances sort by product alone.
 */
package com.renlera.manutencao.domain;

import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;

import java.io.Serializable;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class MaterialOrdemManutencao implements Serializable,
		Comparable<MaterialOrdemManutencao> {

	private String produto;
	private String cdUnidadeMedida;
	/**
	 * Quantities are boxed Doubles, so null (not set) is distinct from zero, and callers that
	 * unbox them must check for null first.
	 */
	private Double qtdeSolicitada;
	private Double qtdeEstoque;
	private Double qtdeCompra;
	private Double qtdeRecebida;
	/**
	 * The deadline is kept as two separate Joda values that neither setter links, so a date may be
	 * present with a null time or the reverse.
	 */
	private LocalDate dtLimite;
	private LocalTime hrLimite;
	private String fornecedor;

	private String idSolicitacaoMaterial;
	private String nmResponsavelSolicitacao;

	private String idAnaliseSolicitacaoMaterial;
	private String nmResponsavelAnaliseSolicitacao;

	/**
	 * The requisition has both a numeric id and a separate number string, which are set
	 * independently and never checked against each other.
	 */
	private Integer idRequisicaoCompraMaterial;
	private String nrRequisicaoCompraMaterial;
	private String nmResponsavelRequisicao;

	private String nrOrdemCompra;

	private SituacaoItemRequisicaoCompraMaterial dmSituacaoRequisicao;

	public String getProduto() {
		return produto;
	}

	public void setProduto(String produto) {
		this.produto = produto;
	}

	public String getCdUnidadeMedida() {
		return cdUnidadeMedida;
	}

	public void setCdUnidadeMedida(String cdUnidadeMedida) {
		this.cdUnidadeMedida = cdUnidadeMedida;
	}

	public Double getQtdeSolicitada() {
		return qtdeSolicitada;
	}

	public void setQtdeSolicitada(Double qtdeSolicitada) {
		this.qtdeSolicitada = qtdeSolicitada;
	}

	public Double getQtdeEstoque() {
		return qtdeEstoque;
	}

	public void setQtdeEstoque(Double qtdeEstoque) {
		this.qtdeEstoque = qtdeEstoque;
	}

	public Double getQtdeCompra() {
		return qtdeCompra;
	}

	public void setQtdeCompra(Double qtdeCompra) {
		this.qtdeCompra = qtdeCompra;
	}

	public Double getQtdeRecebida() {
		return qtdeRecebida;
	}

	public void setQtdeRecebida(Double qtdeRecebida) {
		this.qtdeRecebida = qtdeRecebida;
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

	public String getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(String fornecedor) {
		this.fornecedor = fornecedor;
	}

	public String getIdSolicitacaoMaterial() {
		return idSolicitacaoMaterial;
	}

	public void setIdSolicitacaoMaterial(String idSolicitacaoMaterial) {
		this.idSolicitacaoMaterial = idSolicitacaoMaterial;
	}

	public String getNmResponsavelSolicitacao() {
		return nmResponsavelSolicitacao;
	}

	public void setNmResponsavelSolicitacao(String nmResponsavelSolicitacao) {
		this.nmResponsavelSolicitacao = nmResponsavelSolicitacao;
	}

	public String getIdAnaliseSolicitacaoMaterial() {
		return idAnaliseSolicitacaoMaterial;
	}

	public void setIdAnaliseSolicitacaoMaterial(
			String idAnaliseSolicitacaoMaterial) {
		this.idAnaliseSolicitacaoMaterial = idAnaliseSolicitacaoMaterial;
	}

	public String getNmResponsavelAnaliseSolicitacao() {
		return nmResponsavelAnaliseSolicitacao;
	}

	public void setNmResponsavelAnaliseSolicitacao(
			String nmResponsavelAnaliseSolicitacao) {
		this.nmResponsavelAnaliseSolicitacao = nmResponsavelAnaliseSolicitacao;
	}

	public Integer getIdRequisicaoCompraMaterial() {
		return idRequisicaoCompraMaterial;
	}

	public void setIdRequisicaoCompraMaterial(Integer idRequisicaoCompraMaterial) {
		this.idRequisicaoCompraMaterial = idRequisicaoCompraMaterial;
	}

	public String getNrRequisicaoCompraMaterial() {
		return nrRequisicaoCompraMaterial;
	}

	public void setNrRequisicaoCompraMaterial(String nrRequisicaoCompraMaterial) {
		this.nrRequisicaoCompraMaterial = nrRequisicaoCompraMaterial;
	}

	public String getNmResponsavelRequisicao() {
		return nmResponsavelRequisicao;
	}

	public void setNmResponsavelRequisicao(String nmResponsavelRequisicao) {
		this.nmResponsavelRequisicao = nmResponsavelRequisicao;
	}

	public String getNrOrdemCompra() {
		return nrOrdemCompra;
	}

	public void setNrOrdemCompra(String nrOrdemCompra) {
		this.nrOrdemCompra = nrOrdemCompra;
	}

	public SituacaoItemRequisicaoCompraMaterial getDmSituacaoRequisicao() {
		return dmSituacaoRequisicao;
	}

	public void setDmSituacaoRequisicao(
			SituacaoItemRequisicaoCompraMaterial dmSituacaoRequisicao) {
		this.dmSituacaoRequisicao = dmSituacaoRequisicao;
	}

	/**
	 * Orders by produto through String.compareTo, so the order is case-sensitive and by character
	 * code: "Bucha" sorts before "anel" because uppercase letters have lower code points. Both
	 * produto values must be non-null or a NullPointerException is thrown. Two materials with the
	 * same product compare as 0 even when their quantities or requisitions differ, so a TreeSet
	 * would keep only one of them.
	 */
	@Override
	public int compareTo(MaterialOrdemManutencao other) {
		int result = this.getProduto().compareTo(other.getProduto());
		return result;
	}

}
