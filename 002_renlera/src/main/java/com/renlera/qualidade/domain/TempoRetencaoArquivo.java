/*
 * Represents one named file-retention period. The id and the name fire change events when set,
 * while nmUsuarioAlteracao and dtAlteracao are stored silently. hashCode and equals use the id
 * alone, so two objects with the same id count as one regardless of name.
 */
package com.renlera.qualidade.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

/**
 * Tempo de retenção dos arquivos de qualidade.
 */
public class TempoRetencaoArquivo implements Serializable {

	private Integer idTempoRetencaoArquivo;
	private String nmTempoRetencaoArquivo;
	private String nmUsuarioAlteracao;
	private Date dtAlteracao;

	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdTempoRetencaoArquivo() {
		return idTempoRetencaoArquivo;
	}

	public void setIdTempoRetencaoArquivo(Integer idTempoRetencaoArquivo) {
		Object oldValue = this.idTempoRetencaoArquivo;
		this.idTempoRetencaoArquivo = idTempoRetencaoArquivo;
		changeSupport.firePropertyChange("idTempoRetencaoArquivo", oldValue, idTempoRetencaoArquivo);
	}

	public String getNmTempoRetencaoArquivo() {
		return nmTempoRetencaoArquivo;
	}

	public void setNmTempoRetencaoArquivo(String nmTempoRetencaoArquivo) {
		Object oldValue = this.nmTempoRetencaoArquivo;
		this.nmTempoRetencaoArquivo = nmTempoRetencaoArquivo;
		changeSupport.firePropertyChange("nmTempoRetencaoArquivo", oldValue, nmTempoRetencaoArquivo);
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	/**
	 * Assigned silently. Listeners bound to this object see no event for this field or for
	 * dtAlteracao.
	 */
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id feeds the hash. An id of 12 gives 31 + 12 = 43, and every object without an
		// id hashes to 31, so unsaved objects land in the same hash bucket.
		result = prime * result + ((getIdTempoRetencaoArquivo() == null) ? 0 : getIdTempoRetencaoArquivo().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof TempoRetencaoArquivo))
			return false;
		TempoRetencaoArquivo castedObj = (TempoRetencaoArquivo) obj;
		// When either side lacks an id the result is false, so two unsaved objects stay distinct
		// in a HashSet even with identical names. Only the identity check above makes an unsaved
		// object equal to itself.
		if (getIdTempoRetencaoArquivo() == null || castedObj.getIdTempoRetencaoArquivo() == null)
			return false;
		return getIdTempoRetencaoArquivo().equals(castedObj.getIdTempoRetencaoArquivo());
	}
}
