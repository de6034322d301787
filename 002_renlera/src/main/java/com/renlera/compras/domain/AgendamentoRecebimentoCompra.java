/*
 * Mutable bean for a receiving schedule. It links a company and a supplier to a list of items,
 * planned and actual dates and times, a situation value, attached files, contacts, records and
 * time totals. Most setters store the value and then publish a property change through the shared
 * changeSupport, so bound listeners get the old and new values. The id, audit, free-text supplier,
 * date range and apontamentos setters publish nothing. Items are attached through add, which
 * creates the list on demand and points each item back to this schedule, and equality and hashing
 * rest only on id.
 */
package com.renlera.compras.domain;

import com.renlera.components.Selecionavel;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.domain.ApontamentoLogistica;
import com.renlera.pcp.domain.ContatoPlanejamentoLogistico;
import com.renlera.pcp.domain.Logistica;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class AgendamentoRecebimentoCompra implements Logistica,
		ArquivoRepository, Selecionavel {

	/**
	 * Identity used by equals and hashCode; its setter publishes no change event, so listeners are
	 * not told when an id is assigned.
	 */
	private Integer id;
	private Empresa empresa;
	private ClienteFornecedor fornecedor;
	private List<AgendamentoRecebimentoCompraItem> itens;
	private LocalDate dtPrevista;
	private LocalTime hrPrevista;
	private LocalDate dtReal;
	private LocalTime hrReal;
	private String restricao;
	private String transportadora;
	private Usuario responsavel;
	private List<Arquivo> arquivos;
	private List<ContatoPlanejamentoLogistico> contatos;
	private PrevistoAgendadoEfetivado dmSituacao;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	/**
	 * txFornecedor, dtInicial and dtFinal have setters that publish no change event, unlike the
	 * scheduling fields above.
	 */
	private String txFornecedor;
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	private boolean selected;
	private List<ApontamentoLogistica> apontamentos;
	private Double tempoTotal;
	private Double tempoTotalConsiderado;

	/**
	 * One support instance per object; firePropertyChange skips notification when the old and new
	 * values are equal and non-null, so setting the same value again is silent.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		Object oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public ClienteFornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(ClienteFornecedor fornecedor) {
		Object oldValue = this.fornecedor;
		this.fornecedor = fornecedor;
		changeSupport.firePropertyChange("fornecedor", oldValue, fornecedor);
	}

	public List<AgendamentoRecebimentoCompraItem> getItens() {
		return itens;
	}

	public void setItens(List<AgendamentoRecebimentoCompraItem> itens) {
		Object oldValue = this.itens;
		this.itens = itens;
		changeSupport.firePropertyChange("itens", oldValue, itens);
	}

	/**
	 * Creates the list lazily through setItens, so the first add publishes an "itens" event (old
	 * null, new empty list). Later adds change the list in place and publish nothing. The
	 * back-reference is set after insertion, so the item points to the schedule that now holds it.
	 */
	public void add(AgendamentoRecebimentoCompraItem item) {
		if (getItens() == null) {
			setItens(new ArrayList<AgendamentoRecebimentoCompraItem>());
		}
		getItens().add(item);
		item.setAgendamento(this);
	}

	/**
	 * Removes by the item's own equals and leaves the item's back-reference untouched. The list
	 * must already exist, from add or setItens, or getItens().remove throws NullPointerException.
	 */
	public void remove(AgendamentoRecebimentoCompraItem item) {
		getItens().remove(item);
	}

	/**
	 * Collects one id per item, in list order, by following each item to its linked requisition
	 * item. Duplicates are kept, and a null item list gives an empty list rather than null. Each
	 * item needs a requisition item set, or the chained call throws.
	 */
	public List<Integer> getIdsItensRequisicoesPresentes() {
		List<Integer> result = new ArrayList<Integer>();
		if (getItens() != null) {
			for (AgendamentoRecebimentoCompraItem item : getItens()) {
				result.add(item.getItemRequisicaoCompraMaterial()
						.getIdItemRequisicaoCompraMaterial());
			}
		}
		return result;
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

	public String getRestricao() {
		return restricao;
	}

	public void setRestricao(String restricao) {
		Object oldValue = this.restricao;
		this.restricao = restricao;
		changeSupport.firePropertyChange("restricao", oldValue, restricao);
	}

	public String getTransportadora() {
		return transportadora;
	}

	public void setTransportadora(String transportadora) {
		Object oldValue = this.transportadora;
		this.transportadora = transportadora;
		changeSupport
				.firePropertyChange("transportadora", oldValue, transportadora);
	}

	public Usuario getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(Usuario responsavel) {
		Object oldValue = this.responsavel;
		this.responsavel = responsavel;
		changeSupport.firePropertyChange("responsavel", oldValue, responsavel);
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

	public PrevistoAgendadoEfetivado getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(PrevistoAgendadoEfetivado dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	/**
	 * Both checks compare the enum by reference and return false when no situation is set, so a
	 * null dmSituacao is neither agendado nor efetivado.
	 */
	public boolean isEfetivado() {
		return PrevistoAgendadoEfetivado.EFETIVADO == getDmSituacao();
	}

	public boolean isAgendado() {
		return PrevistoAgendadoEfetivado.AGENDADO == getDmSituacao();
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

	public String getTxFornecedor() {
		return txFornecedor;
	}

	public void setTxFornecedor(String txFornecedor) {
		this.txFornecedor = txFornecedor;
	}

	public LocalDate getDtInicial() {
		return dtInicial;
	}

	public void setDtInicial(LocalDate dtInicial) {
		this.dtInicial = dtInicial;
	}

	public LocalDate getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(LocalDate dtFinal) {
		this.dtFinal = dtFinal;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		// oldValue is held as Object, so the Object overload of firePropertyChange receives boxed
		// Booleans; changing false to true publishes, and setting the same value again does not.
		Object oldValue = this.selected;
		this.selected = selected;
		changeSupport.firePropertyChange("selected", oldValue, selected);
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
		changeSupport.firePropertyChange("tempoTotalConsiderado", oldValue,
				tempoTotalConsiderado);
	}

	/**
	 * The hash depends only on id: a null id gives 31*1+0 = 31, and id 5 gives 31+5 = 36.
	 * Assigning an id while the object sits in a hash-based collection changes its hash there.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
		return result;
	}

	/**
	 * Two schedules are equal only if they are the same reference or both have non-null, equal
	 * ids; two objects with null ids are never equal to each other. instanceof admits subclasses.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof AgendamentoRecebimentoCompra))
			return false;
		AgendamentoRecebimentoCompra castedObj = (AgendamentoRecebimentoCompra) o;
		if (getId() != null && castedObj.getId() != null) {
			return getId().equals(castedObj.getId());
		}
		return false;
	}

}
