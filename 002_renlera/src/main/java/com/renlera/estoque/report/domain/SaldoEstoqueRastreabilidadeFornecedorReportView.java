/*
 * A plain serializable row for a stock balance report that traces each lot back to its supplier.
 * It holds the incoming lot's number and year letter, the incoming product code and name, the
 * supplier's company name, the invoice number and the supplier's own lot text. Two derived getters
 * combine these into display strings for the lot and the product.
 */
package com.renlera.estoque.report.domain;

import com.renlera.estoque.utils.ProdutoFormatter;

import java.io.Serializable;

public class SaldoEstoqueRastreabilidadeFornecedorReportView implements Serializable {

	
	/**
	 * Kept apart from idLoteEntrada; the two fields are set independently, and neither is used by
	 * the derived getters.
	 */
	private Long idLote;
	
	private Long idLoteEntrada;
	private String letraAnoLoteEntrada;
	private Integer nrLoteEntrada;
	private String cdProdutoEntrada;
	private String nmProdutoEntrada;
	private String nmRazaoSocialFornecedor;
	private String nrNotaFiscal;
	private String txLoteFornecedor;
	
	
	/* Getters e Setters */
	
	public Long getIdLote() {
		return idLote;
	}
	public void setIdLote(Long idLote) {
		this.idLote = idLote;
	}
	public Long getIdLoteEntrada() {
		return idLoteEntrada;
	}
	public void setIdLoteEntrada(Long idLoteEntrada) {
		this.idLoteEntrada = idLoteEntrada;
	}
	public String getLetraAnoLoteEntrada() {
		return letraAnoLoteEntrada;
	}
	public void setLetraAnoLoteEntrada(String letraAnoLoteEntrada) {
		this.letraAnoLoteEntrada = letraAnoLoteEntrada;
	}
	public Integer getNrLoteEntrada() {
		return nrLoteEntrada;
	}
	public void setNrLoteEntrada(Integer nrLoteEntrada) {
		this.nrLoteEntrada = nrLoteEntrada;
	}
	public String getCdProdutoEntrada() {
		return cdProdutoEntrada;
	}
	public void setCdProdutoEntrada(String cdProdutoEntrada) {
		this.cdProdutoEntrada = cdProdutoEntrada;
	}
	public String getNmProdutoEntrada() {
		return nmProdutoEntrada;
	}
	public void setNmProdutoEntrada(String nmProdutoEntrada) {
		this.nmProdutoEntrada = nmProdutoEntrada;
	}
	public String getNmRazaoSocialFornecedor() {
		return nmRazaoSocialFornecedor;
	}
	public void setNmRazaoSocialFornecedor(String nmRazaoSocialFornecedor) {
		this.nmRazaoSocialFornecedor = nmRazaoSocialFornecedor;
	}
	public String getNrNotaFiscal() {
		return nrNotaFiscal;
	}
	public void setNrNotaFiscal(String nrNotaFiscal) {
		this.nrNotaFiscal = nrNotaFiscal;
	}

	public String getTxLoteFornecedor() {
		return txLoteFornecedor;
	}
	public void setTxLoteFornecedor(String txLoteFornecedor) {
		this.txLoteFornecedor = txLoteFornecedor;
	}
	
	public String getLoteEntradaAsString(){
		// Joins the lot number and year letter with one space. For example, 42 and "B" give "42
		// B". Because this is string concatenation, a missing part appears as the text "null" and
		// no exception is thrown.
		return getNrLoteEntrada() + " " + getLetraAnoLoteEntrada();
	}
	
	
	public String getProdutoEntradaAsString(){
		
		// Creates a new ProdutoFormatter on every call and passes it the code and name. Nothing is
		// cached.
		return new ProdutoFormatter().format(getCdProdutoEntrada(), getNmProdutoEntrada());
	}
}
