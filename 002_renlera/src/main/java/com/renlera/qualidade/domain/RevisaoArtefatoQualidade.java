/*
 * Records one revision of an ArtefatoQualidade: its number, date and time, responsible Usuario and
 * observations, plus last-change audit fields and the display strings cdArtefatoQualidade and
 * nmUsuarioResponsavel. Bound properties fire through changeSupport. The id, audit and display
 * fields are set without events. Equality and hashing use only the id.
 */
package com.renlera.qualidade.domain;

import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDateTime;

public class RevisaoArtefatoQualidade implements Serializable
{
	private Integer idRevisaoArtefatoQualidade;
	private ArtefatoQualidade artefatoQualidade;
	private Integer nrRevisao;
	private LocalDateTime dtHrRevisao;
	private Usuario usuarioResponsavel;
	private String observacoes;
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
    
    /**
     * cdArtefatoQualidade and nmUsuarioResponsavel are separate strings, not read from
     * artefatoQualidade or usuarioResponsavel, so they can differ from those objects unless
     * callers set both.
     */
    private String cdArtefatoQualidade;
	private String nmUsuarioResponsavel;

    
	/**
	 * Protected rather than private, so subclasses can fire their own events through the same
	 * support and reach the same listeners.
	 */
	protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdRevisaoArtefatoQualidade() {
		return idRevisaoArtefatoQualidade;
	}

	/**
	 * Fires no event, so a listener does not learn when a saved revision receives its id.
	 */
	public void setIdRevisaoArtefatoQualidade(Integer idRevisaoAQ) {
		this.idRevisaoArtefatoQualidade = idRevisaoAQ;
	}

	public ArtefatoQualidade getArtefatoQualidade() {
		return artefatoQualidade;
	}

	public void setArtefatoQualidade(ArtefatoQualidade artefatoQualidade) {
		final Object oldValue = this.artefatoQualidade;
		this.artefatoQualidade = artefatoQualidade;
		changeSupport.firePropertyChange("artefatoQualidade", oldValue, artefatoQualidade);
	}

	public Integer getNrRevisao() {
		return nrRevisao;
	}

	/**
	 * nrRevisao is boxed, so it may be null; setting an equal number again fires nothing.
	 */
	public void setNrRevisao(Integer nrRevisao) {
		final Object oldValue = this.nrRevisao;
		this.nrRevisao = nrRevisao;
		changeSupport.firePropertyChange("nrRevisao", oldValue, nrRevisao);
	}

	public LocalDateTime getDtHrRevisao() {
		return dtHrRevisao;
	}

	public void setDtHrRevisao(LocalDateTime dtHrRevisao) {
		final Object oldValue = this.dtHrRevisao;
		this.dtHrRevisao = dtHrRevisao;
		changeSupport.firePropertyChange("dtHrRevisao", oldValue, dtHrRevisao);
	}

	public Usuario getUsuarioResponsavel() {
		return usuarioResponsavel;
	}

	public void setUsuarioResponsavel(Usuario usuarioResponsavel) {
		final Object oldValue = this.usuarioResponsavel;
		this.usuarioResponsavel = usuarioResponsavel;
		changeSupport.firePropertyChange("usuarioResponsavel", oldValue, usuarioResponsavel);
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		final Object oldValue = this.observacoes;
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

	/**
	 * A plain setter: changing this value does not notify listeners.
	 */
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
	 * id 12 gives 31 * 1 + 12 = 43. A null id gives 31, so all unsaved revisions share one bucket.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((getIdRevisaoArtefatoQualidade() == null) ? 0 : getIdRevisaoArtefatoQualidade().hashCode());
		return result;
	}

	/**
	 * A null id on either side yields false, so an unsaved revision equals only itself. The
	 * artefato and nrRevisao are ignored.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof RevisaoArtefatoQualidade))
			return false;

		final RevisaoArtefatoQualidade castedObj = (RevisaoArtefatoQualidade) o;

		if ((this.getIdRevisaoArtefatoQualidade() == null || castedObj.getIdRevisaoArtefatoQualidade() == null))
			return false;
		else
			return this.getIdRevisaoArtefatoQualidade().equals(
					castedObj.getIdRevisaoArtefatoQualidade());

	}
}
