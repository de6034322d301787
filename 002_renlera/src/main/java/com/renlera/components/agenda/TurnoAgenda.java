/*
 * A time window with a start and an end, ordered by start and then by end. Its setters fire
 * property change events, and it also carries a sequence number.
 */
package com.renlera.components.agenda;

import com.renlera.components.Sequenciavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDateTime;

public class TurnoAgenda implements Serializable, Comparable<TurnoAgenda>, Sequenciavel {

	private LocalDateTime dtHrInicial;
	private LocalDateTime dtHrFinal;

	/**
	 * Start and end are stored as given; null values make compareTo throw.
	 */
	public TurnoAgenda(LocalDateTime dtHrInicial, LocalDateTime dtHrFinal){
		this.dtHrInicial = dtHrInicial;
		this.dtHrFinal = dtHrFinal;
	}

	// GETTERS AND SETTERS
	
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this); 
		public void addPropertyChangeListener(PropertyChangeListener l) {
			changeSupport.addPropertyChangeListener(l);
		}
		public void removePropertyChangeListener(PropertyChangeListener l) {
			changeSupport.removePropertyChangeListener(l);
		}

	public LocalDateTime getDtHrInicial() {
		return dtHrInicial;
	}
	public void setDtHrInicial(LocalDateTime dtHrInicial) {
		Object oldValue = this.dtHrInicial;
		// Unlike RegistroAgenda, there is no editable gate or threshold here;
		// PropertyChangeSupport skips the event when old and new values are equal.
		this.dtHrInicial = dtHrInicial;
		changeSupport.firePropertyChange("dtHrInicial", oldValue, dtHrInicial);
	}
	public LocalDateTime getDtHrFinal() {
		return dtHrFinal;
	}
	public void setDtHrFinal(LocalDateTime dtHrFinal) {
		Object oldValue = this.dtHrFinal;
		this.dtHrFinal = dtHrFinal;
		changeSupport.firePropertyChange("dtHrFinal", oldValue, dtHrFinal);
	}
	
	@Override
	public int compareTo(TurnoAgenda other) {
		int result = getDtHrInicial().compareTo(other.getDtHrInicial());
		if (result == 0) {
			result = getDtHrFinal().compareTo(other.getDtHrFinal());
		}
		return result;
	}
	
	// GETTERS AND SETTERS
	
	private int seqComponent;
	@Override
	public int getSeqComponent() {
		return seqComponent;
	}
	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}
	
	
}
