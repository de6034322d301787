package com.renlera.geral.domain;

import java.io.Serializable;

import org.apache.commons.lang3.ObjectUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Evento do histórico de um registro (ex.: ordem de manutenção), ordenado por data e hora.
 * Cada subclasse sabe recriar o registro de origem a partir do id.
 */
public abstract class EventoHistorico implements Serializable, Comparable<EventoHistorico> {

	private LocalDate dt;
	private LocalTime hr;
	private String descricao;
	private String cdPrograma;
	private Serializable id;
	private String observacoes;

	/**
	 * @return registro de origem do evento, com o id preenchido
	 */
	public abstract Object toOrigem();

	public LocalDate getDt() {
		return dt;
	}

	public void setDt(LocalDate dt) {
		this.dt = dt;
	}

	public LocalTime getHr() {
		return hr;
	}

	public void setHr(LocalTime hr) {
		this.hr = hr;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return código do programa que abre o registro de origem
	 */
	public String getCdPrograma() {
		return cdPrograma;
	}

	public void setCdPrograma(String cdPrograma) {
		this.cdPrograma = cdPrograma;
	}

	public Serializable getId() {
		return id;
	}

	public void setId(Serializable id) {
		this.id = id;
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}

	@Override
	public int compareTo(EventoHistorico other) {
		int result = ObjectUtils.compare(getDt(), other.getDt());
		if (result == 0) {
			result = ObjectUtils.compare(getHr(), other.getHr());
		}
		if (result == 0) {
			result = ObjectUtils.compare(getDescricao(), other.getDescricao());
		}
		return result;
	}
}
