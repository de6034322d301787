/*
 * Stores one schooling record of a Funcionario: a TipoEscolaridade value, institution and course
 * names, start and completion dates, and last-change audit data. The setters of these fields
 * report old and new values through the shared PropertyChangeSupport. The id, the audit fields and
 * the sequence number change without events. equals and hashCode look only at
 * idEscolaridadeFuncionario, which Funcionario.remove(EscolaridadeFuncionario) relies on to find
 * the entry in its list.
 */
package com.renlera.rh.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.enums.TipoEscolaridade;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;

public class EscolaridadeFuncionario implements Serializable, Sequenciavel {

    /**
     * This is the sole basis of equality and hashing, and it is set without an event.
     */
    private Integer idEscolaridadeFuncionario;
    private Funcionario funcionario;
    private TipoEscolaridade dmTipoEscolaridade;
    private String nmInstituicao;
    private String nmCurso;
    /**
     * No check keeps the completion date after the start date, and either one may be null.
     */
    private LocalDate dtInicio;
    private LocalDate dtConclusao;

    // informacoes de log
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;

    /**
     * Read and written only through the Sequenciavel overrides. It carries no event.
     */
    private int seqComponent;

    /**
     * There is one event source per instance, and this object is the source of every
     * PropertyChangeEvent it sends.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.removePropertyChangeListener(l);
    }

    public EscolaridadeFuncionario() {
        super();
    }

    public Integer getIdEscolaridadeFuncionario() {
        return this.idEscolaridadeFuncionario;
    }

    public void setIdEscolaridadeFuncionario(Integer idEscolaridadeFuncionario) {
        this.idEscolaridadeFuncionario = idEscolaridadeFuncionario;
    }

    public Funcionario getFuncionario() {
        return this.funcionario;
    }

    public void setFuncionario(Funcionario funcionario) {
        Object oldValue = this.funcionario;
        this.funcionario = funcionario;
        this.changeSupport.firePropertyChange("funcionario", oldValue, funcionario);
    }

    public TipoEscolaridade getDmTipoEscolaridade() {
        return this.dmTipoEscolaridade;
    }

    public void setDmTipoEscolaridade(TipoEscolaridade dmTipoEscolaridade) {
        Object oldValue = this.dmTipoEscolaridade;
        this.dmTipoEscolaridade = dmTipoEscolaridade;
        this.changeSupport.firePropertyChange("dmTipoEscolaridade", oldValue, dmTipoEscolaridade);
    }

    public String getNmInstituicao() {
        return this.nmInstituicao;
    }

    public void setNmInstituicao(String nmInstituicao) {
        Object oldValue = this.nmInstituicao;
        this.nmInstituicao = nmInstituicao;
        this.changeSupport.firePropertyChange("nmInstituicao", oldValue, nmInstituicao);
    }

    public String getNmCurso() {
        return this.nmCurso;
    }

    public void setNmCurso(String nmCurso) {
        Object oldValue = this.nmCurso;
        this.nmCurso = nmCurso;
        this.changeSupport.firePropertyChange("nmCurso", oldValue, nmCurso);
    }

    public LocalDate getDtInicio() {
        return this.dtInicio;
    }

    public void setDtInicio(LocalDate dtInicio) {
        Object oldValue = this.dtInicio;
        this.dtInicio = dtInicio;
        this.changeSupport.firePropertyChange("dtInicio", oldValue, dtInicio);
    }

    public LocalDate getDtConclusao() {
        return this.dtConclusao;
    }

    public void setDtConclusao(LocalDate dtConclusao) {
        Object oldValue = this.dtConclusao;
        this.dtConclusao = dtConclusao;
        this.changeSupport.firePropertyChange("dtConclusao", oldValue, dtConclusao);
    }

    public Date getDtAlteracao() {
        return this.dtAlteracao;
    }

    /**
     * Audit values are written without notifying listeners, unlike the fields above.
     */
    public void setDtAlteracao(Date dtAlteracao) {
        this.dtAlteracao = dtAlteracao;
    }

    public String getNmUsuarioAlteracao() {
        return this.nmUsuarioAlteracao;
    }

    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }

    @Override
    public int getSeqComponent() {
        return this.seqComponent;
    }

    @Override
    public void setSeqComponent(int seqComponent) {
        this.seqComponent = seqComponent;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null id hashes to 31, and an id of 12 hashes to 31 + 12 = 43. Because the value
        // follows the id, assign the id before storing the object in a HashSet or using it as a
        // HashMap key.
        result = prime * result + ((this.getIdEscolaridadeFuncionario() == null) ? 0 : this.getIdEscolaridadeFuncionario().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof EscolaridadeFuncionario)) {
            return false;
        }
        EscolaridadeFuncionario castedObj = (EscolaridadeFuncionario) o;
        // Equality needs both ids to be present. Two new records with null ids and the same
        // contents are unequal, so removing an unsaved record from a list works only with the same
        // reference.
        if ((this.getIdEscolaridadeFuncionario() != null) && (castedObj.getIdEscolaridadeFuncionario() != null)) {
            return this.getIdEscolaridadeFuncionario().equals(castedObj.getIdEscolaridadeFuncionario());
        } else {
            return false;
        }
    }

}
