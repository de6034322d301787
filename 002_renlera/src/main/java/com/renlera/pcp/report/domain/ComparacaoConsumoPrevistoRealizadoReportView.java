/*
 * Holds one report row keyed by two integer ids. It carries a planned and a real consumption
 * figure in each of two units of measure, A and B, plus the decimal places used for each unit.
 * Getters derive the real-minus-planned difference and its ratio to the planned value for each
 * unit, and the formatter getters turn the decimal places into format arguments. Equality and
 * hashing use only the two ids, while sorting uses the two display strings.
 */
package com.renlera.pcp.report.domain;

import com.renlera.util.Calculadora;
import com.renlera.util.NumberFormatArgsBuilder;

import java.io.Serializable;

public class ComparacaoConsumoPrevistoRealizadoReportView implements Serializable, Comparable<ComparacaoConsumoPrevistoRealizadoReportView> {
	
	private Integer idProgramacao;
	private String programacaoAsString;
	private Integer idProduto;
	private String produtoAsString;
	private String cdUnidadeMedidaA;
	private String cdUnidadeMedidaB;
	private Double consumoPrevistoA;
	private Double consumoPrevistoB;
	private Double consumoRealA;
	private Double consumoRealB;
	private Integer quantidadeCasasDecimaisA;
	private Integer quantidadeCasasDecimaisB;
	
	public Integer getIdProgramacao() {
		return idProgramacao;
	}
	public void setIdProgramacao(Integer idProgramacao) {
		this.idProgramacao = idProgramacao;
	}
	public String getProgramacaoAsString() {
		return programacaoAsString;
	}
	public void setProgramacaoAsString(String programacaoAsString) {
		this.programacaoAsString = programacaoAsString;
	}
	public Integer getIdProduto() {
		return idProduto;
	}
	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
	}
	public String getProdutoAsString() {
		return produtoAsString;
	}
	public void setProdutoAsString(String produtoAsString) {
		this.produtoAsString = produtoAsString;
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
	public Double getConsumoPrevistoA() {
		return consumoPrevistoA;
	}
	public void setConsumoPrevistoA(Double consumoPrevistoA) {
		this.consumoPrevistoA = consumoPrevistoA;
	}
	public Double getConsumoPrevistoB() {
		return consumoPrevistoB;
	}
	public void setConsumoPrevistoB(Double consumoPrevistoB) {
		this.consumoPrevistoB = consumoPrevistoB;
	}
	public Double getConsumoRealA() {
		return consumoRealA;
	}
	public void setConsumoRealA(Double consumoRealA) {
		this.consumoRealA = consumoRealA;
	}
	public Double getConsumoRealB() {
		return consumoRealB;
	}
	public void setConsumoRealB(Double consumoRealB) {
		this.consumoRealB = consumoRealB;
	}
	public Integer getQuantidadeCasasDecimaisA() {
		return quantidadeCasasDecimaisA;
	}
	public void setQuantidadeCasasDecimaisA(Integer quantidadeCasasDecimaisA) {
		this.quantidadeCasasDecimaisA = quantidadeCasasDecimaisA;
	}
	public Integer getQuantidadeCasasDecimaisB() {
		return quantidadeCasasDecimaisB;
	}
	public void setQuantidadeCasasDecimaisB(Integer quantidadeCasasDecimaisB) {
		this.quantidadeCasasDecimaisB = quantidadeCasasDecimaisB;
	}
	
	/**
	 * Real consumption is passed first and planned second, with unit A's decimal places as the
	 * precision, so for real 12.5 against planned 10 the difference is taken as 12.5 minus 10.
	 */
	public Double getDiferencaA(){
		return Calculadora.subtrair(getConsumoRealA(), getConsumoPrevistoA(), getQuantidadeCasasDecimaisA());
	}
	
	/**
	 * Works the same way as the unit A difference, using the B consumption fields and B's decimal
	 * places.
	 */
	public Double getDiferencaB(){
		return Calculadora.subtrair(getConsumoRealB(), getConsumoPrevistoB(), getQuantidadeCasasDecimaisB());
	}
	
	/**
	 * Returns 0.0 instead of dividing when the planned value is null, the difference is null or
	 * the planned value equals 0.0, so a row with no plan yields 0.0. Otherwise the difference is
	 * divided by the planned value to two decimals with no factor of 100. For example, a
	 * difference of 2.5 over a planned 10 gives 0.25.
	 */
	public Double getDiferencaPercentualA(){
		Double diferenca = getDiferencaA();
		if (getConsumoPrevistoA() != null && (diferenca != null && !getConsumoPrevistoA().equals(0.0D))){
			return Calculadora.dividir(diferenca, getConsumoPrevistoA(), 2);
		}else{
			return 0.0D;
		}
	}
	
	/**
	 * Mirrors the unit A ratio with the B fields. The two-decimal precision is fixed and does not
	 * follow quantidadeCasasDecimaisB.
	 */
	public Double getDiferencaPercentualB(){
		Double diferencaB = getDiferencaB();
		if (getConsumoPrevistoB() != null && (diferencaB != null && !getConsumoPrevistoB().equals(0.0D))){
			return Calculadora.dividir(diferencaB, getConsumoPrevistoB(), 2);
		}else{
			return 0.0D;
		}
	}
	
	/**
	 * Hashes the same two ids that equals compares, so equal rows share a hash and no other field
	 * affects set or map lookups.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((idProduto == null) ? 0 : idProduto.hashCode());
		result = prime * result + ((idProgramacao == null) ? 0 : idProgramacao.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ComparacaoConsumoPrevistoRealizadoReportView other = (ComparacaoConsumoPrevistoRealizadoReportView) obj;
		if (idProduto == null) {
			if (other.idProduto != null)
				return false;
		} else if (!idProduto.equals(other.idProduto))
			return false;
		if (idProgramacao == null) {
			if (other.idProgramacao != null)
				return false;
		} else if (!idProgramacao.equals(other.idProgramacao))
			return false;
		return true;
	}
	
	/**
	 * Builds the formatter arguments from unit A's decimal places so that A values can be
	 * formatted with that precision.
	 */
	public String getQuantidadeFormatterA(){
		return NumberFormatArgsBuilder.buildArgs(getQuantidadeCasasDecimaisA());
	}
	
	public String getQuantidadeFormatterB(){
		return NumberFormatArgsBuilder.buildArgs(getQuantidadeCasasDecimaisB());
	}
	
	/**
	 * Sorts by programacaoAsString, then by produtoAsString on a tie. Both strings must be
	 * non-null on both rows, since String.compareTo throws NullPointerException otherwise.
	 */
	@Override
	public int compareTo(ComparacaoConsumoPrevistoRealizadoReportView other) {
		int result = this.getProgramacaoAsString().compareTo(other.getProgramacaoAsString());
		if (result == 0){
			result = this.getProdutoAsString().compareTo(other.getProdutoAsString());
		}
		return result;
	}
}
