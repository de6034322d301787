/*
 * Holds the planned and actual delivery date and time, document number, responsible user and
 * carrier for one programação. It is a mutable bean, and each of its setters notifies the
 * registered listeners. Each setter saves the previous value, stores the new one and then fires an
 * event named after the field, so listeners receive the old and new values together. The class has
 * no equals or hashCode, so instances compare by identity.
 */
package com.renlera.pcp.domain;

import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Dados de entrega da programação simplificada por pedido, guardados no despacho da programação.
 */
public class ProgramacaoSimplificadaPedidoInfo implements Serializable {

	private Programacao programacao;
	/**
	 * Date and time live in separate Joda fields, so a delivery may carry a date with no time;
	 * every field starts as null.
	 */
	private LocalDate dtEntregaPrevista;
	private LocalTime hrEntregaPrevista;
	private LocalDate dtEntregaReal;
	private LocalTime hrEntregaReal;
	private String nrDocumento;
	private Usuario responsavel;
	private String transportadora;

	/**
	 * One support object per instance, with this bean as the event source; every setter below
	 * fires through it.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Programacao getProgramacao() {
		return programacao;
	}

	/**
	 * PropertyChangeSupport fires nothing when the old and new values are equal and non-null, so
	 * setting the same programação again is silent, while setting null over null still fires.
	 */
	public void setProgramacao(Programacao programacao) {
		Object oldValue = this.programacao;
		this.programacao = programacao;
		changeSupport.firePropertyChange("programacao", oldValue, programacao);
	}

	public LocalDate getDtEntregaPrevista() {
		return dtEntregaPrevista;
	}

	public void setDtEntregaPrevista(LocalDate dtEntregaPrevista) {
		Object oldValue = this.dtEntregaPrevista;
		this.dtEntregaPrevista = dtEntregaPrevista;
		changeSupport.firePropertyChange("dtEntregaPrevista", oldValue, dtEntregaPrevista);
	}

	public LocalTime getHrEntregaPrevista() {
		return hrEntregaPrevista;
	}

	public void setHrEntregaPrevista(LocalTime hrEntregaPrevista) {
		Object oldValue = this.hrEntregaPrevista;
		this.hrEntregaPrevista = hrEntregaPrevista;
		changeSupport.firePropertyChange("hrEntregaPrevista", oldValue, hrEntregaPrevista);
	}

	public LocalDate getDtEntregaReal() {
		return dtEntregaReal;
	}

	/**
	 * The actual pair is independent of the planned one; nothing checks that it is set after the
	 * planned date or falls on a later date.
	 */
	public void setDtEntregaReal(LocalDate dtEntregaReal) {
		Object oldValue = this.dtEntregaReal;
		this.dtEntregaReal = dtEntregaReal;
		changeSupport.firePropertyChange("dtEntregaReal", oldValue, dtEntregaReal);
	}

	public LocalTime getHrEntregaReal() {
		return hrEntregaReal;
	}

	public void setHrEntregaReal(LocalTime hrEntregaReal) {
		Object oldValue = this.hrEntregaReal;
		this.hrEntregaReal = hrEntregaReal;
		changeSupport.firePropertyChange("hrEntregaReal", oldValue, hrEntregaReal);
	}

	public String getNrDocumento() {
		return nrDocumento;
	}

	public void setNrDocumento(String nrDocumento) {
		Object oldValue = this.nrDocumento;
		this.nrDocumento = nrDocumento;
		changeSupport.firePropertyChange("nrDocumento", oldValue, nrDocumento);
	}

	public Usuario getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(Usuario responsavel) {
		Object oldValue = this.responsavel;
		this.responsavel = responsavel;
		changeSupport.firePropertyChange("responsavel", oldValue, responsavel);
	}

	public String getTransportadora() {
		return transportadora;
	}

	public void setTransportadora(String transportadora) {
		Object oldValue = this.transportadora;
		this.transportadora = transportadora;
		changeSupport.firePropertyChange("transportadora", oldValue, transportadora);
	}

}
