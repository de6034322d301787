/*
 * Holds one execution record of a periodic task: which task ran, by its string id, when it ran,
 * whether it ended OK or in error, the messages produced and when the record last changed.
 * Instances order by execution time, so sorting a list puts the oldest run first.
 */
package com.renlera.schedule.jobs;

import com.renlera.enums.OkErro;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDateTime;

public class HistoricoTarefaPeriodica implements Serializable, Comparable<HistoricoTarefaPeriodica>{

	private Long idHistoricoTarefaPeriodica;
	private String idTarefaPeriodica;
	private LocalDateTime dtHrExecucao;
	private OkErro dmResultado;
	private String messages;
	private Date dtAlteracao;

	public Long getIdHistoricoTarefaPeriodica() {
		return idHistoricoTarefaPeriodica;
	}

	public void setIdHistoricoTarefaPeriodica(Long idHistoricoTarefaPeriodica) {
		this.idHistoricoTarefaPeriodica = idHistoricoTarefaPeriodica;
	}

	public String getIdTarefaPeriodica() {
		return idTarefaPeriodica;
	}

	public void setIdTarefaPeriodica(String idTarefaPeriodica) {
		this.idTarefaPeriodica = idTarefaPeriodica;
	}

	public LocalDateTime getDtHrExecucao() {
		return dtHrExecucao;
	}

	public void setDtHrExecucao(LocalDateTime dtHrExecucao) {
		this.dtHrExecucao = dtHrExecucao;
	}

	public OkErro getDmResultado() {
		return dmResultado;
	}

	public void setDmResultado(OkErro dmResultado) {
		this.dmResultado = dmResultado;
	}

	public String getMessages() {
		return messages;
	}

	public void setMessages(String messages) {
		this.messages = messages;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	/**
	 * Compares only the execution timestamps, ascending; two records of the same instant compare
	 * equal even when their ids differ, and the task id plays no part in the order.
	 */
	@Override
	public int compareTo(HistoricoTarefaPeriodica other) {
		return getDtHrExecucao().compareTo(other.getDtHrExecucao());
	}

}
