/*
 * Records one employee's occupation of a Cargo over a range of dates, plus audit fields and a
 * sequence number required by Sequenciavel. Identity rests only on idOcupacaoCargoFuncionario,
 * through equals and hashCode. getInterval turns the date range into a Joda Interval and uses
 * today's date for a missing start or end. Setters for the employee, cargo and dates notify
 * listeners, while the id, audit fields and sequence setters do not.
 */
package com.renlera.rh.domain;

import com.renlera.components.Sequenciavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.Interval;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class OcupacaoCargoFuncionario implements Serializable, Sequenciavel{
	
	private Integer idOcupacaoCargoFuncionario;
	private Funcionario funcionario;
	private Cargo cargo;
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;
	
	
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public Integer getIdOcupacaoCargoFuncionario() {
		return idOcupacaoCargoFuncionario;
	}

	public void setIdOcupacaoCargoFuncionario(Integer idOcupacaoCargoFuncionario) {
		// Fires no event, and hashCode depends on this id, so assigning it while the object sits
		// in a hash set or map leaves it in the wrong bucket.
		this.idOcupacaoCargoFuncionario = idOcupacaoCargoFuncionario;
	}

	public Funcionario getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(Funcionario funcionario) {
		Object oldValue = this.funcionario;
		this.funcionario = funcionario;
		changeSupport.firePropertyChange("funcionario", oldValue, funcionario);
	}

	public Cargo getCargo() {
		return cargo;
	}

	public void setCargo(Cargo cargo) {
		Object oldValue = this.cargo;
		this.cargo = cargo;
		changeSupport.firePropertyChange("cargo", oldValue, cargo);
	}

	public LocalDate getDtInicial() {
		return dtInicial;
	}

	public void setDtInicial(LocalDate dtInicial) {
		Object oldValue = this.dtInicial;
		this.dtInicial = dtInicial;
		changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
	}

	public LocalDate getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(LocalDate dtFinal) {
		Object oldValue = this.dtFinal;
		this.dtFinal = dtFinal;
		changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}
	
	/**
	 * Only a display or order position; it takes no part in equals or hashCode.
	 */
	private int seqComponent;
	@Override
	public int getSeqComponent() {
		return seqComponent;
	}

	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id feeds the hash; a null id hashes to 31 * 1 + 0 = 31.
		result = prime * result + ((getIdOcupacaoCargoFuncionario() == null) ? 0 : getIdOcupacaoCargoFuncionario().hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object o) {

		if (this == o){
			return true;
		}
		
		if (o == null) {
			return false;
		}
		
		if (!(o instanceof OcupacaoCargoFuncionario)){
			return false;
		}
		
		OcupacaoCargoFuncionario castedObj = (OcupacaoCargoFuncionario) o;
		// Two distinct instances without ids are never equal, so unsaved records only match
		// themselves by reference.
		if ((getIdOcupacaoCargoFuncionario() != null) && (castedObj.getIdOcupacaoCargoFuncionario() != null)) {
			return getIdOcupacaoCargoFuncionario().equals(castedObj.getIdOcupacaoCargoFuncionario());
		} else {
			return false;
		}

	}
	
	public Interval getInterval() {
		try {
			// A missing start or end is replaced by the current date, giving an interval that is
			// open up to today.
			LocalDate inicio = getDtInicial() != null ? getDtInicial() : new LocalDate();
			LocalDate fim = getDtFinal() != null ? getDtFinal() : new LocalDate();
			// Both ends are placed at 23:59:59 in the default time zone, so a start and end on the
			// same day give an interval of zero length.
			return new Interval(inicio.toDateTime(new LocalTime(23, 59, 59)), fim.toDateTime(new LocalTime(23, 59, 59)));
		} catch(Exception e) {
			// The Interval constructor rejects an end before the start; for example, a start in
			// the future with no end gives an end of today, which lands here and returns null, so
			// callers must handle null.
			return null;
		}
	}	
	
}
