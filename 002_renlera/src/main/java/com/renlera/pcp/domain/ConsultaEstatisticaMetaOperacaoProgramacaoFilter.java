package com.renlera.pcp.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 * Filter bean for the goal-statistics query. Each setter publishes a PropertyChangeEvent named
 * after its field so bound listeners see every change.
 */
public class ConsultaEstatisticaMetaOperacaoProgramacaoFilter implements Serializable {

    private String cdsClientes;
    private String cdsProgramacoes;
    private OperacaoProducao operacaoProducao;
    private MetaOperacaoProducao metaOperacaoProducao;
    private LocalDate dtInicialAberturaProgramacao;
    private LocalDate dtFinalAberturaProgramacao;
    private Integer quantidadeMaximaRegistros;

    /**
     * One support object serves all properties. A listener added through addPropertyChangeListener
     * receives events from every setter and must tell them apart by property name.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this); // lista de observers

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    // <editor-fold defaultstate="collapsed" desc="getters and setters">
    /**
     * Get the value of cdsClientes
     *
     * @return the value of cdsClientes
     */
    public String getCdsClientes() {
        return cdsClientes;
    }

    /**
     * Set the value of cdsClientes
     *
     * @param cdsClientes new value of cdsClientes
     */
    public void setCdsClientes(String cdsClientes) {
        // The old value is captured before the assignment so the event carries the previous value.
        // Reversing these lines would send the new value as both old and new.
        Object oldValue = this.cdsClientes;
        this.cdsClientes = cdsClientes;
        // No event is fired when the old and new values are equal and non-null, so repeating the
        // same value is silent.
        changeSupport.firePropertyChange("cdsClientes", oldValue, cdsClientes);
    }

    /**
     * Get the value of cdsProgramacoes
     *
     * @return the value of cdsProgramacoes
     */
    public String getCdsProgramacoes() {
        return cdsProgramacoes;
    }

    /**
     * Set the value of cdsProgramacoes
     *
     * @param cdsProgramacoes new value of cdsProgramacoes
     */
    public void setCdsProgramacoes(String cdsProgramacoes) {
        Object oldValue = this.cdsProgramacoes;
        this.cdsProgramacoes = cdsProgramacoes;
        changeSupport.firePropertyChange("cdsProgramacoes", oldValue, cdsProgramacoes);
    }

    /**
     * Get the value of operacaoProducao
     *
     * @return the value of operacaoProducao
     */
    public OperacaoProducao getOperacaoProducao() {
        return operacaoProducao;
    }

    /**
     * Set the value of operacaoProducao
     *
     * @param operacaoProducao new value of operacaoProducao
     */
    public void setOperacaoProducao(OperacaoProducao operacaoProducao) {
        Object oldValue = this.operacaoProducao;
        this.operacaoProducao = operacaoProducao;
        changeSupport.firePropertyChange("operacaoProducao", oldValue, operacaoProducao);
    }

    /**
     * Get the value of metaOperacaoProducao
     *
     * @return the value of metaOperacaoProducao
     */
    public MetaOperacaoProducao getMetaOperacaoProducao() {
        return metaOperacaoProducao;
    }

    /**
     * Set the value of metaOperacaoProducao
     *
     * @param metaOperacaoProducao new value of metaOperacaoProducao
     */
    public void setMetaOperacaoProducao(MetaOperacaoProducao metaOperacaoProducao) {
        Object oldValue = this.metaOperacaoProducao;
        this.metaOperacaoProducao = metaOperacaoProducao;
        changeSupport.firePropertyChange("metaOperacaoProducao", oldValue, metaOperacaoProducao);
    }

    /**
     * Get the value of dtInicialAberturaProgramacao
     *
     * @return the value of dtInicialAberturaProgramacao
     */
    public LocalDate getDtInicialAberturaProgramacao() {
        return dtInicialAberturaProgramacao;
    }

    /**
     * Set the value of dtInicialAberturaProgramacao
     *
     * @param dtInicialAberturaProgramacao new value of
     * dtInicialAberturaProgramacao
     */
    public void setDtInicialAberturaProgramacao(LocalDate dtInicialAberturaProgramacao) {
        Object oldValue = this.dtInicialAberturaProgramacao;
        this.dtInicialAberturaProgramacao = dtInicialAberturaProgramacao;
        // Listeners that filter by property name rely on this literal matching the field. A rename
        // needs the string changed in step.
        changeSupport.firePropertyChange("dtInicialAberturaProgramacao", oldValue, dtInicialAberturaProgramacao);
    }

    /**
     * Get the value of dtFinalAberturaProgramacao
     *
     * @return the value of dtFinalAberturaProgramacao
     */
    public LocalDate getDtFinalAberturaProgramacao() {
        return dtFinalAberturaProgramacao;
    }

    /**
     * Set the value of dtFinalAberturaProgramacao
     *
     * @param dtFinalAberturaProgramacao new value of dtFinalAberturaProgramacao
     */
    public void setDtFinalAberturaProgramacao(LocalDate dtFinalAberturaProgramacao) {
        Object oldValue = this.dtFinalAberturaProgramacao;
        this.dtFinalAberturaProgramacao = dtFinalAberturaProgramacao;
        changeSupport.firePropertyChange("dtFinalAberturaProgramacao", oldValue, dtFinalAberturaProgramacao);
    }

    /**
     * Get the value of quantidadeMaximaRegistros
     *
     * @return the value of quantidadeMaximaRegistros
     */
    public Integer getQuantidadeMaximaRegistros() {
        return quantidadeMaximaRegistros;
    }

    /**
     * Set the value of quantidadeMaximaRegistros
     *
     * @param quantidadeMaximaRegistros new value of quantidadeMaximaRegistros
     */
    public void setQuantidadeMaximaRegistros(Integer quantidadeMaximaRegistros) {
        Object oldValue = this.quantidadeMaximaRegistros;
        this.quantidadeMaximaRegistros = quantidadeMaximaRegistros;
        // Being an Integer, this may be set to null, and null also fires an event when the
        // previous value was non-null.
        changeSupport.firePropertyChange("quantidadeMaximaRegistros", oldValue, quantidadeMaximaRegistros);
    }

    // </editor-fold>
}
