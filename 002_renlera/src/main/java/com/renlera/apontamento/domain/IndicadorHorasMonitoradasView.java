/*
 * Holds one result row of the monitored-hours indicator: a total in seconds for a grouping type,
 * sector and operation, plus a percentage set from outside. It also exposes the total as hours.
 */
package com.renlera.apontamento.domain;

import com.renlera.util.Calculadora;

import java.io.Serializable;

public class IndicadorHorasMonitoradasView implements Serializable {


	private AgrupamentoDistribuicaoHoraMonitorada tipoHoraMonitorada;
	private Long segundos;
	private String cdSetor;
	private String nmSetor;
	private String cdOperacao;
	private String nmOperacao;
	private Double percentual;

	public AgrupamentoDistribuicaoHoraMonitorada getTipoHoraMonitorada() {
		return tipoHoraMonitorada;
	}

	/**
	 * Takes the grouping as a String code and stores the enum that getTipoAgrupamentoDistribuicao
	 * returns for it, so the getter and setter have different types.
	 */
	public void setTipoHoraMonitorada(String tipoHoraMonitorada) {
		this.tipoHoraMonitorada = AgrupamentoDistribuicaoHoraMonitorada.getTipoAgrupamentoDistribuicao(tipoHoraMonitorada);
	}

	public Long getSegundos() {
		return segundos;
	}

	public void setSegundos(Long segundos) {
		this.segundos = segundos;
	}

	public String getCdSetor() {
		return cdSetor;
	}

	public void setCdSetor(String cdSetor) {
		this.cdSetor = cdSetor;
	}

	public String getNmSetor() {
		return nmSetor;
	}

	public void setNmSetor(String nmSetor) {
		this.nmSetor = nmSetor;
	}

	public String getCdOperacao() {
		return cdOperacao;
	}

	public void setCdOperacao(String cdOperacao) {
		this.cdOperacao = cdOperacao;
	}

	public String getNmOperacao() {
		return nmOperacao;
	}

	public void setNmOperacao(String nmOperacao) {
		this.nmOperacao = nmOperacao;
	}
	
	public Double getHoras() {
		try {
			// Divides seconds by 60 twice through Calculadora.dividir at scale 8. For example,
			// 5400 seconds gives 90.0 minutes and then 1.5 hours. Any exception in either division
			// is swallowed and 0.0 is returned.
			Double minutos = Calculadora.dividir(this.segundos, 60.0, 8);
			Double horas = Calculadora.dividir(minutos, 60.0, 8);
			return horas;
		} catch (Exception e) {
		}
		return 0.0;
	}

	public Double getPercentual() {
		return percentual;
	}

	public void setPercentual(Double percentual) {
		this.percentual = percentual;
	}
}
