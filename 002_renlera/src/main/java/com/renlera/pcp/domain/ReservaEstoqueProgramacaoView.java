/*
 * Plain mutable bean for one lot's identity, description, dimensions, and reserved, dispatched and
 * balance quantities in two units. Setters store values as given, with no validation or change
 * events. The class has no equals or hashCode, so instances compare by identity.
 */
package com.renlera.pcp.domain;

import java.io.Serializable;

/**
 * Saldo de um lote reservado para a programação: quantidades reservadas (entradas), despachadas (saídas) e saldo.
 */
public class ReservaEstoqueProgramacaoView implements Serializable {

	/**
	 * Numeric lot id; the lot's display text is kept separately in loteAsString.
	 */
	private Long idLote;
	private String loteAsString;
	private String produtoAsString;
	/**
	 * Dimensions are typed as Number so any numeric type fits; readers choose the conversion, such
	 * as doubleValue(), and must handle null.
	 */
	private Number comprimento;
	private Number largura;
	private Number altura;
	/**
	 * Quantities ending in A go with cdUnidadeMedidaA and those ending in B with cdUnidadeMedidaB
	 * by naming only; nothing here converts between the two units.
	 */
	private String cdUnidadeMedidaA;
	private String cdUnidadeMedidaB;
	/**
	 * Double wrappers allow null, which marks a value that was never set, as distinct from zero.
	 */
	private Double quantidadeReservadaA;
	private Double quantidadeReservadaB;
	private Double quantidadeDespachadaA;
	private Double quantidadeDespachadaB;
	/**
	 * Balance fields are set independently: with 10 reserved and 4 dispatched, quantidadeSaldoA
	 * holds whatever the caller set, not a computed 6.
	 */
	private Double quantidadeSaldoA;
	private Double quantidadeSaldoB;

	public Long getIdLote() {
		return idLote;
	}

	public void setIdLote(Long idLote) {
		this.idLote = idLote;
	}

	public String getLoteAsString() {
		return loteAsString;
	}

	public void setLoteAsString(String loteAsString) {
		this.loteAsString = loteAsString;
	}

	public String getProdutoAsString() {
		return produtoAsString;
	}

	public void setProdutoAsString(String produtoAsString) {
		this.produtoAsString = produtoAsString;
	}

	public Number getComprimento() {
		return comprimento;
	}

	public void setComprimento(Number comprimento) {
		this.comprimento = comprimento;
	}

	public Number getLargura() {
		return largura;
	}

	public void setLargura(Number largura) {
		this.largura = largura;
	}

	public Number getAltura() {
		return altura;
	}

	public void setAltura(Number altura) {
		this.altura = altura;
	}

	public String getCdUnidadeMedidaA() {
		return cdUnidadeMedidaA;
	}

	public void setCdUnidadeMedidaA(String cdUnidadeMedidaA) {
		this.cdUnidadeMedidaA = cdUnidadeMedidaA;
	}

	public String getCdUnidadeMedidaB() {
		return cdUnidadeMedidaB;
	}

	public void setCdUnidadeMedidaB(String cdUnidadeMedidaB) {
		this.cdUnidadeMedidaB = cdUnidadeMedidaB;
	}

	public Double getQuantidadeReservadaA() {
		return quantidadeReservadaA;
	}

	public void setQuantidadeReservadaA(Double quantidadeReservadaA) {
		this.quantidadeReservadaA = quantidadeReservadaA;
	}

	public Double getQuantidadeReservadaB() {
		return quantidadeReservadaB;
	}

	public void setQuantidadeReservadaB(Double quantidadeReservadaB) {
		this.quantidadeReservadaB = quantidadeReservadaB;
	}

	public Double getQuantidadeDespachadaA() {
		return quantidadeDespachadaA;
	}

	public void setQuantidadeDespachadaA(Double quantidadeDespachadaA) {
		this.quantidadeDespachadaA = quantidadeDespachadaA;
	}

	public Double getQuantidadeDespachadaB() {
		return quantidadeDespachadaB;
	}

	public void setQuantidadeDespachadaB(Double quantidadeDespachadaB) {
		this.quantidadeDespachadaB = quantidadeDespachadaB;
	}

	public Double getQuantidadeSaldoA() {
		return quantidadeSaldoA;
	}

	public void setQuantidadeSaldoA(Double quantidadeSaldoA) {
		this.quantidadeSaldoA = quantidadeSaldoA;
	}

	public Double getQuantidadeSaldoB() {
		return quantidadeSaldoB;
	}

	public void setQuantidadeSaldoB(Double quantidadeSaldoB) {
		this.quantidadeSaldoB = quantidadeSaldoB;
	}

}
