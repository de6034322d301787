/*
 * Groups the per-product stock needs and moved quantities of one programming under a single
 * object. Products are added through add, which also points each product back to this group.
 * Instances sort by the programming's cdProgramacao.
 */
package com.renlera.estoque.domain;

import com.renlera.pcp.domain.Programacao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Classe para consolidar as necessidades e a movimentacao de estoque de uma programacao
 */
public class NecessidadeMovimentacaoEstoqueDespachoProgramacao implements Serializable, Comparable<NecessidadeMovimentacaoEstoqueDespachoProgramacao> {
	private Programacao programacao;
	private List<NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> produtos;

	public NecessidadeMovimentacaoEstoqueDespachoProgramacao(Programacao programacao) {
		this.programacao = programacao;
	}

	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao programacao) {
		this.programacao = programacao;
	}

	public List<NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> getProdutos() {
		return produtos;
	}

	public void setProdutos(List<NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto> produtos) {
		this.produtos = produtos;
	}

	public void add(NecessidadeMovimentacaoEstoqueDespachoProgramacaoProduto produto) {
		if (getProdutos() == null) {
			// The list starts null and is created on the first add. setProdutos, by contrast,
			// replaces the list without setting back-references.
			setProdutos(new ArrayList());
		}
		getProdutos().add(produto);
		produto.setNecessidadeProgramacao(this);
	}

	public int compareTo(NecessidadeMovimentacaoEstoqueDespachoProgramacao other) {
		// Requires a non-null programming and cdProgramacao on both sides, since the comparison is
		// made directly on their values.
		return getProgramacao().getCdProgramacao().compareTo(other.getProgramacao().getCdProgramacao());
	}

	public boolean hasProdutos() {
		// False for both a null list and an empty one.
		return CollectionUtils.isNotEmpty(getProdutos());
	}

}
