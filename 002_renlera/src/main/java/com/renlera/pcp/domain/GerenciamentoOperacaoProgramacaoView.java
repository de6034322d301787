/*
 * Holds four separately assigned lists of GerenciamentoOperacaoProgramacaoItem rows, named for
 * not-started, in-progress, production-closed and supervision-closed operations. Nothing here
 * fills, sorts or checks them, so the code that builds the view decides which row goes into which
 * list.
 */
package com.renlera.pcp.domain;

import java.io.Serializable;
import java.util.List;

public class GerenciamentoOperacaoProgramacaoView implements Serializable {

	/**
	 * Each list stays null until it is set, and the getters return the stored list itself, not a
	 * copy.
	 */
	private List<GerenciamentoOperacaoProgramacaoItem> itensNaoIniciados;
	private List<GerenciamentoOperacaoProgramacaoItem> itensEmAndamento;
	private List<GerenciamentoOperacaoProgramacaoItem> itensEncerradosProducao;
	private List<GerenciamentoOperacaoProgramacaoItem> itensEncerradosSupervisao;

	public List<GerenciamentoOperacaoProgramacaoItem> getItensNaoIniciados() {
		return itensNaoIniciados;
	}

	public void setItensNaoIniciados(List<GerenciamentoOperacaoProgramacaoItem> itensNaoIniciados) {
		this.itensNaoIniciados = itensNaoIniciados;
	}

	public List<GerenciamentoOperacaoProgramacaoItem> getItensEmAndamento() {
		return itensEmAndamento;
	}

	public void setItensEmAndamento(List<GerenciamentoOperacaoProgramacaoItem> itensEmAndamento) {
		this.itensEmAndamento = itensEmAndamento;
	}

	public List<GerenciamentoOperacaoProgramacaoItem> getItensEncerradosProducao() {
		return itensEncerradosProducao;
	}

	public void setItensEncerradosProducao(List<GerenciamentoOperacaoProgramacaoItem> itensEncerradosProducao) {
		this.itensEncerradosProducao = itensEncerradosProducao;
	}

	public List<GerenciamentoOperacaoProgramacaoItem> getItensEncerradosSupervisao() {
		return itensEncerradosSupervisao;
	}

	public void setItensEncerradosSupervisao(List<GerenciamentoOperacaoProgramacaoItem> itensEncerradosSupervisao) {
		this.itensEncerradosSupervisao = itensEncerradosSupervisao;
	}

}
