/*
 * Holds the criteria for selecting machine check points: machine ids in one string, plus yes/no
 * flags for six periodicities and three responsibilities. Every setter publishes the old and new
 * value through one shared change support, so a listener sees each criterion edit. The class only
 * stores the criteria; reading them and combining the flags is left to its callers.
 */
package com.renlera.manutencao.domain;

import com.renlera.enums.SimNao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class PontoVerificacaoMaquinaFilter implements Serializable {
	
	/**
	 * Machine ids kept as a single string; nothing in this class parses or checks its format.
	 */
	private String idsMaquinas;
	/**
	 * One flag per periodicity named in each field; all flags start null until a setter runs, so
	 * readers must handle null as well as the SimNao values.
	 */
	private SimNao dmPeriodicidadeDiaria;
	private SimNao dmPeriodicidadeSemanal;
    private SimNao dmPeriodicidadeMensal;
    private SimNao dmPeriodicidadeTrimestral;
    private SimNao dmPeriodicidadeSemestral;
    private SimNao dmPeriodicidadeAnual;
    /**
     * Responsibility flags, also null until set.
     */
    private SimNao dmResponsabilidadeProducao;
    private SimNao dmResponsabilidadeManutencao;
    private SimNao dmResponsabilidadeGerencia;

    
    
    /**
     * Created with this filter as the event source; an event is dropped when the old and new
     * values are equal and non-null.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

	public String getIdsMaquinas() {
		return idsMaquinas;
	}

	public void setIdsMaquinas(String idsMaquinas) {
		// The previous value is captured before assignment so the event carries both values; each
		// setter below repeats this order.
		Object oldValue = this.idsMaquinas;
		this.idsMaquinas = idsMaquinas;
		changeSupport.firePropertyChange("idsMaquinas", oldValue, idsMaquinas);
	}

	public SimNao getDmPeriodicidadeDiaria() {
		return dmPeriodicidadeDiaria;
	}

	/**
	 * Setting the same SimNao value again fires no event, because enum constants compare equal.
	 */
	public void setDmPeriodicidadeDiaria(SimNao dmPeriodicidadeDiaria) {
		Object oldValue = this.dmPeriodicidadeDiaria;
		this.dmPeriodicidadeDiaria = dmPeriodicidadeDiaria;
		changeSupport.firePropertyChange("dmPeriodicidadeDiaria", oldValue, dmPeriodicidadeDiaria);
	}

	public SimNao getDmPeriodicidadeSemanal() {
		return dmPeriodicidadeSemanal;
	}

	public void setDmPeriodicidadeSemanal(SimNao dmPeriodicidadeSemanal) {
		Object oldValue = this.dmPeriodicidadeSemanal;
		this.dmPeriodicidadeSemanal = dmPeriodicidadeSemanal;
		changeSupport.firePropertyChange("dmPeriodicidadeSemanal", oldValue, dmPeriodicidadeSemanal);
	}

	public SimNao getDmPeriodicidadeMensal() {
		return dmPeriodicidadeMensal;
	}

	public void setDmPeriodicidadeMensal(SimNao dmPeriodicidadeMensal) {
		Object oldValue = this.dmPeriodicidadeMensal;
		this.dmPeriodicidadeMensal = dmPeriodicidadeMensal;
		changeSupport.firePropertyChange("dmPeriodicidadeMensal", oldValue, dmPeriodicidadeMensal);
	}

	public SimNao getDmPeriodicidadeTrimestral() {
		return dmPeriodicidadeTrimestral;
	}

	public void setDmPeriodicidadeTrimestral(SimNao dmPeriodicidadeTrimestral) {
		Object oldValue = this.dmPeriodicidadeTrimestral;
		this.dmPeriodicidadeTrimestral = dmPeriodicidadeTrimestral;
		changeSupport.firePropertyChange("dmPeriodicidadeTrimestral", oldValue, dmPeriodicidadeTrimestral);
	}

	public SimNao getDmPeriodicidadeSemestral() {
		return dmPeriodicidadeSemestral;
	}

	public void setDmPeriodicidadeSemestral(SimNao dmPeriodicidadeSemestral) {
		Object oldValue = this.dmPeriodicidadeSemestral;
		this.dmPeriodicidadeSemestral = dmPeriodicidadeSemestral;
		changeSupport.firePropertyChange("dmPeriodicidadeSemestral", oldValue, dmPeriodicidadeSemestral);
	}

	public SimNao getDmPeriodicidadeAnual() {
		return dmPeriodicidadeAnual;
	}

	public void setDmPeriodicidadeAnual(SimNao dmPeriodicidadeAnual) {
		Object oldValue = this.dmPeriodicidadeAnual;
		this.dmPeriodicidadeAnual = dmPeriodicidadeAnual;
		changeSupport.firePropertyChange("dmPeriodicidadeAnual", oldValue, dmPeriodicidadeAnual);
	}

	public SimNao getDmResponsabilidadeProducao() {
		return dmResponsabilidadeProducao;
	}

	/**
	 * The property names passed to firePropertyChange match the field names, so listeners
	 * registered by name must use these exact strings.
	 */
	public void setDmResponsabilidadeProducao(SimNao dmResponsabilidadeProducao) {
		Object oldValue = this.dmResponsabilidadeProducao;
		this.dmResponsabilidadeProducao = dmResponsabilidadeProducao;
		changeSupport.firePropertyChange("dmResponsabilidadeProducao", oldValue, dmResponsabilidadeProducao);
	}

	public SimNao getDmResponsabilidadeManutencao() {
		return dmResponsabilidadeManutencao;
	}

	public void setDmResponsabilidadeManutencao(
			SimNao dmResponsabilidadeManutencao) {
		Object oldValue = this.dmResponsabilidadeManutencao;
		this.dmResponsabilidadeManutencao = dmResponsabilidadeManutencao;
		changeSupport.firePropertyChange("dmResponsabilidadeManutencao", oldValue, dmResponsabilidadeManutencao);
	}

	public SimNao getDmResponsabilidadeGerencia() {
		return dmResponsabilidadeGerencia;
	}

	public void setDmResponsabilidadeGerencia(SimNao dmResponsabilidadeGerencia) {
		Object oldValue = this.dmResponsabilidadeGerencia;
		this.dmResponsabilidadeGerencia = dmResponsabilidadeGerencia;
		changeSupport.firePropertyChange("dmResponsabilidadeGerencia", oldValue, dmResponsabilidadeGerencia);
	}

	
}
