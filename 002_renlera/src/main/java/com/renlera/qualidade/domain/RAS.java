/*
 * Holds one RAS record as a JavaBean: an audit finding with its process, the users in each role,
 * investigation and closing notes, attached files, the list of AcaoRAS and audit fields for the
 * last change. Nearly every setter stores the value and then reports old and new values through
 * the shared changeSupport, so bound listeners can react. The two alteration fields are set
 * without any event. Identity rests only on idRAS, so hashCode and equals treat a record as a
 * persisted entity. Closure is read from dtEncerramento.
 */
package com.renlera.qualidade.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.TipoNaoConformidade;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * Meets ArquivoRepository through getArquivos, which exposes the attached file list.
 */
public class RAS implements Serializable, ArquivoRepository
{

	private Integer idRAS;
	/**
	 * nrRAS carries the lookup filter annotation with maxLenght 10, and it is separate from the
	 * surrogate key idRAS that equals and hashCode use.
	 */
	@LookupFilter(maxLenght=10)
	private Integer nrRAS;
	private Auditoria auditoria;
	private LocalDate dtAbertura;
	private String nomeProcesso;
	private String responsavelProcesso;
	private Usuario auditor;
	private Usuario auditorAcompanhamento;
	@LookupProperty(maxLenght=5000)
	private String descricaoNaoConformidade;
	private String requisito;
	private TipoNaoConformidade dmTipoNaoConformidade;
	private LocalDate dtLimite;
	private Usuario responsavelEmissao;
	private Usuario responsavelTratativa;
	private Usuario responsavelEncerramento;

	private String cdsInvestigacoesCausa;
	private String descricaoInvestigacao;

	private String observacoesEncerramento;
	private LocalDate dtEncerramento;

	/**
	 * getArquivos returns this list as is, so callers share it, and items added to it fire no
	 * change event.
	 */
	private List<Arquivo> arquivos;
	
    /**
     * dtAlteracao and nmUsuarioAlteracao record the last change; their setters fire no event, so
     * listeners never see them change.
     */
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
	
    private List<AcaoRAS> acoes;

    /**
     * dmSituacao is set on its own; nothing in this class keeps it in step with dtEncerramento or
     * isEncerrado.
     */
    private AbertoEncerrado dmSituacao;
	/**
	 * cdAuditoria and nmAuditor are plain strings kept beside the auditoria and auditor objects;
	 * no setter here derives one from the other, so each is filled separately.
	 */
	private String cdAuditoria;
	private String nmAuditor;
	/**
	 * Created per instance with this bean as the event source; every bound setter fires through
	 * it, and it holds the registered listeners.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	/**
	 * Registers one listener for all bound properties; each event carries the literal property
	 * name passed in the matching setter.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l){
		changeSupport.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l){
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdRAS() {
		return idRAS;
	}
	/**
	 * The bound setter pattern used throughout: read the old value, store the new one, then fire,
	 * so a listener that calls the getter sees the new value. PropertyChangeSupport fires nothing
	 * when old and new are equal and non-null, for example when idRAS 7 is set over 7.
	 */
	public void setIdRAS(Integer idRAS) {
		final Object oldValue = this.idRAS;
		this.idRAS = idRAS;
		changeSupport.firePropertyChange("idRAS",oldValue,idRAS);
	}
	public Integer getNrRAS() {
		return nrRAS;
	}
	public void setNrRAS(Integer nrRAS) {
		final Object oldValue = this.nrRAS;
		this.nrRAS = nrRAS;
		changeSupport.firePropertyChange("nrRAS",oldValue,nrRAS);
	}
	public Auditoria getAuditoria() {
		return auditoria;
	}
	public void setAuditoria(Auditoria auditoria) {
		final Object oldValue = this.auditoria;
		this.auditoria = auditoria;
		changeSupport.firePropertyChange("auditoria",oldValue,auditoria);
	}
	public LocalDate getDtAbertura() {
		return dtAbertura;
	}
	public void setDtAbertura(LocalDate dtAbertura) {
		final Object oldValue = this.dtAbertura;
		this.dtAbertura = dtAbertura;
		changeSupport.firePropertyChange("dtAbertura",oldValue,dtAbertura);
	}

	public String getNomeProcesso() {
		return nomeProcesso;
	}
	public void setNomeProcesso(String nomeProcesso) {
		final Object oldValue = this.nomeProcesso;
		this.nomeProcesso = nomeProcesso;
		changeSupport.firePropertyChange("nomeProcesso",oldValue,nomeProcesso);
	}
	public String getResponsavelProcesso() {
		return responsavelProcesso;
	}
	public void setResponsavelProcesso(String responsavelProcesso) {
		final Object oldValue = this.responsavelProcesso;
		this.responsavelProcesso = responsavelProcesso;
		changeSupport.firePropertyChange("responsavelProcesso",oldValue,responsavelProcesso);
	}
	public Usuario getAuditor() {
		return auditor;
	}
	public void setAuditor(Usuario auditor) {
		final Object oldValue = this.auditor;
		this.auditor = auditor;
		changeSupport.firePropertyChange("auditor",oldValue,auditor);
	}
	public Usuario getAuditorAcompanhamento() {
		return auditorAcompanhamento;
	}
	public void setAuditorAcompanhamento(Usuario auditorAcompanhamento) {
		final Object oldValue = this.auditorAcompanhamento;
		this.auditorAcompanhamento = auditorAcompanhamento;
		changeSupport.firePropertyChange("auditorAcompanhamento",oldValue,auditorAcompanhamento);
	}
	public String getDescricaoNaoConformidade() {
		return descricaoNaoConformidade;
	}
	public void setDescricaoNaoConformidade(String descricaoNaoConformidade) {
		final Object oldValue = this.descricaoNaoConformidade;
		this.descricaoNaoConformidade = descricaoNaoConformidade;
		changeSupport.firePropertyChange("descricaoNaoConformidade",oldValue,descricaoNaoConformidade);
	}
	public String getRequisito() {
		return requisito;
	}
	public void setRequisito(String requisito) {
		final Object oldValue = this.requisito;
		this.requisito = requisito;
		changeSupport.firePropertyChange("requisito",oldValue,requisito);
	}
	public TipoNaoConformidade getDmTipoNaoConformidade() {
		return dmTipoNaoConformidade;
	}
	public void setDmTipoNaoConformidade(TipoNaoConformidade dmTipoNaoConformidade) {
		final Object oldValue = this.dmTipoNaoConformidade;
		this.dmTipoNaoConformidade = dmTipoNaoConformidade;
		changeSupport.firePropertyChange("dmTipoNaoConformidade",oldValue,dmTipoNaoConformidade);
	}
	public LocalDate getDtLimite() {
		return dtLimite;
	}
	public void setDtLimite(LocalDate dtLimite) {
		final Object oldValue = this.dtLimite;
		this.dtLimite = dtLimite;
		changeSupport.firePropertyChange("dtLimite",oldValue,dtLimite);
	}
	public Usuario getResponsavelEmissao() {
		return responsavelEmissao;
	}
	public void setResponsavelEmissao(Usuario responsavelEmissao) {
		final Object oldValue = this.responsavelEmissao;
		this.responsavelEmissao = responsavelEmissao;
		changeSupport.firePropertyChange("responsavelEmissao",oldValue,responsavelEmissao);
	}
	public Usuario getResponsavelTratativa() {
		return responsavelTratativa;
	}
	public void setResponsavelTratativa(Usuario responsavelTratativa) {
		final Object oldValue = this.responsavelTratativa;
		this.responsavelTratativa = responsavelTratativa;
		changeSupport.firePropertyChange("responsavelTratativa",oldValue,responsavelTratativa);
	}
	public Usuario getResponsavelEncerramento() {
		return responsavelEncerramento;
	}
	public void setResponsavelEncerramento(Usuario responsavelEncerramento) {
		final Object oldValue = this.responsavelEncerramento;
		this.responsavelEncerramento = responsavelEncerramento;
		changeSupport.firePropertyChange("responsavelEncerramento",oldValue,responsavelEncerramento);
	}
	public String getCdsInvestigacoesCausa() {
		return cdsInvestigacoesCausa;
	}
	public void setCdsInvestigacoesCausa(String cdsInvestigacoesCausa) {
		final Object oldValue = this.cdsInvestigacoesCausa;
		this.cdsInvestigacoesCausa = cdsInvestigacoesCausa;
		changeSupport.firePropertyChange("cdsInvestigacoesCausa",oldValue,cdsInvestigacoesCausa);
	}
	public String getDescricaoInvestigacao() {
		return descricaoInvestigacao;
	}
	public void setDescricaoInvestigacao(String descricaoInvestigacao) {
		final Object oldValue = this.descricaoInvestigacao;
		this.descricaoInvestigacao = descricaoInvestigacao;
		changeSupport.firePropertyChange("descricaoInvestigacao",oldValue,descricaoInvestigacao);
	}
	public List<AcaoRAS> getAcoes() {
		return acoes;
	}
	/**
	 * Setting the same list instance again fires nothing, because old and new are equal; edits
	 * made inside the list also go unnoticed.
	 */
	public void setAcoes(List<AcaoRAS> acoes) {
		final Object oldValue = this.acoes;
		this.acoes = acoes;
		changeSupport.firePropertyChange("acoes", oldValue, acoes);
	}
	public String getObservacoesEncerramento() {
		return observacoesEncerramento;
	}
	public void setObservacoesEncerramento(String observacoesEncerramento) {
		final Object oldValue = this.observacoesEncerramento;
		this.observacoesEncerramento = observacoesEncerramento;
		changeSupport.firePropertyChange("observacoesEncerramento",
				oldValue, observacoesEncerramento);
	}
	public LocalDate getDtEncerramento() {
		return dtEncerramento;
	}
	public void setDtEncerramento(LocalDate dtEncerramento) {
		final Object oldValue = this.dtEncerramento;
		this.dtEncerramento = dtEncerramento;
		changeSupport.firePropertyChange("dtEncerramento", oldValue, dtEncerramento);
	}
	@Override
	public List<Arquivo> getArquivos() {
		return arquivos;
	}
	public void setArquivos(List<Arquivo> arquivos) {
		final Object oldValue = this.arquivos;
		this.arquivos = arquivos;
		changeSupport.firePropertyChange("arquivos", oldValue, arquivos);
	}
	public Date getDtAlteracao() {
		return dtAlteracao;
	}
	/**
	 * Unlike the bound setters, this one fires no event.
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
		final Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}
	public String getCdAuditoria() {
		return cdAuditoria;
	}
	public void setCdAuditoria(String cdAuditoria) {
		final Object oldValue = this.cdAuditoria;
		this.cdAuditoria = cdAuditoria;
		changeSupport.firePropertyChange("cdAuditoria", oldValue, cdAuditoria);
	}
	public String getNmAuditor() {
		return nmAuditor;
	}
	public void setNmAuditor(String nmAuditor) {
		final Object oldValue = this.nmAuditor;
		this.nmAuditor = nmAuditor;
		changeSupport.firePropertyChange("nmAuditor",oldValue,nmAuditor);
	}
	/**
	 * Derived from idRAS alone, so it stays consistent with equals: id 5 gives 31 * 1 + 5 = 36,
	 * and a null id gives 31. Changing idRAS after the object is put in a hash set or map changes
	 * its bucket.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdRAS() == null) ? 0 : getIdRAS().hashCode());
		return result;
	}
	/**
	 * Two records match only when both idRAS values are non-null and equal. An instance with a
	 * null id equals only itself, so two unsaved records with the same data are never equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		 if (this == o) return true;
		    if (o == null) return false;
		    if (!(o instanceof RAS)) return false;

		    final RAS castedObj = (RAS) o;

		    if ((this.getIdRAS() == null || castedObj.getIdRAS() == null)) return false;
		    else return this.getIdRAS().equals(castedObj.getIdRAS());
		  
	}
	
	/**
	 * A record is closed when dtEncerramento is set. dmSituacao is not checked, so a record with a
	 * closing date counts as closed whatever its situacao.
	 */
	public boolean isEncerrado(){
	       return (getDtEncerramento() != null);
	}
}
