/*
 * Holds one purchase requisition for material: its header references (company, maintenance order,
 * PED, requester, product group, supplier), its list of items and its attached files, and it
 * notifies registered listeners when most header properties change. Items go in through add, which
 * sets each item's back-reference to this requisition. numerarSequencias then gives unapproved
 * items sequence numbers after the highest approved one. getItensNaoAprovados and
 * getMaiorSequenciaAprovada supply the two inputs it needs. Equality, hash code and text form
 * depend only on idRequisicaoCompraMaterial.
 */
package com.renlera.compras.domain;

import com.renlera.estoque.domain.AnaliseSolicitacaoMaterial;
import com.renlera.estoque.domain.GrupoProduto;
import com.renlera.estoque.domain.SubGrupoProduto;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.ped.domain.PED;
import com.renlera.sistema.domain.Usuario;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Two instances count as equal only when both have the same non-null id, so unsaved requisitions
 * differ from every other instance.
 */
public class RequisicaoCompraMaterial implements Serializable, ArquivoRepository {

	private Integer 	idRequisicaoCompraMaterial;
	private Empresa 	empresa;
	private OrdemManutencao ordemManutencao;
	private PED 		ped;
	private Usuario 	requisitante;
	private LocalDate 	dtRequisicao;
	private LocalTime 	hrRequisicao;

	private GrupoProduto grupoProduto;
	private SubGrupoProduto subGrupoProduto;
	private ClienteFornecedor fornecedor;
	private String txFornecedor;

	/**
	 * Stays null until setItens is called or add creates an empty ArrayList, so readers must
	 * handle null.
	 */
	private List<ItemRequisicaoCompraMaterial> itens;
	private List<Arquivo> arquivos;

	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	private String nrOrdemManutencao;
	private String nmRequisitante;
	private AnaliseSolicitacaoMaterial analise;

	private LocalDate dtInicial;
	private LocalDate dtFinal;

	private boolean alteravel;

	public RequisicaoCompraMaterial() {
		super();
	}

	/**
	 * Listeners are notified only by setters that call firePropertyChange. PropertyChangeSupport
	 * does not notify when the old and new values are equal and non-null.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener( l );
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener( l );
	}

	public Integer getIdRequisicaoCompraMaterial() {
		return idRequisicaoCompraMaterial;
	}

	public void setIdRequisicaoCompraMaterial(Integer idRequisicaoCompraMaterial) {
		this.idRequisicaoCompraMaterial = idRequisicaoCompraMaterial;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		// The old value is captured before assignment so listeners receive both the previous and
		// the new company.
		Object oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public OrdemManutencao getOrdemManutencao() {
		return ordemManutencao;
	}

	public void setOrdemManutencao(OrdemManutencao ordemManutencao) {
		Object oldValue = this.ordemManutencao;
		this.ordemManutencao = ordemManutencao;
		changeSupport.firePropertyChange("ordemManutencao", oldValue, ordemManutencao);
	}

	public PED getPed() {
		return ped;
	}

	public void setPed(PED ped) {
		Object oldValue = this.ped;
		this.ped = ped;
		changeSupport.firePropertyChange("ped", oldValue, ped);
	}

	public Usuario getRequisitante() {
		return requisitante;
	}

	public void setRequisitante(Usuario requisitante) {
		Object oldValue = this.requisitante;
		this.requisitante = requisitante;
		changeSupport.firePropertyChange("requisitante", oldValue, requisitante);
	}

	public LocalDate getDtRequisicao() {
		return dtRequisicao;
	}

	public void setDtRequisicao(LocalDate dtRequisicao) {
		Object oldValue = this.dtRequisicao;
		this.dtRequisicao = dtRequisicao;
		changeSupport.firePropertyChange("dtRequisicao", oldValue, dtRequisicao);
	}

	public LocalTime getHrRequisicao() {
		return hrRequisicao;
	}

	public void setHrRequisicao(LocalTime hrRequisicao) {
		Object oldValue = this.hrRequisicao;
		this.hrRequisicao = hrRequisicao;
		changeSupport.firePropertyChange("hrRequisicao", oldValue, hrRequisicao);
	}

	public List<ItemRequisicaoCompraMaterial> getItens() {
		return itens;
	}

	/**
	 * Replacing the list fires "itens". Adding to or removing from the existing list does not
	 * notify listeners.
	 */
	public void setItens(List<ItemRequisicaoCompraMaterial> itens) {
		Object oldValue = this.itens;
		this.itens = itens;
		changeSupport.firePropertyChange("itens", oldValue, itens);
	}

	/**
	 * A null item is ignored. The first add creates the list through setItens, which fires "itens"
	 * with an old value of null.
	 */
	public void add(ItemRequisicaoCompraMaterial item) {
		if (item == null) {
			return ;
		}
		if (getItens() == null) {
			setItens( new ArrayList<ItemRequisicaoCompraMaterial>() );
		}
		getItens().add(item);
		// Links the item back to this requisition so the item can reach its parent.
		item.setRequisicaoCompraMaterial(this);
	}

	/**
	 * Calls getItens() directly, so the list must already exist, through setItens or an earlier
	 * add.
	 */
	public void remove(ItemRequisicaoCompraMaterial item) {
		getItens().remove(item);
	}

	/**
	 * Numbers unapproved items in list order after the highest approved sqItem. Example: approved
	 * items with sqItem 1 and 4 and two unapproved items give the unapproved items 5 and 6.
	 * Approved items keep their numbers.
	 */
	public void numerarSequencias() {
		List<ItemRequisicaoCompraMaterial> itensNaoAprovados = getItensNaoAprovados();
		// With nothing unapproved, both loops are skipped, so no nrItem is filled in either.
		if (itensNaoAprovados.size() == 0) {
			return;
		}
		int seq = getMaiorSequenciaAprovada();
		for (ItemRequisicaoCompraMaterial item : itensNaoAprovados) {
			item.setSqItem( ++seq );
		}
		// Covers every item, approved ones included: any item without nrItem takes its current
		// sqItem. An nrItem that is already set is kept, even after its sqItem changes.
		for (ItemRequisicaoCompraMaterial item : getItens()) {
			if (item.getNrItem() == null) {
				item.setNrItem( item.getSqItem() );
			}
		}
	}

	public boolean hasItens() {
		return CollectionUtils.isNotEmpty( getItens() );
	}

	/**
	 * Returns a new list in item order, empty when there are no items. Changing it does not change
	 * itens.
	 */
	public List<ItemRequisicaoCompraMaterial> getItensNaoAprovados() {
		List<ItemRequisicaoCompraMaterial> result = new ArrayList<ItemRequisicaoCompraMaterial>();
		if (!hasItens()) {
			return result;
		}
		for (ItemRequisicaoCompraMaterial item : getItens()) {
			if (!item.isAprovado()) {
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Returns the largest sqItem among approved items, or 0 when there are no items or none are
	 * approved. The 0 makes numbering start at 1.
	 */
	public int getMaiorSequenciaAprovada() {
		int result = 0;
		if (!hasItens()) {
			return result;
		}
		for (ItemRequisicaoCompraMaterial item : getItens()) {
			if (item.isAprovado()) {
				if (item.getSqItem() > result) {
					result = item.getSqItem();
				}
			}
		}
		return result;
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

	/**
	 * Unlike add for items, null is not filtered out and no back-reference is set. The first call
	 * creates the list through setArquivos, which fires "arquivos".
	 */
	public void add(Arquivo arquivo) {
		if (getArquivos() == null) {
			this.setArquivos( new ArrayList<Arquivo>() );
		}
		this.getArquivos().add(arquivo);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	/**
	 * These audit and display setters, like those for analise and alteravel, fire no property
	 * change event.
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

	public String getNrOrdemManutencao() {
		return nrOrdemManutencao;
	}

	public void setNrOrdemManutencao(String nrOrdemManutencao) {
		this.nrOrdemManutencao = nrOrdemManutencao;
	}

	public String getNmRequisitante() {
		return nmRequisitante;
	}

	public void setNmRequisitante(String nmRequisitante) {
		this.nmRequisitante = nmRequisitante;
	}

	public AnaliseSolicitacaoMaterial getAnalise() {
		return analise;
	}

	public void setAnalise(AnaliseSolicitacaoMaterial analise) {
		this.analise = analise;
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

	public boolean isAlteravel() {
		return alteravel;
	}

	public void setAlteravel(boolean alteravel) {
		this.alteravel = alteravel;
	}

	public GrupoProduto getGrupoProduto() {
		return grupoProduto;
	}

	public void setGrupoProduto(GrupoProduto grupoProduto) {
		Object oldValue = this.grupoProduto;
		this.grupoProduto = grupoProduto;
		changeSupport.firePropertyChange("grupoProduto", oldValue, grupoProduto);
	}

	public SubGrupoProduto getSubGrupoProduto() {
		return subGrupoProduto;
	}

	public void setSubGrupoProduto(SubGrupoProduto subGrupoProduto) {
		Object oldValue = this.subGrupoProduto;
		this.subGrupoProduto = subGrupoProduto;
		changeSupport.firePropertyChange("subGrupoProduto", oldValue, subGrupoProduto);
	}

	public ClienteFornecedor getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(ClienteFornecedor fornecedor) {
		Object oldValue = this.fornecedor;
		this.fornecedor = fornecedor;
		changeSupport.firePropertyChange("fornecedor", oldValue, fornecedor);
	}

	public String getTxFornecedor() {
		return txFornecedor;
	}

	public void setTxFornecedor(String txFornecedor) {
		Object oldValue = this.txFornecedor;
		this.txFornecedor = txFornecedor;
		changeSupport.firePropertyChange("txFornecedor", oldValue, txFornecedor);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null id contributes 0, giving 31. An id of 5 gives 31 * 1 + 5 = 36.
		result = prime * result
				+ ((getIdRequisicaoCompraMaterial() == null) ? 0 : getIdRequisicaoCompraMaterial().hashCode());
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
		if (!(o instanceof RequisicaoCompraMaterial)) {
			return false;
		}
		RequisicaoCompraMaterial castedObj = (RequisicaoCompraMaterial) o;
		// If either id is null the result is false, unless the same instance was already matched
		// above.
		if (getIdRequisicaoCompraMaterial() != null && castedObj.getIdRequisicaoCompraMaterial() != null) {
			return getIdRequisicaoCompraMaterial().equals(castedObj.getIdRequisicaoCompraMaterial());
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		// Shows the id, or an empty string before an id is assigned.
		return getIdRequisicaoCompraMaterial() != null ? getIdRequisicaoCompraMaterial().toString() : "";
	}

	/**
	 * Returns the highest nrItem across all items, approved or not, and skips null values. Returns
	 * 0 when the list is null or empty, or when no item has an nrItem.
	 */
	public int getMaiorNrItem() {
		if (CollectionUtils.isEmpty( this.getItens() )) {
			return 0;
		}

		int result = 0;
		for (ItemRequisicaoCompraMaterial item : getItens()) {
			if (item.getNrItem() != null) {
				if (item.getNrItem() > result) {
					result = item.getNrItem();
				}
			}
		}
		return result;
	}

}
