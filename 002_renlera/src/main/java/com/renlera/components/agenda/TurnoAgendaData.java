/*
 * A shift built from a date plus start and end times of day. Both date-times are derived from
 * those parts and rebuilt through the parent setters whenever any part changes. Listeners
 * therefore get events both for the part and for the derived values.
 */
package com.renlera.components.agenda;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class TurnoAgendaData extends TurnoAgenda {

	// ATTRIBUTES

	private LocalDate data;
	private LocalTime hrInicial;
	private LocalTime hrFinal; 

	// CONSTRUCTORS

	public TurnoAgendaData(LocalDate data, LocalTime hrInicial, LocalTime hrFinal){
		// A missing date or time leaves that bound null.
		super(
				data != null && hrInicial != null ? data.toLocalDateTime(hrInicial) : null, 
						data != null && hrFinal != null ? data.toLocalDateTime(hrFinal) : null);
		this.data = data;
		this.hrInicial=hrInicial;
		this.hrFinal = hrFinal;
	}

	// GETTERS AND SETTERS

	public LocalDate getData() {
		return data;
	}
	public void setData(LocalDate data) {
		Object oldValue = this.data;
		this.data = data;
		changeSupport.firePropertyChange("data", oldValue, data);
		// Rebuilt after the part's own event, so listeners see the data event before the
		// dtHrInicial and dtHrFinal events.
		refreshDtHrInicialFinal();
	}
	public LocalTime getHrInicial() {
		return hrInicial;
	}
	public void setHrInicial(LocalTime hrInicial) {
		Object oldValue = this.hrInicial;
		this.hrInicial = hrInicial;
		changeSupport.firePropertyChange("hrInicial", oldValue, hrInicial);
		refreshDtHrInicialFinal();
	}
	public LocalTime getHrFinal() {
		return hrFinal;
	}
	public void setHrFinal(LocalTime hrFinal) {
		Object oldValue = this.hrFinal;
		this.hrFinal = hrFinal;
		changeSupport.firePropertyChange("hrFinal", oldValue, hrFinal);
		refreshDtHrInicialFinal();
	}
	/**
	 * Recalcula dtHrInicial e dtHrFinal a partir da data e das horas.
	 */
	private void refreshDtHrInicialFinal() {
		if(getData() == null){
			setDtHrInicial(null);
			setDtHrFinal(null);
		}else{
			if(this.getHrInicial() == null){
				setDtHrInicial(null);
			}else{
				// Both times use the same date, so 22:00 to 02:00 gives an end before the start.
				setDtHrInicial(getData().toLocalDateTime(this.getHrInicial()));				
			}

			if(this.getHrFinal() == null){
				setDtHrFinal(null);
			}else{
				setDtHrFinal(getData().toLocalDateTime(this.getHrFinal()));				
			}
		}
	}
}
