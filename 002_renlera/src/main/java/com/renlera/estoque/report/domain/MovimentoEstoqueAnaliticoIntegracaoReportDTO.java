/*
 * Carries one stock movement row as read for the integration analytic report. It holds the date,
 * location, product group, product, operation code, direction, and a quantity in each of two units
 * A and B. The integration unit field decides which unit code and quantity the derived getters
 * return, so the report view built from this object sees a single unit and amount.
 */
package com.renlera.estoque.report.domain;

import com.renlera.enums.EntradaSaida;
import com.renlera.enums.UnidadeAB;

import java.io.Serializable;

import org.joda.time.LocalDate;

public class MovimentoEstoqueAnaliticoIntegracaoReportDTO implements Serializable {
	
	private LocalDate dt;
	
	private Integer idLocalizacaoEstoque;
	private String cdLocalizacaoEstoque;
	private String nmLocalizacaoEstoque;
	
	private String cdGrupoProduto;
	private String nmGrupoProduto;
	
	private Integer idProduto;
	private String cdProduto;
	private String nmProduto;

	private String cdOperacaoEstoque;

	/**
	 * Direction of the movement: the report view puts the quantity in an entry column only when
	 * this is ENTRADA, and in an exit column for any other value, null included.
	 */
	private EntradaSaida dmSentido;
	
	private String cdUnidadeMedidaA;
	private String cdUnidadeMedidaB;

	/**
	 * Quantity in unit A; quantidadeB holds the same movement in unit B, and getQuantidade reads
	 * only one of them.
	 */
	private Double quantidadeA;
	private Double quantidadeB;
	
	/**
	 * Selects unit A or B; any value other than A, including null, falls through to B in the
	 * derived getters below.
	 */
	private UnidadeAB dmUnidadeMedidaIntegracao;
	
	public LocalDate getDt() {
		return dt;
	}

	public void setDt(LocalDate dt) {
		this.dt = dt;
	}

	public Integer getIdLocalizacaoEstoque() {
		return idLocalizacaoEstoque;
	}

	public void setIdLocalizacaoEstoque(Integer idLocalizacaoEstoque) {
		this.idLocalizacaoEstoque = idLocalizacaoEstoque;
	}

	public String getCdLocalizacaoEstoque() {
		return cdLocalizacaoEstoque;
	}

	public void setCdLocalizacaoEstoque(String cdLocalizacaoEstoque) {
		this.cdLocalizacaoEstoque = cdLocalizacaoEstoque;
	}

	public String getNmLocalizacaoEstoque() {
		return nmLocalizacaoEstoque;
	}

	public void setNmLocalizacaoEstoque(String nmLocalizacaoEstoque) {
		this.nmLocalizacaoEstoque = nmLocalizacaoEstoque;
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

	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		this.idProduto = idProduto;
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

	public String getCdOperacaoEstoque() {
		return cdOperacaoEstoque;
	}

	public void setCdOperacaoEstoque(String cdOperacaoEstoque) {
		this.cdOperacaoEstoque = cdOperacaoEstoque;
	}

	public EntradaSaida getDmSentido() {
		return dmSentido;
	}

	public void setDmSentido(EntradaSaida dmSentido) {
		this.dmSentido = dmSentido;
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

	public Double getQuantidadeA() {
		return quantidadeA;
	}

	public void setQuantidadeA(Double quantidadeA) {
		this.quantidadeA = quantidadeA;
	}

	public Double getQuantidadeB() {
		return quantidadeB;
	}

	public void setQuantidadeB(Double quantidadeB) {
		this.quantidadeB = quantidadeB;
	}

	public UnidadeAB getDmUnidadeMedidaIntegracao() {
		return dmUnidadeMedidaIntegracao;
	}

	public void setDmUnidadeMedidaIntegracao(UnidadeAB dmUnidadeMedidaIntegracao) {
		this.dmUnidadeMedidaIntegracao = dmUnidadeMedidaIntegracao;
	}
	
	/**
	 * Returns the unit A code only when the integration unit is A, otherwise the unit B code; for
	 * example, with unit B selected and codes KG and UN, it returns UN.
	 */
	public String getCdUnidadeMedia() {
		return UnidadeAB.A == getDmUnidadeMedidaIntegracao() ? getCdUnidadeMedidaA() : getCdUnidadeMedidaB(); 
	}
	
	/**
	 * Picks the quantity by the same rule as getCdUnidadeMedia, so amount and unit code refer to
	 * one unit: with A selected, quantidadeA 12.0 and quantidadeB 3.0 give 12.0.
	 */
	public Double getQuantidade() {
		return UnidadeAB.A == getDmUnidadeMedidaIntegracao() ? getQuantidadeA() : getQuantidadeB();
	}
	
}
