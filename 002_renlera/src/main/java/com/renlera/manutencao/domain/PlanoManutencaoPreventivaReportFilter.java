/*
 * Holds seven filter values: a date range, an idsMaquinas string and four enum choices. Every
 * change is published to registered PropertyChangeListeners through one shared
 * PropertyChangeSupport. Each setter captures the old value, assigns the new one, then fires an
 * event named after the property. Because of that order, a listener that calls the getter during
 * the event already sees the new value. PropertyChangeSupport fires nothing when the old and new
 * values are equal and non-null, so setting the same value again notifies no one.
 */
package com.renlera.manutencao.domain;

import com.renlera.enums.LayoutPlanoManutencaoPreventivaReport;
import com.renlera.enums.Periodicidade;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoResponsabilidadeManutencao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

public class PlanoManutencaoPreventivaReportFilter implements Serializable {

    private LocalDate dtExecucaoInicial;
    private LocalDate dtExecucaoFinal;
    private String idsMaquinas;
    private TipoResponsabilidadeManutencao dmTipoResponsabilidade;
    private Periodicidade dmPeriodicidade;
    private LayoutPlanoManutencaoPreventivaReport dmLayout;
    private SimNao dmExibirPontosSemApontamentos;

    /**
     * Created with this filter as the event source, and shared by every setter and every
     * registered listener.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
            this);

    /**
     * A listener added here receives events for all seven properties. Any per-property filtering
     * is up to the listener.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
	this.changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
	this.changeSupport.removePropertyChangeListener(l);
    }

    public LocalDate getDtExecucaoInicial() {
	return this.dtExecucaoInicial;
    }

    public void setDtExecucaoInicial(LocalDate dtExecucaoInicial) {
	// The old value must be read before the assignment, otherwise the event would report the new
	// value twice.
	Object oldValue = this.dtExecucaoInicial;
	this.dtExecucaoInicial = dtExecucaoInicial;
	// The property name string must match the field name exactly, or listeners that filter by name
	// will miss the change.
	this.changeSupport.firePropertyChange("dtExecucaoInicial", oldValue,
					      dtExecucaoInicial);
    }

    public LocalDate getDtExecucaoFinal() {
	return this.dtExecucaoFinal;
    }

    public void setDtExecucaoFinal(LocalDate dtExecucaoFinal) {
	Object oldValue = this.dtExecucaoFinal;
	this.dtExecucaoFinal = dtExecucaoFinal;
	this.changeSupport.firePropertyChange("dtExecucaoFinal", oldValue,
					      dtExecucaoFinal);
    }

    public String getIdsMaquinas() {
	return this.idsMaquinas;
    }

    /**
     * Kept as a single String and passed through as given, without parsing.
     */
    public void setIdsMaquinas(String idsMaquinas) {
	Object oldValue = this.idsMaquinas;
	this.idsMaquinas = idsMaquinas;
	this.changeSupport.firePropertyChange("idsMaquinas", oldValue,
					      idsMaquinas);
    }

    public TipoResponsabilidadeManutencao getDmTipoResponsabilidade() {
	return this.dmTipoResponsabilidade;
    }

    public void setDmTipoResponsabilidade(TipoResponsabilidadeManutencao dmTipoResponsabilidade) {
	Object oldValue = this.dmTipoResponsabilidade;
	this.dmTipoResponsabilidade = dmTipoResponsabilidade;
	this.changeSupport.firePropertyChange("dmTipoResponsabilidade",
					      oldValue, dmTipoResponsabilidade);
    }

    public Periodicidade getDmPeriodicidade() {
	return this.dmPeriodicidade;
    }

    public void setDmPeriodicidade(Periodicidade dmPeriodicidade) {
	Object oldValue = this.dmPeriodicidade;
	this.dmPeriodicidade = dmPeriodicidade;
	this.changeSupport.firePropertyChange("dmPeriodicidade", oldValue,
					      dmPeriodicidade);
    }

    public LayoutPlanoManutencaoPreventivaReport getDmLayout() {
	return this.dmLayout;
    }

    public void setDmLayout(LayoutPlanoManutencaoPreventivaReport dmLayout) {
	Object oldValue = this.dmLayout;
	this.dmLayout = dmLayout;
	// Same capture, assign and fire sequence as the other setters.
	this.changeSupport.firePropertyChange("dmLayout", oldValue, dmLayout);
    }

    public SimNao getDmExibirPontosSemApontamentos() {
	return this.dmExibirPontosSemApontamentos;
    }

    public void setDmExibirPontosSemApontamentos(SimNao dmExibirPontosSemApontamentos) {
	Object oldValue = this.dmExibirPontosSemApontamentos;
	this.dmExibirPontosSemApontamentos = dmExibirPontosSemApontamentos;
	this.changeSupport.firePropertyChange("dmExibirPontosSemApontamentos",
					      oldValue,
					      dmExibirPontosSemApontamentos);
    }
}
