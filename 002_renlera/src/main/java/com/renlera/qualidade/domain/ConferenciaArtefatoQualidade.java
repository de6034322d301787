/*
 * Holds one check of a quality artifact: which artifact was checked, when, by which user and with
 * what notes, plus audit and display strings. The setters for the artifact, date-time, responsible
 * user and notes notify listeners registered through addPropertyChangeListener. The id, the audit
 * fields and the two code and name strings are set without any event. Identity rests on the id
 * alone, since equals and hashCode both read only it.
 */
package com.renlera.qualidade.domain;

import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDateTime;

public class ConferenciaArtefatoQualidade implements Serializable {

    //Chave primária
    private Integer idConferenciaArtefatoQualidade;

    //Chave estrangeira
    private ArtefatoQualidade artefatoQualidade;

    //Propriedades

    // data e hora da conferência do artefato
    private LocalDateTime dtHrConferencia;

    // usuario responsável pela conferência do artefato
    private Usuario usuarioResponsavel;

    // observações sobre a conferência
    private String observacoes;

    /**
     * Audit and display values whose setters fire no change event, so bound listeners are not told
     * when they change.
     */
    private String nmUsuarioAlteracao;
    private Date dtAlteracao;
    private String cdArtefatoQualidade;
    private String nmUsuarioResponsavel;


    /**
     * Created with this object as the event source, so every event reports this instance. Both
     * listener methods and each bound setter share it.
     */
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public Integer getIdConferenciaArtefatoQualidade() {
        return idConferenciaArtefatoQualidade;
    }

    public void setIdConferenciaArtefatoQualidade(Integer idConferenciaArtefatoQualidade) {
        this.idConferenciaArtefatoQualidade = idConferenciaArtefatoQualidade;
    }

    public ArtefatoQualidade getArtefatoQualidade() {
        return artefatoQualidade;
    }

    /**
     * Keeps the old value before assigning so the event carries both. PropertyChangeSupport skips
     * the event when old and new are equal and non-null, so setting the same artifact again
     * notifies nobody, while null over null still fires.
     */
    public void setArtefatoQualidade(ArtefatoQualidade artefatoQualidade) {
        Object oldValue = this.artefatoQualidade;
        this.artefatoQualidade = artefatoQualidade;
        changeSupport.firePropertyChange("artefatoQualidade", oldValue, artefatoQualidade);
    }

    public LocalDateTime getDtHrConferencia() {
        return dtHrConferencia;
    }

    public void setDtHrConferencia(LocalDateTime dtHrConferencia) {
        Object oldValue = this.dtHrConferencia;
        this.dtHrConferencia = dtHrConferencia;
        changeSupport.firePropertyChange("dtHrConferencia", oldValue, dtHrConferencia);
    }

    public Usuario getUsuarioResponsavel() {
        return usuarioResponsavel;
    }

    public void setUsuarioResponsavel(Usuario usuarioResponsavel) {
        Object oldValue = this.usuarioResponsavel;
        this.usuarioResponsavel = usuarioResponsavel;
        changeSupport.firePropertyChange("usuarioResponsavel", oldValue, usuarioResponsavel);
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        Object oldValue = this.observacoes;
        this.observacoes = observacoes;
        changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
    }

    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    public void setDtAlteracao(Date dtAlteracao) {
        this.dtAlteracao = dtAlteracao;
    }

    public String getNmUsuarioAlteracao() {
        return nmUsuarioAlteracao;
    }

    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
        this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }

    public String getCdArtefatoQualidade() {
        return cdArtefatoQualidade;
    }

    public void setCdArtefatoQualidade(String cdArtefatoQualidade) {
        this.cdArtefatoQualidade = cdArtefatoQualidade;
    }

    public String getNmUsuarioResponsavel() {
        return nmUsuarioResponsavel;
    }

    public void setNmUsuarioResponsavel(String nmUsuarioResponsavel) {
        this.nmUsuarioResponsavel = nmUsuarioResponsavel;
    }

    /**
     * Hash from the id only: a null id gives 31*1+0 = 31, and an id of 7 gives 31+7 = 38. Because
     * the hash changes once the id is assigned, set the id before putting the object into a
     * hash-based set or map.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getIdConferenciaArtefatoQualidade() == null) ? 0 : getIdConferenciaArtefatoQualidade().hashCode());
        return result;
    }

    /**
     * Two instances match only when both ids are non-null and equal. With either id null the
     * result is false unless o is this very object, so two unsaved checks never compare equal even
     * when every field is the same.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (!(o instanceof ConferenciaArtefatoQualidade)) return false;

        final ConferenciaArtefatoQualidade castedObj = (ConferenciaArtefatoQualidade) o;
        if (this.getIdConferenciaArtefatoQualidade() != null
                && castedObj.getIdConferenciaArtefatoQualidade() != null) return this.getIdConferenciaArtefatoQualidade().equals(castedObj.getIdConferenciaArtefatoQualidade());
        return false;
    }
}
