/*
 * Models one employee's scheduled time slot as a bound JavaBean. Every setter except setColor
 * stores the value and then fires a property change carrying the old and new values.
 * calcularTempoEmSegundos derives tempoSegundos from the entry and exit times. Color and icon
 * depend on which link is set: a purchase receiving schedule is checked before a dispatch, and
 * otherwise the stored color or no icon is used. Equality and hashing rest only on
 * idAgendamentoFuncionario, while natural ordering uses the employee name and then the entry time.
 */
package com.renlera.pcp.domain;

import com.renlera.compras.domain.AgendamentoRecebimentoCompra;
import com.renlera.resources.images.ImageResources;
import com.renlera.rh.domain.Funcionario;
import com.renlera.util.BCDateUtils;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import javax.swing.ImageIcon;

import org.joda.time.LocalDateTime;

public class AgendamentoFuncionario implements Serializable, Comparable<AgendamentoFuncionario> {

    private Integer idAgendamentoFuncionario;
    private Funcionario funcionario;
    private LocalDateTime dtHrEntrada;
    private LocalDateTime dtHrSaida;
    private ProgramacaoAgendaFuncionario programacaoAgendaFuncionario;
    /**
     * Setting the entry or exit time does not update this value, so callers must call
     * calcularTempoEmSegundos after changing either time.
     */
    private Integer tempoSegundos;
    private OperacaoProgramacao operacaoProgramacao;
	private AgendamentoRecebimentoCompra agendamentoRecebimentoCompra;
	private DespachoProgramacao despachoProgramacao;
	private String titulo;
	/**
	 * Nothing in this class derives this value from tempoSegundos or from the times, so it changes
	 * only through its setter.
	 */
	private Double tempoHoras;
	private Integer idNecessidadeProgramacao;
	/**
	 * getColor returns this value only when neither a receiving schedule nor a dispatch is linked.
	 */
	private Color color;
	
    /**
     * This field is protected so that subclasses can fire their own events through it.
     * PropertyChangeSupport sends no event when the old and new values are equal and non-null, so
     * setting the same value again is silent.
     */
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    
    public void addPropertyChangeListener( PropertyChangeListener l ) {
        changeSupport.addPropertyChangeListener( l );
    }

    public void removePropertyChangeListener( PropertyChangeListener l ) {
        changeSupport.removePropertyChangeListener( l );
    }
	
	public Integer getIdAgendamentoFuncionario() {
		return idAgendamentoFuncionario;
	}
	
	public void setIdAgendamentoFuncionario(Integer idAgendamentoFuncionario) {
		final Serializable oldValue = this.idAgendamentoFuncionario;
    	this.idAgendamentoFuncionario = idAgendamentoFuncionario;
        changeSupport.firePropertyChange( "idAgendamentoFuncionario", oldValue, idAgendamentoFuncionario );
	}

	public Funcionario getFuncionario() {
		return funcionario;
	}

	public void setFuncionario(Funcionario funcionario) {
		final Funcionario oldValue = this.funcionario;
    	this.funcionario = funcionario;
        changeSupport.firePropertyChange( "funcionario", oldValue, funcionario );
	}

	public LocalDateTime getDtHrEntrada() {
		return dtHrEntrada;
	}

	public void setDtHrEntrada(LocalDateTime dtHrEntrada) {
		final LocalDateTime oldValue = this.dtHrEntrada;
    	this.dtHrEntrada = dtHrEntrada;
        changeSupport.firePropertyChange( "dtHrEntrada", oldValue, dtHrEntrada );
	}

	public LocalDateTime getDtHrSaida() {
		return dtHrSaida;
	}

	public void setDtHrSaida(LocalDateTime dtHrSaida) {
		final LocalDateTime oldValue = this.dtHrSaida;
    	this.dtHrSaida = dtHrSaida;
        changeSupport.firePropertyChange( "dtHrSaida", oldValue, dtHrSaida );
	}

	/**
	 * If either time is missing, the result is 0 rather than null. The value is stored through
	 * setTempoSegundos, so listeners see the change.
	 */
	public void calcularTempoEmSegundos() {
		if (getDtHrEntrada() != null && getDtHrSaida() != null) {
			// The helper's numeric result is narrowed to int with intValue before it is stored.
			setTempoSegundos(BCDateUtils.getDiferencaEmSegundos(getDtHrEntrada(), getDtHrSaida()).intValue());
		} else {
			setTempoSegundos(0);
		}
	}

	public ProgramacaoAgendaFuncionario getProgramacaoAgendaFuncionario() {
		return programacaoAgendaFuncionario;
	}

	public void setProgramacaoAgendaFuncionario(ProgramacaoAgendaFuncionario programacaoAgendaFuncionario) {
		final ProgramacaoAgendaFuncionario oldValue = this.programacaoAgendaFuncionario;
    	this.programacaoAgendaFuncionario = programacaoAgendaFuncionario;
        changeSupport.firePropertyChange( "programacaoAgendaFuncionario", oldValue, programacaoAgendaFuncionario );
	}

	public Integer getTempoSegundos() {
		return tempoSegundos;
	}

	public void setTempoSegundos(Integer tempoSegundos) {
		final Integer oldValue = this.tempoSegundos;
    	this.tempoSegundos = tempoSegundos;
        changeSupport.firePropertyChange( "tempoSegundos", oldValue, tempoSegundos );
	}

	public OperacaoProgramacao getOperacaoProgramacao() {
		return operacaoProgramacao;
	}

	public void setOperacaoProgramacao(OperacaoProgramacao operacaoProgramacao) {
		final OperacaoProgramacao oldValue = this.operacaoProgramacao;
    	this.operacaoProgramacao = operacaoProgramacao;
        changeSupport.firePropertyChange( "operacaoProgramacao", oldValue, operacaoProgramacao );
	}

	public AgendamentoRecebimentoCompra getAgendamentoRecebimentoCompra() {
		return agendamentoRecebimentoCompra;
	}

	public void setAgendamentoRecebimentoCompra(AgendamentoRecebimentoCompra agendamentoRecebimentoCompra) {
		final AgendamentoRecebimentoCompra oldValue = this.agendamentoRecebimentoCompra;
    	this.agendamentoRecebimentoCompra = agendamentoRecebimentoCompra;
        changeSupport.firePropertyChange( "agendamentoRecebimentoCompra", oldValue, agendamentoRecebimentoCompra );
	}

	public DespachoProgramacao getDespachoProgramacao() {
		return despachoProgramacao;
	}

	public void setDespachoProgramacao(DespachoProgramacao despachoProgramacao) {
		final DespachoProgramacao oldValue = this.despachoProgramacao;
    	this.despachoProgramacao = despachoProgramacao;
        changeSupport.firePropertyChange( "despachoProgramacao", oldValue, despachoProgramacao );
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		final String oldValue = this.titulo;
    	this.titulo = titulo;
        changeSupport.firePropertyChange( "titulo", oldValue, titulo );
	}

	public Double getTempoHoras() {
		return tempoHoras;
	}

	public void setTempoHoras(Double tempoHoras) {
		final Double oldValue = this.tempoHoras;
    	this.tempoHoras = tempoHoras;
        changeSupport.firePropertyChange( "tempoHoras", oldValue, tempoHoras );
	}

	public Integer getIdNecessidadeProgramacao() {
		return idNecessidadeProgramacao;
	}

	public void setIdNecessidadeProgramacao(Integer idNecessidadeProgramacao) {
		final Integer oldValue = this.idNecessidadeProgramacao;
    	this.idNecessidadeProgramacao = idNecessidadeProgramacao;
        changeSupport.firePropertyChange( "idNecessidadeProgramacao", oldValue, idNecessidadeProgramacao );
	}

	/**
	 * The receiving schedule is checked first, so if both links are set the green tint (alpha 80
	 * of 255) wins over the red one. A new Color is built on every call, and any color passed to
	 * setColor is ignored in these two cases.
	 */
	public Color getColor() {
		if (getAgendamentoRecebimentoCompra() != null) {
			return new Color(50, 200, 50, 80);
		} else if (getDespachoProgramacao() != null) {
			return new Color(200, 50, 50, 80);
		}
		return color;
	}
	
	/**
	 * Unlike the other setters, this one fires no property change, so listeners are not told when
	 * the color changes.
	 */
	public void setColor(Color color) {
		
		this.color = color;
	}
	
	/**
	 * This uses the same precedence as getColor. It returns null when neither link is set, so
	 * callers must handle a missing icon. A new ImageIcon is built on each call.
	 */
	public ImageIcon getIcon() {
		if (getAgendamentoRecebimentoCompra() != null) {
			return new ImageIcon(ImageResources.CAMINHAO_28x28);
		} else if (getDespachoProgramacao() != null) {
			return new ImageIcon(ImageResources.CAMINHAO2_28x28);
		}
		return null;
	}

	@Override
	public int hashCode() {
		// The hash comes only from the id. A null id gives 31*1+0 = 31, and an id of 5 gives 31+5
		// = 36, which matches equals using only the id.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdAgendamentoFuncionario() == null) ? 0 : getIdAgendamentoFuncionario().hashCode());
		return result;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof AgendamentoFuncionario))
			return false;
		AgendamentoFuncionario castedObj = (AgendamentoFuncionario) o;
		// Two distinct instances are never equal while either id is null, so records that have no
		// id yet match only themselves, through the reference check above.
		if ((this.getIdAgendamentoFuncionario() == null) || (castedObj.getIdAgendamentoFuncionario() == null))
			return false;
		return (this.getIdAgendamentoFuncionario().equals(castedObj.getIdAgendamentoFuncionario()));
	}

	@Override
	public int compareTo(AgendamentoFuncionario o) {

		int result = this.getFuncionario().getNmFuncionario().compareTo(o.getFuncionario().getNmFuncionario());
		if (result == 0) {
			result = this.getDtHrEntrada().compareTo(o.getDtHrEntrada());
		}
		return result;
	}
    
}
