/*
 * Describes a periodic task keyed by a string id, with a cron expression, an active or inactive
 * situation and a copy of its last run's result. Equality and hashing use only the id, while
 * ordering sorts by situation and then description. updateDadosFromHistorico copies the last-run
 * fields from a HistoricoTarefaPeriodica, and the Quartz job and trigger keys come straight from
 * the id.
 */
package com.renlera.schedule.domain;

import com.renlera.enums.AtivoInativo;
import com.renlera.enums.OkErro;
import com.renlera.enums.SimNao;
import com.renlera.schedule.jobs.HistoricoTarefaPeriodica;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDateTime;
import org.quartz.JobKey;
import org.quartz.TriggerKey;

public class ConfiguracaoTarefaPeriodica implements Serializable, Comparable<ConfiguracaoTarefaPeriodica> {

	private String idTarefaPeriodica;
	private AtivoInativo dmSituacao;
	private String cronExpression;
	private String descricao;
	
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	
	/**
	 * This field and the next three are last-run data; the history fields among them are filled by
	 * updateDadosFromHistorico rather than set by configuration.
	 */
	private LocalDateTime dtHrUltimaExecucao;
	private OkErro dmUltimoResultado;
	private String ultimasMensagens;
	private SimNao dmRunning;
	
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	public void addPropertyChangeListener(PropertyChangeListener l){
		changeSupport.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l){
		changeSupport.removePropertyChangeListener(l);
	}

	public String getIdTarefaPeriodica() {
		return idTarefaPeriodica;
	}

	public void setIdTarefaPeriodica(String idTarefaPeriodica) {
		this.idTarefaPeriodica = idTarefaPeriodica;
	}

	public String getCronExpression() {
		return cronExpression;
	}

	public void setCronExpression(String cronExpression) {
		this.cronExpression = cronExpression;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		this.dmSituacao = dmSituacao;
	}
	
	/**
	 * False when the situation is null or anything other than ATIVO.
	 */
	public boolean isActive(){
		return AtivoInativo.ATIVO == getDmSituacao();
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public LocalDateTime getDtHrUltimaExecucao() {
		return dtHrUltimaExecucao;
	}

	public void setDtHrUltimaExecucao(LocalDateTime dtHrUltimaExecucao) {
		this.dtHrUltimaExecucao = dtHrUltimaExecucao;
	}

	public OkErro getDmUltimoResultado() {
		return dmUltimoResultado;
	}

	public void setDmUltimoResultado(OkErro dmUltimoResultado) {
		this.dmUltimoResultado = dmUltimoResultado;
	}

	public String getUltimasMensagens() {
		return ultimasMensagens;
	}

	public void setUltimasMensagens(String ultimasMensagens) {
		this.ultimasMensagens = ultimasMensagens;
	}
	
	public SimNao getDmRunning() {
		return dmRunning;
	}

	public void setDmRunning(SimNao dmRunning) {
		this.dmRunning = dmRunning;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on the id, as equals does; a null id hashes to 31 * 1 + 0 = 31.
		result = prime * result + ((getIdTarefaPeriodica() == null) ? 0 : getIdTarefaPeriodica().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof ConfiguracaoTarefaPeriodica)) {
			return false;
		}
		ConfiguracaoTarefaPeriodica castedObj = (ConfiguracaoTarefaPeriodica) o;
		
		// Two different objects are never equal when either id is null, even if both are null; the
		// same instance is still equal through the first check.
		if(getIdTarefaPeriodica() == null || castedObj.getIdTarefaPeriodica() == null){
			return false;
		}
		
		return getIdTarefaPeriodica().equals(castedObj.getIdTarefaPeriodica());
	}

	public JobKey getJobKey(){
		// The id alone is the job name, and "trigger_" plus the id is the trigger name, both in
		// Quartz's default group.
		return new JobKey(getIdTarefaPeriodica());
	}
	
	public TriggerKey getTriggerKey(){
		return new TriggerKey("trigger_" + getIdTarefaPeriodica());
	}

	public void updateDadosFromHistorico(HistoricoTarefaPeriodica ultimoHistorico) {
		// A null history, such as getUltimoHistorico returns for a task that never ran, leaves the
		// current values untouched.
		if(ultimoHistorico == null){
			return;
		}
		
		setDtHrUltimaExecucao(ultimoHistorico.getDtHrExecucao());
		setDmUltimoResultado(ultimoHistorico.getDmResultado());
		setUltimasMensagens(ultimoHistorico.getMessages());
	}

	@Override
	public int compareTo(ConfiguracaoTarefaPeriodica other) {
		// Compares dmSituacao by the enum's declaration order, then compares descricao as text; a
		// null in either field throws NullPointerException. The same situation and description
		// give 0 even when the ids differ.
		int result = getDmSituacao().compareTo(other.getDmSituacao());
		if(result == 0){
			result = getDescricao().compareTo(other.getDescricao());
		}
		
		return result;
	}
}
