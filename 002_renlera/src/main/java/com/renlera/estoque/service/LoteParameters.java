/*
 * Input for creating a lot. The constructor chosen decides which fields are filled. The
 * three-argument form ties the lot to a programacao and leaves dates, creation time and supplier
 * lot null. The other forms carry manufacturing and validity dates plus supplier lot text and
 * leave programacao null. programacao, dtCriacao and txLoteFornecedor have no setters, so only a
 * constructor fixes them.
 */
package com.renlera.estoque.service;

import com.renlera.estoque.domain.Produto;
import com.renlera.pcp.domain.Programacao;
import com.renlera.sistema.domain.Documento;

import java.io.Serializable;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Dados para a criação de um novo lote.
 */
public class LoteParameters implements Serializable {

	private Produto produto;
	private Programacao programacao;
	private Documento documentoOrigem;
	private LocalDateTime dtCriacao;
	private LocalDate dtFabricacao;
	private LocalDate dtValidade;
	private String txLoteFornecedor;

	/**
	 * Dates, creation time and supplier lot text stay null with this form.
	 */
	public LoteParameters(Produto produto, Programacao programacao, Documento documentoOrigem) {
		this.produto = produto;
		this.programacao = programacao;
		this.documentoOrigem = documentoOrigem;
	}

	public LoteParameters(Produto produto, LocalDate dtFabricacao, LocalDate dtValidade, Documento documentoOrigem, String txLoteFornecedor) {
		// Passes null as dtCriacao, so the lot takes the current date and time.
		this(produto, dtFabricacao, dtValidade, null, documentoOrigem, txLoteFornecedor);
	}

	/**
	 * @param dtCriacao data/hora de criação do lote; se nula, o lote é criado com a data/hora atual
	 */
	public LoteParameters(Produto produto, LocalDate dtFabricacao, LocalDate dtValidade, LocalDateTime dtCriacao, Documento documentoOrigem,
			String txLoteFornecedor) {
		// programacao stays null with this form.
		this.produto = produto;
		this.dtFabricacao = dtFabricacao;
		this.dtValidade = dtValidade;
		this.dtCriacao = dtCriacao;
		this.documentoOrigem = documentoOrigem;
		this.txLoteFornecedor = txLoteFornecedor;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	public Programacao getProgramacao() {
		return programacao;
	}

	public Documento getDocumentoOrigem() {
		return documentoOrigem;
	}

	public void setDocumentoOrigem(Documento documentoOrigem) {
		this.documentoOrigem = documentoOrigem;
	}

	public LocalDateTime getDtCriacao() {
		return dtCriacao;
	}

	public LocalDate getDtFabricacao() {
		return dtFabricacao;
	}

	public void setDtFabricacao(LocalDate dtFabricacao) {
		this.dtFabricacao = dtFabricacao;
	}

	public LocalDate getDtValidade() {
		return dtValidade;
	}

	public void setDtValidade(LocalDate dtValidade) {
		this.dtValidade = dtValidade;
	}

	public String getTxLoteFornecedor() {
		return txLoteFornecedor;
	}

}
