/*
 * Holds one RACP record as a serializable bean: its enum classifications, dates, client or
 * supplier and contact, responsible users, free-text descriptions, and child lists of PNC links,
 * lot links, files and actions. Most setters report each change through one shared
 * PropertyChangeSupport, so registered listeners see edits as they happen. The audit fields and
 * the grid display names are set without any event. Identity rests only on idRACP. Closed state is
 * derived from the closing date, and the cause-investigation display text is recomputed only on an
 * explicit refresh call.
 */
package com.renlera.qualidade.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.CorretivoPreventivo;
import com.renlera.enums.InternoExterno;
import com.renlera.enums.TipoInvestigacaoCausa;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Contato;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * getArquivos is the member supplied for ArquivoRepository; every other accessor belongs to this
 * bean only.
 */
public class RACP implements Serializable, ArquivoRepository {
	
	private Integer idRACP;
	
	@LookupFilter(maxLenght=10)
	private Integer nrRACP;
	
	private CorretivoPreventivo dmCorretivoPreventivo;
	
	private InternoExterno dmInternoExterno;
	
	private LocalDate dtAbertura;
	
	private ClienteFornecedor clienteFornecedor;
	
	private Contato contato;
	
	private String nomeProcesso;
	
	private String responsavelProcesso;
	
	private String descricaoProduto;
	
	private String descricaoDocumentosRelacionados;
	
	private String descricaoNotaFiscal;
	
	@LookupProperty(maxLenght=5000)
	private String descricaoNaoConformidade; 
	
	private LocalDate dtLimite;
	
	private Usuario responsavelEmissao;
	
	private Usuario responsavelTratativa;
	
	private Usuario responsavelEncerramento;

	/**
	 * Raw cause-investigation codes; refreshInvestigacoesCausaAsString turns them into the
	 * readable text kept in investigacoesCausaAsString through
	 * TipoInvestigacaoCausa.getValuesAsString.
	 */
	private String cdsInvestigacoesCausa;
	
	private String descricaoInvestigacao;
	
	private String observacoesEncerramento;
	
	private LocalDate dtEncerramento;
	
	/**
	 * The child lists start as null and stay null until a setter assigns them, so callers must
	 * handle a null list.
	 */
	private List<VinculoRACPComPNC> pncs;
	
	private List<VinculoRACPComLote> lotes;
	
	private List<Arquivo> arquivos;
	
	/**
	 * The audit fields dtAlteracao and nmUsuarioAlteracao fire no property events when set.
	 */
	private Date dtAlteracao;
	
	private String nmUsuarioAlteracao;
	
	private List<AcaoRACP> acoes;
	
	/**
	 * Stored apart from dtEncerramento; isEncerrado reads the date, not this field, so the two can
	 * disagree.
	 */
	private AbertoEncerrado dmSituacao;
	
	//Atributos para auxilio de exibicoes em grid
	private String nmClienteFornecedor;
	
	/**
	 * Display-only copy for grids, kept separately from the contato object and not synced with it
	 * by this class.
	 */
	private String nmContato;
	
	/**
	 * Derived from cdsInvestigacoesCausa and stale until refreshInvestigacoesCausaAsString runs
	 * after the codes change.
	 */
	private String investigacoesCausaAsString;

	
	/**
	 * Built per instance with this bean as the event source, so listeners get the RACP itself from
	 * event.getSource().
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	
		
    /**
     * Listeners hear only from setters that call firePropertyChange, and the event's property name
     * is the field name. They hear nothing from the audit and grid-display setters or from
     * in-place edits to a child list.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public RACP() {
		
	}

	public Integer getIdRACP() {
		return idRACP;
	}

	public void setIdRACP(Integer idRACP) {
		// The old value is captured before the overwrite so the event carries both values;
		// PropertyChangeSupport skips firing when old and new are equal and non-null.
		Object oldValue = this.idRACP;
		this.idRACP = idRACP;
		// Changing the id also changes hashCode and equals, so an instance should not get a new id
		// while it sits in a hash-based set or map.
		changeSupport.firePropertyChange("idRACP", oldValue, idRACP);
	}
	
	public Integer getNrRACP() {
		return nrRACP;
	}

	public void setNrRACP(Integer nrRACP) {
		Object oldValue = this.nrRACP;
		this.nrRACP = nrRACP;
		changeSupport.firePropertyChange("nrRACP", oldValue, nrRACP);
	}
	
	public CorretivoPreventivo getDmCorretivoPreventivo() {
		return dmCorretivoPreventivo;
	}

	public void setDmCorretivoPreventivo(CorretivoPreventivo dmCorretivoPreventivo) {
		Object oldValue = this.dmCorretivoPreventivo;
		this.dmCorretivoPreventivo = dmCorretivoPreventivo;
		changeSupport.firePropertyChange("dmCorretivoPreventivo", oldValue, dmCorretivoPreventivo);
	}
	
	public InternoExterno getDmInternoExterno() {
		return dmInternoExterno;
	}

	public void setDmInternoExterno(InternoExterno dmInternoExterno) {
		Object oldValue = this.dmInternoExterno;
		this.dmInternoExterno = dmInternoExterno;
		changeSupport.firePropertyChange("dmInternoExterno", oldValue, dmInternoExterno);
	}
	
	public LocalDate getDtAbertura() {
		return dtAbertura;
	}

	public void setDtAbertura(LocalDate dtAbertura) {
		Object oldValue = this.dtAbertura;
		this.dtAbertura = dtAbertura;
		changeSupport.firePropertyChange("dtAbertura", oldValue, dtAbertura);
	}
	
	public ClienteFornecedor getClienteFornecedor() {
		return clienteFornecedor;
	}

	public void setClienteFornecedor(ClienteFornecedor clienteFornecedor) {
		Object oldValue = this.clienteFornecedor;
		this.clienteFornecedor = clienteFornecedor;
		changeSupport.firePropertyChange("clienteFornecedor", oldValue, clienteFornecedor);
	}
	
	public Contato getContato() {
		return contato;
	}

	public void setContato(Contato contato) {
		Object oldValue = this.contato;
		this.contato = contato;
		changeSupport.firePropertyChange("contato", oldValue, contato);
	}
	
	public String getNomeProcesso() {
		return nomeProcesso;
	}

	public void setNomeProcesso(String nomeProcesso) {
		Object oldValue = this.nomeProcesso;
		this.nomeProcesso = nomeProcesso;
		changeSupport.firePropertyChange("nomeProcesso", oldValue, nomeProcesso);
	}
	
	public String getResponsavelProcesso() {
		return responsavelProcesso;
	}

	public void setResponsavelProcesso(String responsavelProcesso) {
		Object oldValue = this.responsavelProcesso;
		this.responsavelProcesso = responsavelProcesso;
		changeSupport.firePropertyChange("responsavelProcesso", oldValue, responsavelProcesso);
	}
	
	public String getDescricaoProduto() {
		return descricaoProduto;
	}

	public void setDescricaoProduto(String descricaoProduto) {
		Object oldValue = this.descricaoProduto;
		this.descricaoProduto = descricaoProduto;
		changeSupport.firePropertyChange("descricaoProduto", oldValue, descricaoProduto);
	}
	
	public String getDescricaoDocumentosRelacionados() {
		return descricaoDocumentosRelacionados;
	}

	public void setDescricaoDocumentosRelacionados(String descricaoDocumentosRelacionados) {
		Object oldValue = this.descricaoDocumentosRelacionados;
		this.descricaoDocumentosRelacionados = descricaoDocumentosRelacionados;
		changeSupport.firePropertyChange("descricaoDocumentosRelacionados", oldValue, descricaoDocumentosRelacionados);
	}
	
	public String getDescricaoNotaFiscal() {
		return descricaoNotaFiscal;
	}

	public void setDescricaoNotaFiscal(String descricaoNotaFiscal) {
		Object oldValue = this.descricaoNotaFiscal;
		this.descricaoNotaFiscal = descricaoNotaFiscal;
		changeSupport.firePropertyChange("descricaoNotaFiscal", oldValue, descricaoNotaFiscal);
	}
	
	public String getDescricaoNaoConformidade() {
		return descricaoNaoConformidade;
	}

	public void setDescricaoNaoConformidade(String descricaoNaoConformidade) {
		Object oldValue = this.descricaoNaoConformidade;
		this.descricaoNaoConformidade = descricaoNaoConformidade;
		changeSupport.firePropertyChange("descricaoNaoConformidade", oldValue, descricaoNaoConformidade);
	}
	
	public LocalDate getDtLimite() {
		return dtLimite;
	}

	public void setDtLimite(LocalDate dtLimite) {
		Object oldValue = this.dtLimite;
		this.dtLimite = dtLimite;
		changeSupport.firePropertyChange("dtLimite", oldValue, dtLimite);
	}
	
	public Usuario getResponsavelEmissao() {
		return responsavelEmissao;
	}

	public void setResponsavelEmissao(Usuario responsavelEmissao) {
		Object oldValue = this.responsavelEmissao;
		this.responsavelEmissao = responsavelEmissao;
		changeSupport.firePropertyChange("responsavelEmissao", oldValue, responsavelEmissao);
	}
	
	public Usuario getResponsavelTratativa() {
		return responsavelTratativa;
	}

	public void setResponsavelTratativa(Usuario responsavelTratativa) {
		Object oldValue = this.responsavelTratativa;
		this.responsavelTratativa = responsavelTratativa;
		changeSupport.firePropertyChange("responsavelTratativa", oldValue, responsavelTratativa);
	}
	
	public Usuario getResponsavelEncerramento() {
		return responsavelEncerramento;
	}

	public void setResponsavelEncerramento(Usuario responsavelEncerramento) {
		Object oldValue = this.responsavelEncerramento;
		this.responsavelEncerramento = responsavelEncerramento;
		changeSupport.firePropertyChange("responsavelEncerramento", oldValue, responsavelEncerramento);
	}
	
	public String getCdsInvestigacoesCausa() {
		return cdsInvestigacoesCausa;
	}

	public void setCdsInvestigacoesCausa(String cdsInvestigacoesCausa) {
		Object oldValue = this.cdsInvestigacoesCausa;
		this.cdsInvestigacoesCausa = cdsInvestigacoesCausa;
		changeSupport.firePropertyChange("cdsInvestigacoesCausa", oldValue, cdsInvestigacoesCausa);
	}
	
	public String getDescricaoInvestigacao() {
		return descricaoInvestigacao;
	}

	public void setDescricaoInvestigacao(String descricaoInvestigacao) {
		Object oldValue = this.descricaoInvestigacao;
		this.descricaoInvestigacao = descricaoInvestigacao;
		changeSupport.firePropertyChange("descricaoInvestigacao", oldValue, descricaoInvestigacao);
	}
	
	/**
	 * The list is returned and stored by reference, so adding or removing actions through it fires
	 * no event; only a call to setAcoes notifies listeners.
	 */
	public List<AcaoRACP> getAcoes() {
		return acoes;
	}

	public void setAcoes(List<AcaoRACP> acoes) {
		// Replacing the list fires with old and new list references; if both are equal lists,
		// including two empty lists, PropertyChangeSupport fires nothing.
		Object oldValue = this.acoes;
		this.acoes = acoes;
		changeSupport.firePropertyChange("acoes", oldValue, acoes);
	}

	
	public String getObservacoesEncerramento() {
		return observacoesEncerramento;
	}

	public void setObservacoesEncerramento(String observacoesEncerramento) {
		Object oldValue = this.observacoesEncerramento;
		this.observacoesEncerramento = observacoesEncerramento;
		changeSupport.firePropertyChange("observacoesEncerramento", oldValue, observacoesEncerramento);
	}

	public LocalDate getDtEncerramento() {
		return dtEncerramento;
	}

	public void setDtEncerramento(LocalDate dtEncerramento) {
		Object oldValue = this.dtEncerramento;
		this.dtEncerramento = dtEncerramento;
		changeSupport.firePropertyChange("dtEncerramento", oldValue, dtEncerramento);
	}

	public List<VinculoRACPComPNC> getPncs() {
		return pncs;
	}

	public void setPncs(List<VinculoRACPComPNC> pncs) {
		Object oldValue = this.pncs;
		this.pncs = pncs;
		changeSupport.firePropertyChange("pncs", oldValue, pncs);
	}

	public List<VinculoRACPComLote> getLotes() {
		return lotes;
	}

	public void setLotes(List<VinculoRACPComLote> lotes) {
		Object oldValue = this.lotes;
		this.lotes = lotes;
		changeSupport.firePropertyChange("lotes", oldValue, lotes);
	}

	/**
	 * Returns the stored reference as is, possibly null, to callers that use this bean as an
	 * ArquivoRepository.
	 */
	@Override
	public List<Arquivo> getArquivos() {
		return arquivos;
	}

	public void setArquivos(List<Arquivo> arquivos) {
		Object oldValue = this.arquivos;
		this.arquivos = arquivos;
		changeSupport.firePropertyChange("arquivos", oldValue, arquivos);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * Fires no event, unlike most setters, so a bound listener will not see audit timestamp
	 * updates.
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

		
	public String getNmClienteFornecedor() {
		return nmClienteFornecedor;
	}

	/**
	 * A grid helper with no property event; setting it leaves clienteFornecedor untouched.
	 */
	public void setNmClienteFornecedor(String nmClienteFornecedor) {
		this.nmClienteFornecedor = nmClienteFornecedor;
	}

	public String getNmContato() {
		return nmContato;
	}

	public void setNmContato(String nmContato) {
		this.nmContato = nmContato;
	}

	public String getInvestigacoesCausaAsString() {
		return investigacoesCausaAsString;
	}

	public void setInvestigacoesCausaAsString(String investigacoesCausaAsString) {
		this.investigacoesCausaAsString = investigacoesCausaAsString;
	}

	/**
	 * The hash depends only on idRACP, matching equals, so equal instances always share a hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Integer.hashCode is the value itself: id 7 gives 31 * 1 + 7 = 38, and a null id gives
		// 31.
		result = prime * result + ((getIdRACP() == null) ? 0 : getIdRACP().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		// This identity check is what lets an instance without an id still equal itself, since the
		// id checks below would reject it.
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		// instanceof accepts subclasses of RACP as well; its result is already false for null,
		// making the earlier null check redundant but harmless.
		if (!(o instanceof RACP)) {
			return false;
		}
		RACP castedObj = (RACP) o;
		// When either side has no id, the two are never equal, even if every other field matches.
		// So two new records can sit side by side in a set, and a collection lookup finds them
		// only by the same reference.
		if (this.getIdRACP() == null || castedObj.getIdRACP() == null) {
			return false;
		}
		return this.getIdRACP().equals(castedObj.getIdRACP());
	}

	/**
	 * True as soon as a closing date is set, whatever dmSituacao says; clearing dtEncerramento
	 * back to null makes the record read as open again.
	 */
	public boolean isEncerrado() {
		return this.getDtEncerramento() != null;
	}
	
	/**
	 * Must be called by whoever changes cdsInvestigacoesCausa, because setCdsInvestigacoesCausa
	 * does not update the display text. The result goes through a setter that fires no event, so
	 * listeners learn of it only from the codes change.
	 */
	public void refreshInvestigacoesCausaAsString(){
		this.setInvestigacoesCausaAsString(TipoInvestigacaoCausa.getValuesAsString(this.getCdsInvestigacoesCausa()));
	}


}
