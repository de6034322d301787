/*
 * Plain carrier for one row of the lot search result. It has no change events and no equals
 * override, so rows compare by identity. The lot number and the year letter are held as separate
 * fields, and the product comes already rendered as text.
 */
package com.renlera.estoque.domain;

import com.renlera.geral.domain.LetraAno;

import java.io.Serializable;

/**
 * Linha da pesquisa de lotes.
 */
public class LoteView implements Serializable {

	private Long idLote;
	private Integer nrLote;
	/**
	 * Paired with nrLote, in the same way LoteFilter splits typed text into digits and letters.
	 */
	private LetraAno letraAno;
	private Double comprimento;
	private Double largura;
	private String txLoteFornecedor;
	private String observacoes;
	/**
	 * Preformatted text, so the row carries no Produto instance.
	 */
	private String produtoAsString;

	public Long getIdLote() {
		return idLote;
	}

	public void setIdLote(Long idLote) {
		this.idLote = idLote;
	}

	public Integer getNrLote() {
		return nrLote;
	}

	public void setNrLote(Integer nrLote) {
		this.nrLote = nrLote;
	}

	public LetraAno getLetraAno() {
		return letraAno;
	}

	public void setLetraAno(LetraAno letraAno) {
		this.letraAno = letraAno;
	}

	public Double getComprimento() {
		return comprimento;
	}

	public void setComprimento(Double comprimento) {
		this.comprimento = comprimento;
	}

	public Double getLargura() {
		return largura;
	}

	public void setLargura(Double largura) {
		this.largura = largura;
	}

	public String getTxLoteFornecedor() {
		return txLoteFornecedor;
	}

	public void setTxLoteFornecedor(String txLoteFornecedor) {
		this.txLoteFornecedor = txLoteFornecedor;
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}

	public String getProdutoAsString() {
		return produtoAsString;
	}

	public void setProdutoAsString(String produtoAsString) {
		this.produtoAsString = produtoAsString;
	}

}
