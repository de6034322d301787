/*
 * Represents one course record of a Funcionario: institution and course names, start and
 * completion dates, a SimNao flag, nota and frequencia as plain text, and last-change audit data.
 * Most setters publish old and new values through the shared PropertyChangeSupport. The id, the
 * two audit fields and the sequence number are set silently. equals and hashCode rest only on
 * idCursoFuncionario, so an instance without an id equals only itself. Funcionario keeps these
 * records in a list and its remove method finds them through this equals.
 */
package com.renlera.rh.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.enums.SimNao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;

public class CursoFuncionario implements Serializable, Sequenciavel {

    /**
     * This is the only value read by equals and hashCode. Its setter fires no event, so listeners
     * are not told when it is assigned.
     */
    private Integer idCursoFuncionario;
    private Funcionario funcionario;
    private String nmInstituicao;
    private String nmCurso;
    /**
     * dtInicio and dtConclusao are independent of each other: nothing checks their order, and
     * either one may be null.
     */
    private LocalDate dtInicio;
    private LocalDate dtConclusao;
    private SimNao dmPatrocinadoPelaEmpresa;
    /**
     * nota and frequencia are plain Strings, and no range or format is checked here.
     */
    private String nota;
    private String frequencia;

    // informacoes de log
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;

    /**
     * Read and written only through the Sequenciavel overrides below, as a plain int that never
     * fires a change event.
     */
    private int seqComponent;

    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        this.changeSupport.removePropertyChangeListener(l);
    }

    public CursoFuncionario() {
        super();
    }

    public Integer getIdCursoFuncionario() {
        return this.idCursoFuncionario;
    }

    public void setIdCursoFuncionario(Integer idCursoFuncionario) {
        this.idCursoFuncionario = idCursoFuncionario;
    }

    public Funcionario getFuncionario() {
        return this.funcionario;
    }

    public void setFuncionario(Funcionario funcionario) {
        Object oldValue = this.funcionario;
        this.funcionario = funcionario;
        this.changeSupport.firePropertyChange("funcionario", oldValue, funcionario);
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

    public SimNao getDmPatrocinadoPelaEmpresa() {
        return this.dmPatrocinadoPelaEmpresa;
    }

    public void setDmPatrocinadoPelaEmpresa(SimNao dmPatrocinadoPelaEmpresa) {
        Object oldValue = this.dmPatrocinadoPelaEmpresa;
        this.dmPatrocinadoPelaEmpresa = dmPatrocinadoPelaEmpresa;
        this.changeSupport.firePropertyChange("dmPatrocinadoPelaEmpresa", oldValue, dmPatrocinadoPelaEmpresa);
    }

    public String getNota() {
        return this.nota;
    }

    public void setNota(String nota) {
        Object oldValue = this.nota;
        this.nota = nota;
        this.changeSupport.firePropertyChange("nota", oldValue, nota);
    }

    public String getFrequencia() {
        return this.frequencia;
    }

    public void setFrequencia(String frequencia) {
        Object oldValue = this.frequencia;
        this.frequencia = frequencia;
        this.changeSupport.firePropertyChange("frequencia", oldValue, frequencia);
    }

    public Date getDtAlteracao() {
        return this.dtAlteracao;
    }

    /**
     * The audit setters fire no event, so listeners never hear about audit updates.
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
        // The hash depends only on the id: a null id gives 31, and an id of 5 gives 31 * 1 + 5 =
        // 36. Assigning an id after the object is placed in a hash-based collection changes its
        // hash, and the object can then no longer be found there.
        result = prime * result + ((this.getIdCursoFuncionario() == null) ? 0 : this.getIdCursoFuncionario().hashCode());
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
        if (!(o instanceof CursoFuncionario)) {
            return false;
        }
        CursoFuncionario castedObj = (CursoFuncionario) o;
        // Two instances are equal only when both ids are non-null and equal. If either id is null,
        // the result is false even when every other field matches, so unsaved objects match only
        // by reference through the identity check above.
        if ((this.getIdCursoFuncionario() != null) && (castedObj.getIdCursoFuncionario() != null)) {
            return this.getIdCursoFuncionario().equals(castedObj.getIdCursoFuncionario());
        } else {
            return false;
        }
    }

}
