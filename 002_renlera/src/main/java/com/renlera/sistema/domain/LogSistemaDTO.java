/*
 * Carries a log location, a line count and the fetched log text, firing a PropertyChangeEvent from
 * each setter so a bound view can refresh.
 */
package com.renlera.sistema.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class LogSistemaDTO implements Serializable {
	
	private String urlLog;
	/**
	 * Boxed Integer, so null marks "not set" as a value distinct from 0.
	 */
	private Integer quantidadeLinhas;
	/**
	 * Transient, so the log text is dropped when the object is serialized and reads as null after
	 * deserialization, while urlLog and quantidadeLinhas survive.
	 */
	private transient String logContent;
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(LogSistemaDTO.this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public String getUrlLog() {
		return urlLog;
	}

	public void setUrlLog(String urlLog) {
		String oldValue = this.urlLog;
		this.urlLog = urlLog;
		this.changeSupport.firePropertyChange("urlLog", oldValue, urlLog);
	}

	public Integer getQuantidadeLinhas() {
		return quantidadeLinhas;
	}

	public void setQuantidadeLinhas(Integer quantidadeLinhas) {
		Integer oldValue = this.quantidadeLinhas;
		this.quantidadeLinhas = quantidadeLinhas;
		this.changeSupport.firePropertyChange("quantidadeLinhas", oldValue, quantidadeLinhas);
	}

	public String getLogContent() {
		return logContent;
	}

	public void setLogContent(String logContent) {
		String oldValue = this.logContent;
		this.logContent = logContent;
		this.changeSupport.firePropertyChange("logContent", oldValue, logContent);
	}
}
