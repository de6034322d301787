/*
 * Holds one action of a RACP record as a JavaBean whose setters notify registered
 * PropertyChangeListeners through a per-instance PropertyChangeSupport. Besides the action's type,
 * description and deadline, it carries execution and evaluation data, each with its own
 * responsible user and date. isAberta treats the action as open until the evaluation date is set.
 * equals and hashCode rest on idAcaoRACP alone.
 */
package com.renlera.qualidade.domain;

import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.TipoAcao;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

import org.joda.time.LocalDate;

public class AcaoRACP implements Serializable {

	private Integer idAcaoRACP;
	private RACP racp;
	private Integer sqAcao;
	private TipoAcao dmTipoAcao;
	private String descricaoAcao;
	private LocalDate prazoExecucao;
	private String descricaoExecucao;
	private Usuario responsavelExecucao;
	private LocalDate dtExecucao;
	private String observacoesAvaliacao;
	private Usuario responsavelAvaliacao;
	private LocalDate dtAvaliacao;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	private AbertoEncerrado dmSituacao;
	private Integer nrRACP;
	private String nmResponsavelExecucao;
	/**
	 * Every setter except those for dtAlteracao and nmUsuarioAlteracao reports through this
	 * object, using the field name as the event's property name.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * Listeners get an event from each firing setter, but PropertyChangeSupport skips the event
	 * when the old and new values are equal and non-null.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdAcaoRACP() {
		return idAcaoRACP;
	}

	/**
	 * The old value is read before the assignment so the event carries both values. For example,
	 * setting the id from null to 5 sends 'idAcaoRACP' with old null and new 5.
	 */
	public void setIdAcaoRACP(Integer idAcaoRACP) {
		Object oldValue = this.idAcaoRACP;
		this.idAcaoRACP = idAcaoRACP;
		this.changeSupport.firePropertyChange("idAcaoRACP", oldValue, idAcaoRACP);
	}

	public RACP getRacp() {
		return racp;
	}

	public void setRacp(RACP racp) {
		Object oldValue = this.racp;
		this.racp = racp;
		this.changeSupport.firePropertyChange("racp", oldValue, racp);
	}

	public Integer getSqAcao() {
		return sqAcao;
	}

	public void setSqAcao(Integer sqAcao) {
		Object oldValue = this.sqAcao;
		this.sqAcao = sqAcao;
		this.changeSupport.firePropertyChange("sqAcao", oldValue, sqAcao);
	}

	public TipoAcao getDmTipoAcao() {
		return dmTipoAcao;
	}

	public void setDmTipoAcao(TipoAcao dmTipoAcao) {
		Object oldValue = this.dmTipoAcao;
		this.dmTipoAcao = dmTipoAcao;
		this.changeSupport.firePropertyChange("dmTipoAcao", oldValue, dmTipoAcao);
	}

	public String getDescricaoAcao() {
		return descricaoAcao;
	}

	public void setDescricaoAcao(String descricaoAcao) {
		Object oldValue = this.descricaoAcao;
		this.descricaoAcao = descricaoAcao;
		this.changeSupport.firePropertyChange("descricaoAcao", oldValue, descricaoAcao);
	}

	public LocalDate getPrazoExecucao() {
		return prazoExecucao;
	}

	public void setPrazoExecucao(LocalDate prazoExecucao) {
		Object oldValue = this.prazoExecucao;
		this.prazoExecucao = prazoExecucao;
		this.changeSupport.firePropertyChange("prazoExecucao", oldValue, prazoExecucao);
	}

	public String getDescricaoExecucao() {
		return descricaoExecucao;
	}

	public void setDescricaoExecucao(String descricaoExecucao) {
		Object oldValue = this.descricaoExecucao;
		this.descricaoExecucao = descricaoExecucao;
		this.changeSupport.firePropertyChange("descricaoExecucao", oldValue, descricaoExecucao);
	}

	public Usuario getResponsavelExecucao() {
		return responsavelExecucao;
	}

	public void setResponsavelExecucao(Usuario responsavelExecucao) {
		Object oldValue = this.responsavelExecucao;
		this.responsavelExecucao = responsavelExecucao;
		this.changeSupport.firePropertyChange("responsavelExecucao", oldValue, responsavelExecucao);
	}

	public LocalDate getDtExecucao() {
		return dtExecucao;
	}

	public void setDtExecucao(LocalDate dtExecucao) {
		Object oldValue = this.dtExecucao;
		this.dtExecucao = dtExecucao;
		this.changeSupport.firePropertyChange("dtExecucao", oldValue, dtExecucao);
	}

	public String getObservacoesAvaliacao() {
		return observacoesAvaliacao;
	}

	public void setObservacoesAvaliacao(String observacoesAvaliacao) {
		Object oldValue = this.observacoesAvaliacao;
		this.observacoesAvaliacao = observacoesAvaliacao;
		this.changeSupport.firePropertyChange("observacoesAvaliacao", oldValue, observacoesAvaliacao);
	}

	public Usuario getResponsavelAvaliacao() {
		return responsavelAvaliacao;
	}

	public void setResponsavelAvaliacao(Usuario responsavelAvaliacao) {
		Object oldValue = this.responsavelAvaliacao;
		this.responsavelAvaliacao = responsavelAvaliacao;
		this.changeSupport.firePropertyChange("responsavelAvaliacao", oldValue, responsavelAvaliacao);
	}

	public LocalDate getDtAvaliacao() {
		return dtAvaliacao;
	}

	public void setDtAvaliacao(LocalDate dtAvaliacao) {
		Object oldValue = this.dtAvaliacao;
		this.dtAvaliacao = dtAvaliacao;
		this.changeSupport.firePropertyChange("dtAvaliacao", oldValue, dtAvaliacao);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * No event is fired here or in setNmUsuarioAlteracao, so listeners never see changes to these
	 * two fields.
	 */
	public void setDtAlteracao(Date dtAlteracao) {
		this.dtAlteracao = dtAlteracao;
	}

	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	public AbertoEncerrado getDmSituacao() {
		return dmSituacao;
	}

	/**
	 * dmSituacao is stored independently of dtAvaliacao; nothing in this class keeps it in step
	 * with isAberta.
	 */
	public void setDmSituacao(AbertoEncerrado dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		this.changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public Integer getNrRACP() {
		return nrRACP;
	}

	public void setNrRACP(Integer nrRACP) {
		Object oldValue = this.nrRACP;
		this.nrRACP = nrRACP;
		this.changeSupport.firePropertyChange("nrRACP", oldValue, nrRACP);
	}

	public String getNmResponsavelExecucao() {
		return nmResponsavelExecucao;
	}

	public void setNmResponsavelExecucao(String nmResponsavelExecucao) {
		Object oldValue = this.nmResponsavelExecucao;
		this.nmResponsavelExecucao = nmResponsavelExecucao;
		this.changeSupport.firePropertyChange("nmResponsavelExecucao", oldValue, nmResponsavelExecucao);
	}

	/**
	 * The hash uses only the id. An unsaved action with a null id hashes to 31, and the hash
	 * changes once the id is assigned, so the id should stay fixed while the object is held in a
	 * hash-based collection.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdAcaoRACP() == null) ? 0 : getIdAcaoRACP().hashCode());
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
		if (!(o instanceof AcaoRACP)) {
			return false;
		}
		AcaoRACP castedObj = (AcaoRACP)o;
		// Two actions without an id are never equal unless they are the same instance, a case
		// already handled by the identity check above. Saved actions match on id alone, even if
		// every other field differs.
		if (this.getIdAcaoRACP() == null || castedObj.getIdAcaoRACP() == null) {
			return false;
		} else return this.getIdAcaoRACP().equals(castedObj.getIdAcaoRACP());
	}
	
	/**
	 * Open means not yet evaluated: a set dtExecucao alone leaves the action open, and only
	 * dtAvaliacao closes it.
	 */
	public boolean isAberta() {
		return getDtAvaliacao() == null;
	}
}
