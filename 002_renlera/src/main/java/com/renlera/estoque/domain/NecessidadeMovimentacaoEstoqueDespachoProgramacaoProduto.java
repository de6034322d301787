/*
 * Tracks, for one product of a programming, how much is needed and how much has been moved in two
 * quantities, A and B. Each balance is derived from them. Setting a necessity or a moved quantity
 * recomputes that side's balance at once through Calculadora.subtrair. All six amounts start at
 * zero, so a fresh instance has no balance and no movement.
 */
package com.renlera.estoque.domain;

import com.renlera.pcp.domain.Programacao;
import com.renlera.util.Calculadora;

import java.io.Serializable;

public class NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto implements Serializable {
	private NecessidadeMovimentacaoEstoqueDespachoProgramacao necessidadeProgramacao;
	private Programacao programacao;
	private Produto produto;
	private Double necessidadeA = 0D;
	private Double necessidadeB = 0D;
	private Double quantidadeMovimentadaA = 0D;
	private Double quantidadeMovimentadaB = 0D;
	private Double quantidadeSaldoA = 0D;
	private Double quantidadeSaldoB = 0D;

	public NecessidadeMovimentacaoEstoqueDespachoProgramacao getNecessidadeProgramacao() {
		return necessidadeProgramacao;
	}

	public void setNecessidadeProgramacao(NecessidadeMovimentacaoEstoqueDespachoProgramacao necessidade) {
		this.necessidadeProgramacao = necessidade;
	}

	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao programacao) {
		this.programacao = programacao;
	}

	public Produto getProduto() {
		return produto;
	}

	public void setProduto(Produto produto) {
		this.produto = produto;
	}

	public Double getNecessidadeA() {
		return necessidadeA;
	}

	public void setNecessidadeA(Double necessidadeA) {
		this.necessidadeA = necessidadeA;
		// Each of these four setters refreshes only its own side's balance; A and B are kept
		// independently.
		refreshSaldoA();
	}

	public Double getNecessidadeB() {
		return necessidadeB;
	}

	public void setNecessidadeB(Double necessidadeB) {
		this.necessidadeB = necessidadeB;
		refreshSaldoB();
	}

	public Double getQuantidadeMovimentadaA() {
		return quantidadeMovimentadaA;
	}

	public void setQuantidadeMovimentadaA(Double quantidadeMovimentadaA) {
		this.quantidadeMovimentadaA = quantidadeMovimentadaA;
		refreshSaldoA();
	}

	public Double getQuantidadeMovimentadaB() {
		return quantidadeMovimentadaB;
	}

	public void setQuantidadeMovimentadaB(Double quantidadeMovimentadaB) {
		this.quantidadeMovimentadaB = quantidadeMovimentadaB;
		refreshSaldoB();
	}

	public void setQuantidadeMovimentada(NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto movimentacao) {
		// Copies both moved quantities from another instance, recomputing each balance in turn;
		// the argument must be non-null.
		setQuantidadeMovimentadaA(movimentacao.getQuantidadeMovimentadaA());
		setQuantidadeMovimentadaB(movimentacao.getQuantidadeMovimentadaB());
	}

	public Double getQuantidadeSaldoA() {
		return quantidadeSaldoA;
	}
	
	/**
	 * Writes the balance directly without checking it against necessity minus moved, and the next
	 * call to a necessity or moved setter overwrites it.
	 */
	public void setQuantidadeSaldoA(Double quantidadeSaldoA) {
		this.quantidadeSaldoA = quantidadeSaldoA;
	}
	
	public Double getQuantidadeSaldoB() {
		return quantidadeSaldoB;
	}
	
	public void setQuantidadeSaldoB(Double quantidadeSaldoB) {
		this.quantidadeSaldoB = quantidadeSaldoB;
	}
	
	private void refreshSaldoA() {
		setQuantidadeSaldoA(calcularSaldo(getNecessidadeA(), getQuantidadeMovimentadaA()));
	}
	
	private void refreshSaldoB() {
		setQuantidadeSaldoB(calcularSaldo(getNecessidadeB(), getQuantidadeMovimentadaB()));
	}

	private Double calcularSaldo(Double necessidade, Double quantidadeMovimentada) {
		// Necessity is the first operand and the moved quantity the second, with third argument 6,
		// so moving more than needed gives a negative balance.
		Double saldo = Calculadora.subtrair(necessidade, quantidadeMovimentada, 6);
		return saldo;
	}

	public boolean possuiSaldo() {
		// True when either side is still positive. Unboxing means a null balance throws here,
		// unlike hasQuantidadeMovimentada.
		return (getQuantidadeSaldoA() > 0D) || (getQuantidadeSaldoB() > 0D);
	}
	
	public boolean possuiSaldoNegativo() {
		// Can be true together with possuiSaldo, for example when A is still short while B was
		// moved in excess.
		return (getQuantidadeSaldoA() < 0D) || (getQuantidadeSaldoB() < 0D);
	}
	
	public boolean hasQuantidadeMovimentada() {
		// Null-safe on each moved quantity; a null or zero value on one side counts as not moved.
		return ((getQuantidadeMovimentadaA() != null) && (getQuantidadeMovimentadaA() > 0D)) 
				|| ((getQuantidadeMovimentadaB() != null) && (getQuantidadeMovimentadaB() > 0D));
	}
	
}
