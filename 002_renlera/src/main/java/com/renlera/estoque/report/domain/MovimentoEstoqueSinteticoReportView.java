/*
 * Holds one row of a stock-movement summary report: a location, product group and subgroup keys, a
 * product, and opening balance, inflow and outflow quantities, each kept in unit A, unit B and a
 * conversion figure. Callers fill the row through its setters. The final balances are not stored;
 * they are worked out on every read as opening plus inflow minus outflow, rounded to 6 decimal
 * places through Calculadora. Rows sort by location text and then by product text. The per-unit
 * decimal-place counts become format argument strings for displaying the A and B quantities.
 */
package com.renlera.estoque.report.domain;

import com.renlera.enums.UnidadeAB;
import com.renlera.estoque.domain.Produto;
import com.renlera.util.Calculadora;
import com.renlera.util.NumberFormatArgsBuilder;

public class MovimentoEstoqueSinteticoReportView implements MovimentoEstoqueReportView, Comparable<MovimentoEstoqueSinteticoReportView>{

	private Integer idLocalizacaoEstoque;
	private String localizacaoEstoqueAsString;
	
	private Integer idGrupoProduto;
	private String cdGrupoProduto;
	private String nmGrupoProduto;
	
	private Integer idSubGrupoProduto;
	private String cdSubGrupoProduto;
	private String nmSubGrupoProduto;
	
	
	private Produto produto;
	/**
	 * Display labels for the two units; the A and B quantity fields below are expressed in these
	 * units.
	 */
	private String unidadeMedidaAsStringA;
	private String unidadeMedidaAsStringB;
	/**
	 * Each measure (opening balance, inflow, outflow) is kept three times: in unit A, in unit B
	 * and as a conversion figure. The final-balance getters combine only values from the same
	 * column.
	 */
	private Double quantidadeSaldoInicialA;
	private Double quantidadeSaldoInicialB;
	private Double quantidadeSaldoInicialConversao;
	private Double quantidadeEntradaA;
	private Double quantidadeEntradaB;
	private Double quantidadeEntradaConversao;
	private Double quantidadeSaidaA;
	private Double quantidadeSaidaB;
	private Double quantidadeSaidaConversao;
	
	/**
	 * Decimal places per unit, used only to build the format argument strings at the bottom of the
	 * class.
	 */
	private Integer quantidadeCasasDecimaisA;
	private Integer quantidadeCasasDecimaisB;
	
	/* Getters e Setters */
	
	public Integer getIdLocalizacaoEstoque() {
		return idLocalizacaoEstoque;
	}
	public void setIdLocalizacaoEstoque(Integer idLocalizacaoEstoque) {
		this.idLocalizacaoEstoque = idLocalizacaoEstoque;
	}
	@Override
	public String getLocalizacaoEstoqueAsString() {
		return localizacaoEstoqueAsString;
	}
	public void setLocalizacaoEstoqueAsString(String localizacaoEstoqueAsString) {
		this.localizacaoEstoqueAsString = localizacaoEstoqueAsString;
	}
	public Integer getIdGrupoProduto() {
		return idGrupoProduto;
	}
	public void setIdGrupoProduto(Integer idGrupoProduto) {
		this.idGrupoProduto = idGrupoProduto;
	}
	public String getCdGrupoProduto() {
		return cdGrupoProduto;
	}
	public void setCdGrupoProduto(String cdGrupoProduto) {
		this.cdGrupoProduto = cdGrupoProduto;
	}
	public String getNmGrupoProduto() {
		return nmGrupoProduto;
	}
	public void setNmGrupoProduto(String nmGrupoProduto) {
		this.nmGrupoProduto = nmGrupoProduto;
	}
	public Integer getIdSubGrupoProduto() {
		return idSubGrupoProduto;
	}
	public void setIdSubGrupoProduto(Integer idSubGrupoProduto) {
		this.idSubGrupoProduto = idSubGrupoProduto;
	}
	public String getCdSubGrupoProduto() {
		return cdSubGrupoProduto;
	}
	public void setCdSubGrupoProduto(String cdSubGrupoProduto) {
		this.cdSubGrupoProduto = cdSubGrupoProduto;
	}
	public String getNmSubGrupoProduto() {
		return nmSubGrupoProduto;
	}
	public void setNmSubGrupoProduto(String nmSubGrupoProduto) {
		this.nmSubGrupoProduto = nmSubGrupoProduto;
	}
	public Produto getProduto() {
		return produto;
	}
	public void setProduto(Produto produto) {
		this.produto = produto;
	}
	@Override
	public String getProdutoAsString() {
		// Needs produto to be set; a null produto throws NullPointerException here, and also in
		// compareTo, which calls this method.
		return getProduto().toString();
	}
	public UnidadeAB getDmUnidadeMedidaIntegracao() {
		// Reads the product's own setting rather than a field of this row, so it also needs
		// produto to be non-null.
		return getProduto().getDmUnidadeMedidaIntegracao();
	}
	public String getUnidadeMedidaAsStringA(){
		return unidadeMedidaAsStringA;
	}
	public void setUnidadeMedidaAsStringA(String unidadeMedidaAsStringA) {
		this.unidadeMedidaAsStringA = unidadeMedidaAsStringA;
	}
	public String getUnidadeMedidaAsStringB() {
		return unidadeMedidaAsStringB;
	}
	public void setUnidadeMedidaAsStringB(String unidadeMedidaAsStringB) {
		this.unidadeMedidaAsStringB = unidadeMedidaAsStringB;
	}
	public Double getQuantidadeSaldoInicialA() {
		return quantidadeSaldoInicialA;
	}
	public void setQuantidadeSaldoInicialA(Double quantidadeSaldoInicialA) {
		this.quantidadeSaldoInicialA = quantidadeSaldoInicialA;
	}
	public Double getQuantidadeSaldoInicialB() {
		return quantidadeSaldoInicialB;
	}
	public void setQuantidadeSaldoInicialB(Double quantidadeSaldoInicialB) {
		this.quantidadeSaldoInicialB = quantidadeSaldoInicialB;
	}
	public Double getQuantidadeSaldoInicialConversao() {
		return quantidadeSaldoInicialConversao;
	}
	public void setQuantidadeSaldoInicialConversao(Double quantidadeSaldoInicialConversao) {
		this.quantidadeSaldoInicialConversao = quantidadeSaldoInicialConversao;
	}
	public Double getQuantidadeEntradaA() {
		return quantidadeEntradaA;
	}
	public void setQuantidadeEntradaA(Double quantidadeEntradaA) {
		this.quantidadeEntradaA = quantidadeEntradaA;
	}
	public Double getQuantidadeEntradaB() {
		return quantidadeEntradaB;
	}
	public void setQuantidadeEntradaB(Double quantidadeEntradaB) {
		this.quantidadeEntradaB = quantidadeEntradaB;
	}
	public Double getQuantidadeEntradaConversao() {
		return quantidadeEntradaConversao;
	}
	public void setQuantidadeEntradaConversao(Double quantidadeEntradaConversao) {
		this.quantidadeEntradaConversao = quantidadeEntradaConversao;
	}
	public Double getQuantidadeSaidaA() {
		return quantidadeSaidaA;
	}
	public void setQuantidadeSaidaA(Double quantidadeSaidaA) {
		this.quantidadeSaidaA = quantidadeSaidaA;
	}
	public Double getQuantidadeSaidaB() {
		return quantidadeSaidaB;
	}
	public void setQuantidadeSaidaB(Double quantidadeSaidaB) {
		this.quantidadeSaidaB = quantidadeSaidaB;
	}
	public Double getQuantidadeSaidaConversao() {
		return quantidadeSaidaConversao;
	}
	public void setQuantidadeSaidaConversao(Double quantidadeSaidaConversao) {
		this.quantidadeSaidaConversao = quantidadeSaidaConversao;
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
	 * Worked only in unit A. For example, opening 10, inflow 5 and outflow 3 gives 10 + 5 = 15,
	 * then 15 - 3 = 12.
	 */
	public Double getQuantidadeSaldoFinalA() {		
		
		// Both steps pass 6 as the scale, so the result is rounded after the addition and again
		// after the subtraction.
		Double result = Calculadora.somar(getQuantidadeSaldoInicialA(), getQuantidadeEntradaA(), 6);
		result = Calculadora.subtrair(result, getQuantidadeSaidaA(), 6);
		
		return result;
	}
	
	
	/**
	 * Same formula as the A balance, using only the B-unit fields.
	 */
	public Double getQuantidadeSaldoFinalB() {
		
		Double result = Calculadora.somar(getQuantidadeSaldoInicialB(), getQuantidadeEntradaB(), 6);
		result = Calculadora.subtrair(result, getQuantidadeSaidaB(), 6);
		
		return result;
	}
	
	
	/**
	 * Same formula as the A balance, using only the conversion fields; the columns are never
	 * mixed.
	 */
	public Double getQuantidadeSaldoFinalConversao() {
		
		Double result = Calculadora.somar(getQuantidadeSaldoInicialConversao(), getQuantidadeEntradaConversao(), 6);
		result = Calculadora.subtrair(result, getQuantidadeSaidaConversao(), 6);
		
		return result;
	}
	
	@Override
	public int compareTo(MovimentoEstoqueSinteticoReportView other) {
		
		// Sorts first by the location text, so rows for one location stay together. A null
		// location string throws here.
		int result = this.getLocalizacaoEstoqueAsString().compareTo(other.getLocalizacaoEstoqueAsString());
		
		// Only rows at the same location are then ordered by the product's toString text.
		if (result == 0) {
			result = this.getProdutoAsString().compareTo(other.getProdutoAsString());
		}
		
		return result;
	}
	
	
	public String getQuantidadeFormatterA(){
		// Turns the A-unit decimal-place count into the format argument string that the report
		// uses to display A quantities.
		return NumberFormatArgsBuilder.buildArgs(getQuantidadeCasasDecimaisA());
	}
	
	public String getQuantidadeFormatterB(){
		return NumberFormatArgsBuilder.buildArgs(getQuantidadeCasasDecimaisB());
	}
}
