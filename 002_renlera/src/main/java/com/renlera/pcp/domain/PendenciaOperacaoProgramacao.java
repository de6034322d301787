/*
 * Records a pending issue raised against a scheduled operation: a description with the user who
 * wrote it, a solution with the user who gave it, and an open or closed situation. Setters for the
 * id, the related objects, the texts, the responsible users and the situation read the old value,
 * assign, then fire a JavaBeans property-change event. Bound views therefore see each of those
 * edits. The audit fields and the cdProgramacao and nmOperacaoProducao strings change silently. No
 * equals or hashCode is declared, so two instances are equal only when they are the same object.
 */
package com.renlera.pcp.domain;

import com.renlera.enums.AbertoEncerrado;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class PendenciaOperacaoProgramacao implements Serializable{

    /**
     * Besides operacaoProgramacao, separate programacao and operacaoProducao references are kept.
     * Each has its own setter, and nothing here makes them agree with one another.
     */
    private Integer idPendenciaOperacaoProgramacao;
    private OperacaoProgramacao operacaoProgramacao;
    private String descricao;
    private Usuario responsavelDescricao;
    private String solucao;
    private Usuario responsavelSolucao;
    private AbertoEncerrado dmSituacao;
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
    private String cdProgramacao;
    private String nmOperacaoProducao;
    private Programacao programacao;
    private OperacaoProducao operacaoProducao;
    /**
     * The one event source for all bound setters of this instance. When a new value equals a
     * non-null old one, PropertyChangeSupport sends no event.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
            this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public Integer getIdPendenciaOperacaoProgramacao() {
        return idPendenciaOperacaoProgramacao;
    }

    public void setIdPendenciaOperacaoProgramacao(Integer idPendenciaOperacaoProgramacao) {
        Object oldValue = this.idPendenciaOperacaoProgramacao;
        this.idPendenciaOperacaoProgramacao = idPendenciaOperacaoProgramacao;
        // Listeners receive the property name, old value and new value. For example, setting the
        // id from null to 7 delivers oldValue null and newValue 7.
        changeSupport.firePropertyChange("idPendenciaOperacaoProgramacao", oldValue, idPendenciaOperacaoProgramacao);
    }

    public OperacaoProgramacao getOperacaoProgramacao() {
        return operacaoProgramacao;
    }

    public void setOperacaoProgramacao(OperacaoProgramacao operacaoProgramacao) {
        Object oldValue = this.operacaoProgramacao;
        this.operacaoProgramacao = operacaoProgramacao;
        changeSupport.firePropertyChange("operacaoProgramacao", oldValue, operacaoProgramacao);
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        Object oldValue = this.descricao;
        this.descricao = descricao;
        changeSupport.firePropertyChange("descricao", oldValue, descricao);
    }

    public Usuario getResponsavelDescricao() {
        return responsavelDescricao;
    }

    public void setResponsavelDescricao(Usuario responsavelDescricao) {
        Object oldValue = this.responsavelDescricao;
        this.responsavelDescricao = responsavelDescricao;
        // Replacing the responsible user fires an event unless the old and new Usuario are equal
        // by that type's own equals.
        changeSupport.firePropertyChange("responsavelDescricao", oldValue, responsavelDescricao);
    }

    public String getSolucao() {
        return solucao;
    }

    public void setSolucao(String solucao) {
        Object oldValue = this.solucao;
        this.solucao = solucao;
        changeSupport.firePropertyChange("solucao", oldValue, solucao);
    }

    public Usuario getResponsavelSolucao() {
        return responsavelSolucao;
    }

    public void setResponsavelSolucao(Usuario responsavelSolucao) {
        Object oldValue = this.responsavelSolucao;
        this.responsavelSolucao = responsavelSolucao;
        changeSupport.firePropertyChange("responsavelSolucao", oldValue, responsavelSolucao);
    }

    public AbertoEncerrado getDmSituacao() {
        return dmSituacao;
    }

    public void setDmSituacao(AbertoEncerrado dmSituacao) {
        Object oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        // Moving dmSituacao to another AbertoEncerrado constant fires an event. Setting the same
        // constant again fires nothing, because the two values compare equal.
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }

    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    public void setDtAlteracao(Date dtAlteracao) {
        // Plain assignment, so listeners bound to this property never learn of changes.
        this.dtAlteracao = dtAlteracao;
    }

    public String getNmUsuarioAlteracao() {
        return nmUsuarioAlteracao;
    }

    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }

    public String getCdProgramacao() {
        return cdProgramacao;
    }

    public void setCdProgramacao(String cdProgramacao) {
        // Kept apart from the programacao reference; changing one never updates the other.
        this.cdProgramacao = cdProgramacao;
    }

    public String getNmOperacaoProducao() {
        return nmOperacaoProducao;
    }

    public void setNmOperacaoProducao(String nmOperacaoProducao) {
        // Like cdProgramacao, a plain string set without an event and never derived from
        // operacaoProducao here.
        this.nmOperacaoProducao = nmOperacaoProducao;
    }

    public Programacao getProgramacao() {
        return programacao;
    }

    public void setProgramacao(Programacao programacao) {
        Object oldValue = this.programacao;
        this.programacao = programacao;
        changeSupport.firePropertyChange("programacao", oldValue, programacao);
    }

    public OperacaoProducao getOperacaoProducao() {
        return operacaoProducao;
    }

    public void setOperacaoProducao(OperacaoProducao operacaoProducao) {
        Object oldValue = this.operacaoProducao;
        this.operacaoProducao = operacaoProducao;
        changeSupport.firePropertyChange("operacaoProducao", oldValue, operacaoProducao);
    }
}
