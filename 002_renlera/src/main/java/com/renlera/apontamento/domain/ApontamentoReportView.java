/*
 * Flattens one Apontamento into the strings and times of a report row. The constructor picks each
 * value and falls back to the apontamento's OrdemManutencao for atividade and maquina. Text
 * columns get empty strings instead of null, while the dates are copied as they come and may be
 * null. There are only getters, so a row is fixed once built.
 */
package com.renlera.apontamento.domain;

import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.OrdemManutencao;

import java.io.Serializable;

import org.joda.time.LocalDateTime;

/**
 * Linha do relatório de apontamentos. Os campos descritivos nunca são nulos,
 * pois servem de chave de agrupamento e ordenação.
 */
public class ApontamentoReportView implements Serializable {

	private String executor;
	private String atividade;
	private String operacao;
	private String maquina;
	private String ordemManutencao;
	private LocalDateTime dtHrEntrada;
	private LocalDateTime dtHrSaida;
	private Double tempoHoras;

	public ApontamentoReportView(Apontamento apontamento) {
		OrdemManutencao om = apontamento.getOrdemManutencao();

		// The funcionario wins over the terceiro when both are set.
		if (apontamento.getFuncionario() != null) {
			this.executor = apontamento.getFuncionario().toString();
		} else if (apontamento.getTerceiro() != null) {
			this.executor = apontamento.getTerceiro().toString();
		} else {
			this.executor = "";
		}

		Atividade atividadeApontamento = apontamento.getAtividade();
		// The apontamento's own atividade takes precedence. The one from the ordem de manutenção
		// is used only when the apontamento has none, and maquina follows the same rule below.
		if (atividadeApontamento == null && om != null) {
			atividadeApontamento = om.getAtividade();
		}
		this.atividade = atividadeApontamento != null ? atividadeApontamento.getNmAtividade() : "";

		this.operacao = apontamento.getOperacao() != null ? apontamento.getOperacao().toString() : "";

		Maquina maquinaApontamento = apontamento.getMaquina();
		if (maquinaApontamento == null && om != null) {
			maquinaApontamento = om.getMaquina();
		}
		this.maquina = maquinaApontamento != null ? maquinaApontamento.toString() : "";

		this.ordemManutencao = om != null && om.getNumeroFormatado() != null ? om.getNumeroFormatado() : "";

		this.dtHrEntrada = apontamento.getDtHrEntrada();
		this.dtHrSaida = apontamento.getDtHrSaida();
		// Recomputes tempoHoras on the passed apontamento before reading it, so building a row
		// modifies the source object.
		apontamento.refreshTempoHoras();
		this.tempoHoras = apontamento.getTempoHoras();
	}

	public String getExecutor() {
		return executor;
	}

	public String getAtividade() {
		return atividade;
	}

	public String getOperacao() {
		return operacao;
	}

	public String getMaquina() {
		return maquina;
	}

	public String getOrdemManutencao() {
		return ordemManutencao;
	}

	public LocalDateTime getDtHrEntrada() {
		return dtHrEntrada;
	}

	public LocalDateTime getDtHrSaida() {
		return dtHrSaida;
	}

	public Double getTempoHoras() {
		return tempoHoras;
	}
}
