/*
 * Holds the criteria for a machine listing report: a code string for machine groups, one for
 * machines, and a machine status. Each setter notifies listeners registered through the shared
 * change support with the property name, old value and new value, so a bound form can react to
 * filter edits.
 */
package com.renlera.manutencao.domain;

import com.renlera.enums.SituacaoMaquina;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class ListagemMaquinaReportFilter implements Serializable {

	/**
	 * The field is declared before the other fields, but field initialisers run in order before
	 * any setter can be called, so it is never null when a setter fires.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	private String cdsGruposMaquinas;

	private String cdsMaquinas;

	private SituacaoMaquina dmSituacao;

	public String getCdsGruposMaquinas() {
		return cdsGruposMaquinas;
	}

	public void setCdsGruposMaquinas(String cdsGruposMaquinas) {
		Object oldValue = this.cdsGruposMaquinas;
		this.cdsGruposMaquinas = cdsGruposMaquinas;
		changeSupport.firePropertyChange("cdsGruposMaquinas", oldValue, cdsGruposMaquinas);
	}

	public String getCdsMaquinas() {
		return cdsMaquinas;
	}

	public void setCdsMaquinas(String cdsMaquinas) {
		Object oldValue = this.cdsMaquinas;
		this.cdsMaquinas = cdsMaquinas;
		changeSupport.firePropertyChange("cdsMaquinas", oldValue, cdsMaquinas);
	}

	public SituacaoMaquina getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(SituacaoMaquina dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

}
