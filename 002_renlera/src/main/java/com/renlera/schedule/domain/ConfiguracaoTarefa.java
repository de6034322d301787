/*
 * Holds one scheduled run of a task bean: which bean, its space-separated parameters, when it is
 * due, when it really ran, and any error text. The setters for bean name, parameters, their
 * description, both execution times and errors fire property-change events to registered
 * listeners. The id, audit and date-range setters change values silently. The Quartz job and
 * trigger keys are built from the bean name plus the id, and getParametrosMap pairs parameter
 * names with values by position.
 */
package com.renlera.schedule.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.quartz.JobKey;
import org.quartz.TriggerKey;

public class ConfiguracaoTarefa implements Serializable{

	private Integer idConfiguracaoTarefa;
	private String beanName;
	private String parametros;
	private String descricaoParametros;
	private LocalDateTime dtHrExecucaoPrevista;
	/**
	 * Stays null until the task has run; ConfiguracaoTarefaDAO treats null here as still open.
	 */
	private LocalDateTime dtHrExecucaoReal;
	private String errorMessages;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	
	//referente a recursos com range de datas
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	
	/**
	 * Events carry this object as their source; PropertyChangeSupport sends no event when the old
	 * and new values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	public void addPropertyChangeListener(PropertyChangeListener l){
		changeSupport.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l){
		changeSupport.removePropertyChangeListener(l);
	}
	
	public Integer getIdConfiguracaoTarefa() {
		return idConfiguracaoTarefa;
	}
	public void setIdConfiguracaoTarefa(Integer idConfiguracaoTarefa) {
		this.idConfiguracaoTarefa = idConfiguracaoTarefa;
	}
	public String getBeanName() {
		return beanName;
	}
	public void setBeanName(String beanName) {
		String oldValue = this.beanName;
		this.beanName = beanName;
		changeSupport.firePropertyChange("beanName", oldValue, beanName);
	}

	public String getParametros() {
		return parametros;
	}
	public void setParametros(String parametros) {
		String oldValue = this.parametros;
		this.parametros = parametros;
		changeSupport.firePropertyChange("parametros", oldValue, parametros);
	}
	public String getDescricaoParametros() {
		return descricaoParametros;
	}
	public void setDescricaoParametros(String descricaoParametros) {
		String oldValue = this.descricaoParametros;
		this.descricaoParametros = descricaoParametros;
		changeSupport.firePropertyChange("descricaoParametros", oldValue, descricaoParametros);
	}
	public LocalDateTime getDtHrExecucaoPrevista() {
		return dtHrExecucaoPrevista;
	}
	public void setDtHrExecucaoPrevista(LocalDateTime dtHrExecucaoPrevista) {
		LocalDateTime oldValue = this.dtHrExecucaoPrevista;
		this.dtHrExecucaoPrevista = dtHrExecucaoPrevista;
		changeSupport.firePropertyChange("dtHrExecucaoPrevista", oldValue, dtHrExecucaoPrevista);
	}
	public LocalDateTime getDtHrExecucaoReal() {
		return dtHrExecucaoReal;
	}
	public void setDtHrExecucaoReal(LocalDateTime dtHrExecucaoReal) {
		LocalDateTime oldValue = this.dtHrExecucaoReal;
		this.dtHrExecucaoReal = dtHrExecucaoReal;
		changeSupport.firePropertyChange("dtHrExecucaoReal", oldValue, dtHrExecucaoReal);
	}
	public String getErrorMessages() {
		return errorMessages;
	}
	public void setErrorMessages(String errorMessages) {
		String oldValue = this.errorMessages;
		this.errorMessages = errorMessages;
		changeSupport.firePropertyChange("errorMessages", oldValue, errorMessages);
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

	public LocalDate getDtInicial() {
		return dtInicial;
	}

	public void setDtInicial(LocalDate dtInicial) {
		this.dtInicial = dtInicial;
	}

	public LocalDate getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(LocalDate dtFinal) {
		this.dtFinal = dtFinal;
	}
	
	public JobKey getJobKey(){
		// The name is the bean name, a space and the id, so bean "backup" with id 7 gives "backup
		// 7". A null id still builds a key, "backup null".
		return new JobKey(getBeanName() + " " + getIdConfiguracaoTarefa());
	}
	
	public TriggerKey getTriggerKey(){
		// Same text with a trigger_ prefix, so the job and trigger names stay distinct while
		// following the same bean and id.
		return new TriggerKey("trigger_" + getBeanName() + " " + getIdConfiguracaoTarefa());
	}

	//nomes e valores separados por espaço, pareados pela posição
	public Map<String, String> getParametrosMap() {
		Map<String, String> result = new HashMap<String, String>();
		
		try{
			// Splits on each single whitespace character, so "a  b" with two spaces gives three
			// names, the middle one empty; trailing empty strings are dropped by split.
			String[] keys = getDescricaoParametros().split("\\s");
			String[] values = getParametros().split("\\s");
			// Loops over the names. Names "inicio fim" with values "1 5" give {inicio=1, fim=5}.
			// Extra values are ignored, and a repeated name keeps its last value. Fewer values
			// than names throws ArrayIndexOutOfBoundsException.
			for (int i = 0; i < keys.length; i++) {
				result.put(keys[i], values[i]);
			}
			
			return result;
		}
		catch (Exception e) {
			e.printStackTrace();
			return new HashMap<String, String>();
		}
	}
}
