/*
 * Snapshot built from a NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto. It keeps the
 * Programacao, the Produto, two necessity values and two moved quantities so they can be listed
 * together and sorted by Programacao, then Produto.
 */
package com.renlera.estoque.domain;

import com.renlera.pcp.domain.Programacao;

import java.io.Serializable;

public class DivergenciaQuantidadeDespachadaMovimentada implements Serializable,
        Comparable<DivergenciaQuantidadeDespachadaMovimentada> {

    private Programacao programacao;
    private Produto produto;
    private Double necessidadeA;
    private Double necessidadeB;
    private Double movimentadoA;
    private Double movimentadoB;

    /**
     * Reads all six values once, so this object does not follow later changes to what the source's
     * getters return. A null argument raises NullPointerException.
     */
    public DivergenciaQuantidadeDespachadaMovimentada(
            NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto necessidade) {
        programacao = necessidade.getProgramacao();
        produto = necessidade.getProduto();
        necessidadeA = necessidade.getNecessidadeA();
        necessidadeB = necessidade.getNecessidadeB();
        movimentadoA = necessidade.getQuantidadeMovimentadaA();
        movimentadoB = necessidade.getQuantidadeMovimentadaB();
    }

    // <editor-fold desc="Getters and Setters">
    public Programacao getProgramacao() {
        return programacao;
    }

    /**
     * Unlike the other beans in this package, these setters fire no property-change events.
     */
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
    }

    public Double getNecessidadeB() {
        return necessidadeB;
    }

    public void setNecessidadeB(Double necessidadeB) {
        this.necessidadeB = necessidadeB;
    }

    public Double getMovimentadoA() {
        return movimentadoA;
    }

    public void setMovimentadoA(Double movimentadoA) {
        this.movimentadoA = movimentadoA;
    }

    public Double getMovimentadoB() {
        return movimentadoB;
    }

    public void setMovimentadoB(Double movimentadoB) {
        this.movimentadoB = movimentadoB;
    }
    // </editor-fold>

    @Override
    public int compareTo(DivergenciaQuantidadeDespachadaMovimentada other) {
        // Orders by Programacao first and compares Produto only when the Programacao values
        // compare equal. This object's Programacao must be non-null, and its Produto too on a tie,
        // or NullPointerException is raised.
        int result = this.getProgramacao().compareTo(other.getProgramacao());
        if (result == 0) {
            result = this.getProduto().compareTo(other.getProduto());
        }
        return result;
    }
}
