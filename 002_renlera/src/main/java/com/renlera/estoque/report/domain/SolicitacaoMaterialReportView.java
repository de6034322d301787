/*
 * Holds one line of the material request report, tying a machine and maintenance order to a
 * requested product and to the quantities requested, in stock, to buy and to replenish, each in
 * two units A and B. It also carries the ids and item sequences of the material request and of the
 * purchase and replenishment requisitions linked to it. The maintenance order is formatted as
 * short text used both for display and for sorting, and the natural ordering groups lines by
 * machine, order and supplier, then request date, id and item.
 */
package com.renlera.estoque.report.domain;

import com.renlera.util.comparators.NullObjectComparator;

import java.io.Serializable;

import org.joda.time.LocalDate;

public class SolicitacaoMaterialReportView implements Serializable, Comparable<SolicitacaoMaterialReportView> {
	private Integer idMaquina;
	private String nmMaquina;
	private Integer cdFornecedor;
	private String nmFornecedor;
	private String cdProduto;
	private String nmProduto;
	private String cdUnidadeA;
	private String cdUnidadeB;
	private Integer nrAnoOrdemManutencao;
	private Integer nrOrdemManutencao;
	private String observacoes;
	/**
	 * Quantities come in pairs for units A and B, whose codes are cdUnidadeA and cdUnidadeB;
	 * nothing here converts between them.
	 */
	private Double quantidadeSolicitadaA;	
	private Double quantidadeSolicitadaB;		
	private Double quantidadeEstoqueA;
	private Double quantidadeEstoqueB;
	private Double quantidadeCompraA;
	private Double quantidadeCompraB;
	private Double quantidadeReposicaoA;
	private Double quantidadeReposicaoB;
	private LocalDate dtSolicitacaoMaterial;
	/**
	 * Request id and item sequence are the final sort keys in compareTo.
	 */
	private Integer idSolicitacaoMaterial;
	private Integer sqItemSolicitacaoMaterial;
	private Integer idRequisicaoCompra;	
	private Integer sqItemRequisicaoCompra;
	private Integer idRequisicaoReposicao;
	private Integer sqItemRequisicaoReposicao;
	
	/**
	 * No-argument constructor; every field starts null and is filled through setters.
	 */
	public SolicitacaoMaterialReportView() {
		super();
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

	public String getCdUnidadeA() {
		return cdUnidadeA;
	}

	public void setCdUnidadeA(String cdUnidadeA) {
		this.cdUnidadeA = cdUnidadeA;
	}

	public String getCdUnidadeB() {
		return cdUnidadeB;
	}

	public void setCdUnidadeB(String cdUnidadeB) {
		this.cdUnidadeB = cdUnidadeB;
	}

	public Integer getNrAnoOrdemManutencao() {
		return nrAnoOrdemManutencao;
	}

	public void setNrAnoOrdemManutencao(Integer nrAnoOrdemManutencao) {
		this.nrAnoOrdemManutencao = nrAnoOrdemManutencao;
	}

	public Integer getNrOrdemManutencao() {
		return nrOrdemManutencao;
	}

	public void setNrOrdemManutencao(Integer nrOrdemManutencao) {
		this.nrOrdemManutencao = nrOrdemManutencao;
	}
	/**
	 * Formats the maintenance order as "YY/NNNN", or returns null if it cannot be formatted.
	 */
	public String getOrdemManutencaoFormatted() {
		try {
			// substring(2) drops the first two characters of the year, so a four-digit year keeps
			// its last two digits, and %04d left-pads the order number with zeros, turning 42 into
			// "0042". A null year, or a year shorter than two characters, raises an exception that
			// the catch turns into null.
			return getNrAnoOrdemManutencao().toString().substring(2) + "/" + String.format("%04d", getNrOrdemManutencao());
		} catch (Exception e) {
			return null;
		}	
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}	

	public Double getQuantidadeSolicitadaA() {
		return quantidadeSolicitadaA;
	}

	public void setQuantidadeSolicitadaA(Double quantidadeSolicitadaA) {
		this.quantidadeSolicitadaA = quantidadeSolicitadaA;
	}

	public Double getQuantidadeSolicitadaB() {
		return quantidadeSolicitadaB;
	}

	public void setQuantidadeSolicitadaB(Double quantidadeSolicitadaB) {
		this.quantidadeSolicitadaB = quantidadeSolicitadaB;
	}

	public Double getQuantidadeEstoqueA() {
		return quantidadeEstoqueA;
	}

	public void setQuantidadeEstoqueA(Double quantidadeEstoqueA) {
		this.quantidadeEstoqueA = quantidadeEstoqueA;
	}

	public Double getQuantidadeEstoqueB() {
		return quantidadeEstoqueB;
	}

	public void setQuantidadeEstoqueB(Double quantidadeEstoqueB) {
		this.quantidadeEstoqueB = quantidadeEstoqueB;
	}

	public Double getQuantidadeCompraA() {
		return quantidadeCompraA;
	}

	public void setQuantidadeCompraA(Double quantidadeCompraA) {
		this.quantidadeCompraA = quantidadeCompraA;
	}

	public Double getQuantidadeCompraB() {
		return quantidadeCompraB;
	}

	public void setQuantidadeCompraB(Double quantidadeCompraB) {
		this.quantidadeCompraB = quantidadeCompraB;
	}	

	public Double getQuantidadeReposicaoA() {
		return quantidadeReposicaoA;
	}

	public void setQuantidadeReposicaoA(Double quantidadeReposicaoA) {
		this.quantidadeReposicaoA = quantidadeReposicaoA;
	}

	public Double getQuantidadeReposicaoB() {
		return quantidadeReposicaoB;
	}

	public void setQuantidadeReposicaoB(Double quantidadeReposicaoB) {
		this.quantidadeReposicaoB = quantidadeReposicaoB;
	}	

	public LocalDate getDtSolicitacaoMaterial() {
		return dtSolicitacaoMaterial;
	}

	public void setDtSolicitacaoMaterial(LocalDate dtSolicitacaoMaterial) {
		this.dtSolicitacaoMaterial = dtSolicitacaoMaterial;
	}

	public Integer getIdSolicitacaoMaterial() {
		return idSolicitacaoMaterial;
	}

	public void setIdSolicitacaoMaterial(Integer idSolicitacaoMaterial) {
		this.idSolicitacaoMaterial = idSolicitacaoMaterial;
	}

	public Integer getSqItemSolicitacaoMaterial() {
		return sqItemSolicitacaoMaterial;
	}

	public void setSqItemSolicitacaoMaterial(Integer sqItemSolicitacaoMaterial) {
		this.sqItemSolicitacaoMaterial = sqItemSolicitacaoMaterial;
	}

	public Integer getIdRequisicaoCompra() {
		return idRequisicaoCompra;
	}

	public void setIdRequisicaoCompra(Integer idRequisicaoCompra) {
		this.idRequisicaoCompra = idRequisicaoCompra;
	}

	public Integer getSqItemRequisicaoCompra() {
		return sqItemRequisicaoCompra;
	}

	public void setSqItemRequisicaoCompra(Integer sqItemRequisicaoCompra) {
		this.sqItemRequisicaoCompra = sqItemRequisicaoCompra;
	}	

	public Integer getIdRequisicaoReposicao() {
		return idRequisicaoReposicao;
	}

	public void setIdRequisicaoReposicao(Integer idRequisicaoReposicao) {
		this.idRequisicaoReposicao = idRequisicaoReposicao;
	}

	public Integer getSqItemRequisicaoReposicao() {
		return sqItemRequisicaoReposicao;
	}

	public void setSqItemRequisicaoReposicao(Integer sqItemRequisicaoReposicao) {
		this.sqItemRequisicaoReposicao = sqItemRequisicaoReposicao;
	}	
	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(SolicitacaoMaterialReportView other) {
		// Machine name is compared directly, so both views need a non-null nmMaquina; the same
		// holds for the request date, id and item sequence below whenever the comparison reaches
		// them.
		int result = getNmMaquina().compareTo(other.getNmMaquina());
		if (result == 0) {
			// Orders are compared as their formatted text; the fixed four-digit padding makes
			// lexical order match numeric order within the same two-digit year, so "0042" sorts
			// before "0117" just as 42 comes before 117. A view whose order cannot be formatted
			// yields null, and NullObjectComparator decides where it falls.
			String ordemManutencao = getOrdemManutencaoFormatted();
			String otherOrdemManutencao = other.getOrdemManutencaoFormatted();
			result = new NullObjectComparator<String>().compare(ordemManutencao, otherOrdemManutencao);
		}
		if (result == 0) {
			// Supplier name is the third key and is likewise passed through NullObjectComparator
			// rather than compared directly.
			String nmFornecedor = getNmFornecedor();
			String otherNmFornecedor = other.getNmFornecedor();			
			result = new NullObjectComparator<String>().compare(nmFornecedor, otherNmFornecedor);
		}			
		if (result == 0) {
			// Request date breaks ties left by machine, order and supplier; the request id and
			// item sequence then separate distinct items of the same request.
			result = getDtSolicitacaoMaterial().compareTo(other.getDtSolicitacaoMaterial());
		}
		if (result == 0) {
			result = getIdSolicitacaoMaterial().compareTo(other.getIdSolicitacaoMaterial());
		}
		if (result == 0) {
			result = getSqItemSolicitacaoMaterial().compareTo(other.getSqItemSolicitacaoMaterial());
		}
		return result;
	}
}
