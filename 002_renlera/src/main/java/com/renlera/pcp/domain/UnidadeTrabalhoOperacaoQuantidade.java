/*
 * Pairs a UnidadeTrabalhoOperacao with a Double quantity. Pairs are ordered by the unit alone,
 * through the unit's own compareTo.
 */
package com.renlera.pcp.domain;

import java.io.Serializable;

public  class UnidadeTrabalhoOperacaoQuantidade implements Serializable, Comparable<UnidadeTrabalhoOperacaoQuantidade> {

    private UnidadeTrabalhoOperacao unidadeTrabalhoOperacao;
    /**
     * Boxed and nullable, with no default set here, so it stays null until setQuantidade is
     * called.
     */
    private Double quantidade;

    public UnidadeTrabalhoOperacaoQuantidade(UnidadeTrabalhoOperacao unidadeTrabalhoOperacao) {
        this();
        this.unidadeTrabalhoOperacao = unidadeTrabalhoOperacao;
    }

    public UnidadeTrabalhoOperacaoQuantidade() {
    }

    public UnidadeTrabalhoOperacao getUnidadeTrabalhoOperacao() {
        return unidadeTrabalhoOperacao;
    }

    public void setUnidadeTrabalhoOperacao(UnidadeTrabalhoOperacao unidadeTrabalhoOperacao) {
        this.unidadeTrabalhoOperacao = unidadeTrabalhoOperacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

	@Override
	public int compareTo(UnidadeTrabalhoOperacaoQuantidade o) {
		// Quantity is ignored, so two pairs with the same unit and different quantities compare as
		// 0. A null unit on this side throws NullPointerException.
		return this.getUnidadeTrabalhoOperacao().compareTo(o.getUnidadeTrabalhoOperacao());
	}
	
	
	
}
