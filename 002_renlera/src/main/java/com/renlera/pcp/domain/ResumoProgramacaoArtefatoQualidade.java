/*
 * Holds three artefact counts for one programação; each starts at 0 and is set from any Number
 * through toInteger. The setters accept Number, while the getters return Integer.
 */
package com.renlera.pcp.domain;

import java.io.Serializable;

/**
 * Resumo da movimentação dos artefatos de qualidade da programação: total, quantos já entraram e quantos já saíram.
 */
public class ResumoProgramacaoArtefatoQualidade implements Serializable {

	private Programacao programacao;
	/**
	 * The 0 defaults mean a count that was never set reads as 0, not null.
	 */
	private Integer quantidadeArtefatosTotal = 0;
	private Integer quantidadeArtefatosEntraram = 0;
	private Integer quantidadeArtefatosSairam = 0;

	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao programacao) {
		this.programacao = programacao;
	}

	public Integer getQuantidadeArtefatosTotal() {
		return quantidadeArtefatosTotal;
	}

	// As contagens chegam da consulta como Integer ou Long
	public void setQuantidadeArtefatosTotal(Number quantidadeArtefatosTotal) {
		this.quantidadeArtefatosTotal = toInteger(quantidadeArtefatosTotal);
	}

	public Integer getQuantidadeArtefatosEntraram() {
		return quantidadeArtefatosEntraram;
	}

	public void setQuantidadeArtefatosEntraram(Number quantidadeArtefatosEntraram) {
		this.quantidadeArtefatosEntraram = toInteger(quantidadeArtefatosEntraram);
	}

	public Integer getQuantidadeArtefatosSairam() {
		return quantidadeArtefatosSairam;
	}

	public void setQuantidadeArtefatosSairam(Number quantidadeArtefatosSairam) {
		this.quantidadeArtefatosSairam = toInteger(quantidadeArtefatosSairam);
	}

	/**
	 * Null becomes 0; a Long is narrowed by intValue, so a count above Integer.MAX_VALUE wraps
	 * around instead of failing.
	 */
	private Integer toInteger(Number quantidade) {
		return quantidade != null ? quantidade.intValue() : 0;
	}

}
