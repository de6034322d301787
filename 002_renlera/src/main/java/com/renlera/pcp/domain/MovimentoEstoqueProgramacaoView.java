/*
 * Holds one stock movement as display-ready values: date, direction, product, lot, operation and
 * location already as strings, three dimensions and two quantities each paired with a unit code.
 * It has only getters and setters, fires no change events and does not override equals or
 * hashCode, so two views with the same values are still unequal.
 */
package com.renlera.pcp.domain;

import com.renlera.enums.EntradaSaida;

import java.io.Serializable;

import org.joda.time.LocalDate;

public class MovimentoEstoqueProgramacaoView implements Serializable{ 
	
	private LocalDate dtMovimento;	
	private String produtoAsString; 
	private String loteAsString;
	/**
	 * The three dimensions are typed as Number, so any numeric subclass may be stored here and
	 * readers must convert, for example through doubleValue(), instead of casting to one type.
	 */
	private Number comprimento;
	private Number largura;
	private Number altura;
	/**
	 * Direction is kept as the typed EntradaSaida enum, while the operation and location below are
	 * plain strings.
	 */
	private EntradaSaida dmSentido;
	private String 	operacaoEstoqueAsString; 
	private String 	localizacaoEstoqueAsString;
	/**
	 * Quantity A goes with cdUnidadeMedidaA and quantity B with cdUnidadeMedidaB; each of the four
	 * is set on its own, so only the caller keeps a quantity matched to its unit code.
	 */
	private Double quantidadeA;
	private String cdUnidadeMedidaA;
	private Double quantidadeB;
	private String cdUnidadeMedidaB;
	
	
	public LocalDate getDtMovimento() {
		return dtMovimento;
	}
	public void setDtMovimento(LocalDate dtMovimento) {
		this.dtMovimento = dtMovimento;
	}
	public String getProdutoAsString() {
		return produtoAsString;
	}
	public void setProdutoAsString(String produtoAsString) {
		this.produtoAsString = produtoAsString;
	}
	public String getLoteAsString() {
		return loteAsString;
	}
	public void setLoteAsString(String loteAsString) {
		this.loteAsString = loteAsString;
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
	public EntradaSaida getDmSentido() {
		return dmSentido;
	}
	public void setDmSentido(EntradaSaida dmSentido) {
		this.dmSentido = dmSentido;
	}
	public String getOperacaoEstoqueAsString() {
		return operacaoEstoqueAsString;
	}
	public void setOperacaoEstoqueAsString(String operacaoEstoqueAsString) {
		this.operacaoEstoqueAsString = operacaoEstoqueAsString;
	}
	public String getLocalizacaoEstoqueAsString() {
		return localizacaoEstoqueAsString;
	}
	public void setLocalizacaoEstoqueAsString(String localizacaoEstoqueAsString) {
		this.localizacaoEstoqueAsString = localizacaoEstoqueAsString;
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

}
