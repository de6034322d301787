/*
 * Holds one dispatch entry of a programação: its planned and actual date and time, status,
 * carrier, client, documents, contacts, e-mails and production movements, kept as a bound bean.
 * Nearly every setter fires a PropertyChangeEvent through the shared changeSupport, so listeners
 * such as bound UI fields see each change; the audit fields, cdProgramacao and apontamentos are
 * set silently. The add methods build the child lists on demand and point each child back to this
 * dispatch. Identity rests on idDespachoProgramacao, while sorting uses the programação and then
 * the planned date and time.
 */
package com.renlera.pcp.domain;

import com.renlera.components.Selecionavel;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Email;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class DespachoProgramacao implements Logistica, ArquivoRepository, Selecionavel, Comparable<DespachoProgramacao>{
	
	/**
	 * Shared by every firing setter; PropertyChangeSupport drops an event when old and new values
	 * are equal and non-null, so setting the same value twice notifies once.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	private Integer idDespachoProgramacao;
	private Programacao programacao;
	private Usuario responsavel;
	private String transportadora;
	private LocalDate dtPrevista;
	private LocalTime hrPrevista;
	private LocalDate dtReal;
	private LocalTime hrReal;	
	private List<MovimentoNecessidadeProducao> movimentos;
	private List<Arquivo> arquivos;
	private List<ContatoPlanejamentoLogistico> contatos;
	
	private PrevistoAgendadoEfetivado dmSituacao;
	private String nrDocumento;
	private Double valorTotal;
	
	private String restricao;
	
	private ClienteFornecedor cliente;
	
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	/**
	 * Display text cached by getFormattedString; null means not yet computed.
	 */
	private String formattedString;
	
	private List<Email> emails;
	
	//campo nao persistido
	private boolean selected;
	
	//campos de busca
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	
	//campo para exibicao
	private String cdProgramacao;
	
	private List<ApontamentoLogistica> apontamentos;
	
	/**
	 * Both totals are set from outside; no method here derives them from apontamentos.
	 */
	private Double tempoTotal;
	private Double tempoTotalConsiderado;
	
	public Integer getIdDespachoProgramacao() {
		return idDespachoProgramacao;
	}
	public void setIdDespachoProgramacao(Integer idDespachoProgramacao) {
		Object oldValue = this.idDespachoProgramacao;
		this.idDespachoProgramacao = idDespachoProgramacao;
		changeSupport.firePropertyChange("idDespachoProgramacao", oldValue, idDespachoProgramacao);
	}
	public Programacao getProgramacao() {
		return programacao;
	}
	public void setProgramacao(Programacao programacao) {
		Object oldValue = this.programacao;
		this.programacao = programacao;
		changeSupport.firePropertyChange("programacao", oldValue, programacao);
	}
	public Usuario getResponsavel() {
		return responsavel;
	}
	public void setResponsavel(Usuario responsavel) {
		Object oldValue = this.responsavel;
		this.responsavel = responsavel;
		changeSupport.firePropertyChange("responsavel", oldValue, responsavel);
	}
	public String getTransportadora() {
		return transportadora;
	}
	public void setTransportadora(String transportadora) {
		Object oldValue = this.transportadora;
		this.transportadora = transportadora;
		changeSupport.firePropertyChange("transportadora", oldValue, transportadora);
	}
	public LocalDate getDtPrevista() {
		return dtPrevista;
	}
	public void setDtPrevista(LocalDate dtPrevista) {
		Object oldValue = this.dtPrevista;
		this.dtPrevista = dtPrevista;
		changeSupport.firePropertyChange("dtPrevista", oldValue, dtPrevista);
	}
	public LocalTime getHrPrevista() {
		return hrPrevista;
	}
	public void setHrPrevista(LocalTime hrPrevista) {
		Object oldValue = this.hrPrevista;
		this.hrPrevista = hrPrevista;
		changeSupport.firePropertyChange("hrPrevista", oldValue, hrPrevista);
	}
	
	/**
	 * Joins the planned date and time into one LocalDateTime, used by compareTo; dtPrevista must
	 * be set or this throws a NullPointerException.
	 */
	public LocalDateTime getDtHrPrevista(){
		return getDtPrevista().toLocalDateTime(getHrPrevista());
	}
	
	public LocalDate getDtReal() {
		return dtReal;
	}
	public void setDtReal(LocalDate dtReal) {
		Object oldValue = this.dtReal;
		this.dtReal = dtReal;
		changeSupport.firePropertyChange("dtReal", oldValue, dtReal);
	}
	public LocalTime getHrReal() {
		return hrReal;
	}
	public void setHrReal(LocalTime hrReal) {
		Object oldValue = this.hrReal;
		this.hrReal = hrReal;
		changeSupport.firePropertyChange("hrReal", oldValue, hrReal);
	}
	public List<MovimentoNecessidadeProducao> getMovimentos() {
		return movimentos;
	}
	public void setMovimentos(List<MovimentoNecessidadeProducao> movimentos) {
		Object oldValue = this.movimentos;
		this.movimentos = movimentos;
		changeSupport.firePropertyChange("movimentos", oldValue, movimentos);
	}
	
	/**
	 * CollectionUtils treats null and empty alike, so a dispatch whose list was never created
	 * reports false.
	 */
	public boolean hasMovimentos(){
		return CollectionUtils.isNotEmpty(getMovimentos());
	}
	
	/**
	 * A null movement is ignored; the first add creates the list through the setter, which fires
	 * one "movimentos" event from null, but later adds change the list in place and fire nothing.
	 * The back-reference keeps both sides of the link in step.
	 */
	public void add(MovimentoNecessidadeProducao movimento){
		if(movimento == null){
			return;
		}
		if(getMovimentos() == null){
			setMovimentos(new ArrayList<MovimentoNecessidadeProducao>());
		}
		getMovimentos().add(movimento);
		movimento.setDespacho(this);
	}
	
	@Override
	public List<Arquivo> getArquivos() {
		return arquivos;
	}
	public void setArquivos(List<Arquivo> arquivos) {
		Object oldValue = this.arquivos;
		this.arquivos = arquivos;
		changeSupport.firePropertyChange("arquivos", oldValue, arquivos);
	}
	public List<ContatoPlanejamentoLogistico> getContatos() {
		return contatos;
	}
	public void setContatos(List<ContatoPlanejamentoLogistico> contatos) {
		Object oldValue = this.contatos;
		this.contatos = contatos;
		changeSupport.firePropertyChange("contatos", oldValue, contatos);
	}
	public boolean hasContatos(){
		return CollectionUtils.isNotEmpty(getContatos());
	}
	
	/**
	 * Same lazy list creation as the movement add, but with no null guard, so the argument must
	 * not be null.
	 */
	public void add(ContatoPlanejamentoLogistico contato){
		if(getContatos() == null){
			setContatos(new ArrayList<ContatoPlanejamentoLogistico>());
		}
		getContatos().add(contato);
		contato.setDespachoProgramacao(this);
	}
	
	public PrevistoAgendadoEfetivado getDmSituacao() {
		return dmSituacao;
	}
	public void setDmSituacao(PrevistoAgendadoEfetivado dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}
	
	/**
	 * Identity comparison is enough because the status is an enum; a null status makes this and
	 * isAgendado false.
	 */
	public boolean isEfetivado(){
		return PrevistoAgendadoEfetivado.EFETIVADO == getDmSituacao();
	}
	
	public boolean isAgendado(){
		return PrevistoAgendadoEfetivado.AGENDADO == getDmSituacao();
	}
	
	public String getNrDocumento() {
		return nrDocumento;
	}
	public void setNrDocumento(String nrDocumento) {
		Object oldValue = this.nrDocumento;
		this.nrDocumento = nrDocumento;
		changeSupport.firePropertyChange("nrDocumento", oldValue, nrDocumento);
	}
	public Double getValorTotal() {
		return valorTotal;
	}
	public void setValorTotal(Double valorTotal) {
		Object oldValue = this.valorTotal;
		this.valorTotal = valorTotal;
		changeSupport.firePropertyChange("valorTotal", oldValue, valorTotal);
	}
	public String getRestricao() {
		return restricao;
	}
	public void setRestricao(String restricao) {
		Object oldValue = this.restricao;
		this.restricao = restricao;
		changeSupport.firePropertyChange("restricao", oldValue, restricao);
	}
	
	public ClienteFornecedor getCliente() {
		return cliente;
	}
	public void setCliente(ClienteFornecedor cliente) {
		Object oldValue = this.cliente;
		this.cliente = cliente;
		changeSupport.firePropertyChange("cliente", oldValue, cliente);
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
		
	public List<Email> getEmails() {
		return emails;
	}
	public void setEmails(List<Email> emails) {
		Object oldValue = this.emails;
		this.emails = emails;
		changeSupport.firePropertyChange("emails", oldValue, emails);
	}
	
	/**
	 * Computed once from the programação code on first call, which requires programacao to be set
	 * then; later changes to programacao do not refresh the cached text unless it is reset to
	 * null.
	 */
	public String getFormattedString() {
		if(formattedString == null){
			setFormattedString(getProgramacao().getCdProgramacao());
		}
		return formattedString;
	}
	public void setFormattedString(String formattedString) {
		Object oldValue = this.formattedString;
		this.formattedString = formattedString;
		changeSupport.firePropertyChange("formattedString", oldValue, formattedString);
	}
	/**
	 * Uses only the id: an unsaved entry hashes to 31*1+0 = 31, and id 5 gives 31+5 = 36, so the
	 * hash changes once an id is assigned and the object should not sit in a hash set across that
	 * save.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdDespachoProgramacao() == null) ? 0 : getIdDespachoProgramacao().hashCode());
		return result;
	}
	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(o == null)
			return false;
		if(!(o instanceof DespachoProgramacao))
			return false;
		DespachoProgramacao castedObj = (DespachoProgramacao) o;
		// Two distinct instances are equal only when both have ids and they match; two unsaved
		// entries are never equal, even with identical fields.
		if(getIdDespachoProgramacao() != null && castedObj.getIdDespachoProgramacao() != null){
			return getIdDespachoProgramacao().equals(castedObj.getIdDespachoProgramacao());
		}
		return false;
	}
	/**
	 * The actual date wins over the planned one. Date and time are chosen independently, so a real
	 * date with no real time returns the planned time.
	 */
	public LocalDate getDtDespacho() {
		return (getDtReal() != null) ? getDtReal() : getDtPrevista();
	}
	public LocalTime getHrDespacho() {
		return (getHrReal() != null) ? getHrReal() : getHrPrevista();
	}
	
	@Override
	public String toString() {
		// Goes through the lazy cache, so printing an entry with no programação and no cached text
		// fails.
		return getFormattedString();
	}
	@Override
	public boolean isSelected() {
		return selected;
	}
	@Override
	public void setSelected(boolean selected) {
		// The primitive is boxed to Boolean so PropertyChangeSupport can compare old and new
		// values.
		Object oldValue = this.selected;
		this.selected = selected;
		changeSupport.firePropertyChange("selected", oldValue, selected);
	}
	public LocalDate getDtInicial() {
		return dtInicial;
	}
	public void setDtInicial(LocalDate dtInicial) {
		Object oldValue = this.dtInicial;
		this.dtInicial = dtInicial;
		changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
	}
	public LocalDate getDtFinal() {
		return dtFinal;
	}
	public void setDtFinal(LocalDate dtFinal) {
		Object oldValue = this.dtFinal;
		this.dtFinal = dtFinal;
		changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
	}
	public String getCdProgramacao() {
		return cdProgramacao;
	}
	public void setCdProgramacao(String cdProgramacao) {
		this.cdProgramacao = cdProgramacao;
	}
	
	public List<ApontamentoLogistica> getApontamentos() {
		return apontamentos;
	}
	public void setApontamentos(List<ApontamentoLogistica> apontamentos) {
		this.apontamentos = apontamentos;
	}
	
	public Double getTempoTotal() {
		return tempoTotal;
	}
	public void setTempoTotal(Double tempoTotal) {
		Object oldValue = this.tempoTotal;
		this.tempoTotal = tempoTotal;
		changeSupport.firePropertyChange("tempoTotal", oldValue, tempoTotal);
	}
	
	public Double getTempoTotalConsiderado() {
		return tempoTotalConsiderado;
	}
	public void setTempoTotalConsiderado(Double tempoTotalConsiderado) {
		Object oldValue = this.tempoTotalConsiderado;
		this.tempoTotalConsiderado = tempoTotalConsiderado;
		changeSupport.firePropertyChange("tempoTotalConsiderado", oldValue, tempoTotalConsiderado);
	}
	
	/**
	 * Orders first by programação and then by planned date and time; both sides need programacao
	 * and dtPrevista set.
	 */
	@Override
	public int compareTo(DespachoProgramacao o) {
		int result = getProgramacao().compareTo(o.getProgramacao());
		if(result == 0){
			result = getDtHrPrevista().compareTo(o.getDtHrPrevista());
		}
		return result;
	}
	/**
	 * True as soon as any movement has quantidadeA or quantidadeB above zero. For example,
	 * movements with (null, 0) and (0, 3.5) give true at the second, while (0, 0) alone gives
	 * false. Null quantities count as absent.
	 */
	public boolean possuiQuantidades() {
		if(CollectionUtils.isEmpty(getMovimentos())){
			return false;
		}
		for(MovimentoNecessidadeProducao movimento : getMovimentos()){
			if(movimento.getQuantidadeA() != null && movimento.getQuantidadeA() > 0d){
				return true;
			}
			if(movimento.getQuantidadeB() != null && movimento.getQuantidadeB() > 0d){
				return true;
			}
		}
		return false;
	}
}
