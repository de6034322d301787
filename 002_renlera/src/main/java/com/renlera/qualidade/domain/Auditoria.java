/*
 * Holds one audit record as a JavaBean: its code, year and number, its opening and closing dates,
 * the lead auditor, comments, an open-or-closed situation, and the RAS list tied to the audit.
 * Most setters fire a change through a private PropertyChangeSupport so bound listeners can follow
 * edits. Identity for equals and hashCode rests only on idAuditoria.
 */
package com.renlera.qualidade.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Registro de Uma Auditoria
 */
public class Auditoria implements Serializable {
	

	/** 
	 * ID da Auditoria
	 */
	private Integer idAuditoria;
	
	/**
	 * Codigo da Auditoria Aa/xxxx
	 */
	@LookupFilter(maxLenght=10)
	private String cdAuditoria;
	
	/**
	 *Ano da Auditoria
	 */
	private Integer nrAno;
	
	/**
	 *Numero da Auditoria 
	 */
	private Integer nrAuditoria;
	
	/**
	 *Data de abertura da Auditoria
	 */
	private LocalDate dtAbertura;
	
	/**
	 * Data de encerramento da Auditoria
	 */
	private LocalDate dtEncerramento;
	
	/**
	 * Lider da Auditoria
	 */
	private Usuario auditorLider;
	
	/**
	 *Comentários
	 */
	@LookupProperty(maxLenght=5000)
	private String comentarios;
	
	/**
	 * Controle de Concorrencia
	 */
	
	private Date dtAlteracao;
	/**
	 * Like dtAlteracao, this field changes through a setter that fires no property change event.
	 */
	private String nmUsuarioAlteracao;
	
	
	/**
	 * Aberto e Encerrado 
	 */
	private AbertoEncerrado dmSituacao;
	
	/**
	 * Set apart from auditorLider; no code here derives one from the other.
	 */
	private String nmAuditorLider;
	
	/**
	 * Replaced as a whole by setRas, which fires a single event for the new list reference.
	 */
	private List<RAS> ras;
	

	/**
	 * Para utilização dos Beans Data Binding pode ser criado um public final
	 */															
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
		
			      
	/**
	 * Listeners hear every setter except setDtAlteracao and setNmUsuarioAlteracao, which assign
	 * silently.
	 */
	public void addPropertyChangeListener(final PropertyChangeListener l) {
			changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(final PropertyChangeListener l) {
			changeSupport.removePropertyChangeListener(l);
	}
	public Integer getIdAuditoria() {
		return idAuditoria;
	}
 
	/**
	 * Fires an event. Because equals and hashCode use this id, changing it while the object sits
	 * in a hash-based collection leaves the object under its old hash.
	 */
	public void setIdAuditoria(Integer idAuditoria) {
		Object oldValue = this.idAuditoria;
		this.idAuditoria = idAuditoria;
		changeSupport.firePropertyChange("idAuditoria", oldValue, idAuditoria);
	}
 
	
	public String getCdAuditoria() {
		return cdAuditoria;
	}
	/**
	 * Stored as given; no code here builds cdAuditoria from nrAno and nrAuditoria, so each field
	 * is set on its own.
	 */
	public void setCdAuditoria(String cdAuditoria) {
		Object oldValue = this.cdAuditoria;
		this.cdAuditoria = cdAuditoria;
		changeSupport.firePropertyChange("cdAuditoria", oldValue, cdAuditoria);
	}
	public Integer getNrAno() {
		return nrAno;
	}
 
	public void setNrAno(Integer nrAno) {
		Object oldValue = this.nrAno;
		this.nrAno = nrAno;
		changeSupport.firePropertyChange("nrAno", oldValue, nrAno);
	}
 
	
	public Integer getNrAuditoria() {
		return nrAuditoria;
	}

	public void setNrAuditoria(Integer nrAuditoria) {
		Object oldValue = this.nrAuditoria;
		this.nrAuditoria = nrAuditoria;
		changeSupport.firePropertyChange("nrAuditoria", oldValue, nrAuditoria);
	}
 
	public LocalDate getDtAbertura() {
		return dtAbertura;
	}
 
	public void setDtAbertura(LocalDate dtAbertura) {
		Object oldValue = this.dtAbertura;
		this.dtAbertura = dtAbertura;
		changeSupport.firePropertyChange("dtAbertura", oldValue, dtAbertura);
	}
 
	public LocalDate getDtEncerramento() {
		return dtEncerramento;
	}
 
	public void setDtEncerramento(LocalDate dtEncerramento) {
		Object oldValue = this.dtEncerramento;
		this.dtEncerramento = dtEncerramento;
		changeSupport.firePropertyChange("dtEncerramento", oldValue, dtEncerramento);
	}
 
	public Usuario getAuditorLider() {
		return auditorLider;
	}
 
	public void setAuditorLider(Usuario auditorLider) {
		Object oldValue = this.auditorLider;
		this.auditorLider = auditorLider;
		changeSupport.firePropertyChange("auditorLider", oldValue, auditorLider);
	}
 
	public String getComentarios() {
		return comentarios;
	}
 
	public void setComentarios(String comentarios) {
		Object oldValue = this.comentarios;
		this.comentarios = comentarios;
		changeSupport.firePropertyChange("comentarios", oldValue, comentarios);
	}
 
	
	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * Assigns without firing, so bound listeners do not see changes to this field.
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
 
	public void setDmSituacao(AbertoEncerrado dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}
 

	public String getNmAuditorLider() {
		return nmAuditorLider;
	}

	public void setNmAuditorLider(String nmAuditorLider) {
		Object oldValue = this.nmAuditorLider;
		this.nmAuditorLider = nmAuditorLider;
		changeSupport.firePropertyChange("nmAuditorLider", oldValue, nmAuditorLider);
	}
	

	public List<RAS> getRas() {
		return ras;
	}
 
	public void setRas(List<RAS> ras) {
		Object oldValue = this.ras;
		this.ras = ras;
		changeSupport.firePropertyChange("ras", oldValue, ras);
	}

	/**
	 * Hashes only the id so that it agrees with equals: 31 * 1 + id.hashCode(). Id 12 gives 43,
	 * and a null id gives 31.
	 */
	@Override
	public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime
							* result
							+ (getIdAuditoria() == null ? 0
											: getIdAuditoria().hashCode());
			return result;
	}

	/**
	 * Equal only for the same instance or for two Auditoria objects with the same non-null id.
	 * Separate instances with null ids never match, so unsaved audits each count once in a set.
	 */
	@Override
	public boolean equals(final Object o) {
			if (this == o) {
					return true;
			}
			if (o == null) {
					return false;
			}
			if (!(o instanceof Auditoria)) {
					return false;
			}
			Auditoria castedObj = (Auditoria) o;
			if ((this.getIdAuditoria() == null)
			|| (castedObj.getIdAuditoria() == null)) {
					return false;
			} else {
					return (this.getIdAuditoria().equals(castedObj.getIdAuditoria()));
			}
	}
}
