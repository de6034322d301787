/*
 * Models a material request, with its company, maintenance order, requester, date and time,
 * product group and subgroup, and a supplier given either as a record or as free text. It owns a
 * list of request items and a list of attached files, and getArquivos serves the ArquivoRepository
 * contract. Items are linked through addItem, which also sets each item's back-reference, and
 * numerarSequencias then assigns item numbers in list order. The filter fields at the end hold
 * search criteria, not request data. Equality and hashing rest solely on the id.
 */
package com.renlera.estoque.domain;

import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.manutencao.domain.OrdemManutencao;
import com.renlera.sistema.domain.Usuario;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class SolicitacaoMaterial implements Serializable, ArquivoRepository {

    /**
     * The id setter fires no change event, so binding code does not learn when a saved request
     * gets its id.
     */
    private Integer idSolicitacaoMaterial;
    private Empresa empresa;
    private OrdemManutencao ordemManutencao;
    private Usuario requisitante;
    private LocalDate dtSolicitacao;
    private LocalTime hrSolicitacao;
    private GrupoProduto grupoProduto;
    private SubGrupoProduto subGrupoProduto;
    private ClienteFornecedor fornecedor;
    private String txFornecedor;
    /**
     * Starts as null; addItem creates it on first use, while removeItem and getItens callers must
     * handle the null case themselves.
     */
    private List<ItemSolicitacaoMaterial> itens;
    private List<Arquivo> arquivos;
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
    private AnaliseSolicitacaoMaterial analise;
    //filter fields
    private String nrOrdemManutencao;
    private String nmRequisitante;
    private LocalDate dtInicial;
    private LocalDate dtFinal;
    /**
     * Private, unlike the reservation class, so subclasses cannot fire events directly. Setters
     * for analise, nrOrdemManutencao, nmRequisitante and the audit fields do not use it.
     */
    private java.beans.PropertyChangeSupport changeSupport = new java.beans.PropertyChangeSupport(this);

    public void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public Integer getIdSolicitacaoMaterial() {
        return idSolicitacaoMaterial;
    }

    public void setIdSolicitacaoMaterial(Integer idSolicitacaoMaterial) {
        this.idSolicitacaoMaterial = idSolicitacaoMaterial;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        java.lang.Object oldValue = this.empresa;
        this.empresa = empresa;
        changeSupport.firePropertyChange("empresa", oldValue, empresa);
    }

    public OrdemManutencao getOrdemManutencao() {
        return ordemManutencao;
    }

    public void setOrdemManutencao(OrdemManutencao ordemManutencao) {
        java.lang.Object oldValue = this.ordemManutencao;
        this.ordemManutencao = ordemManutencao;
        changeSupport.firePropertyChange("ordemManutencao", oldValue, ordemManutencao);
    }

    public Usuario getRequisitante() {
        return requisitante;
    }

    public void setRequisitante(Usuario requisitante) {
        java.lang.Object oldValue = this.requisitante;
        this.requisitante = requisitante;
        changeSupport.firePropertyChange("requisitante", oldValue, requisitante);
    }

    public LocalDate getDtSolicitacao() {
        return dtSolicitacao;
    }

    public void setDtSolicitacao(LocalDate dtSolicitacao) {
        java.lang.Object oldValue = this.dtSolicitacao;
        this.dtSolicitacao = dtSolicitacao;
        changeSupport.firePropertyChange("dtSolicitacao", oldValue, dtSolicitacao);
    }

    public LocalTime getHrSolicitacao() {
        return hrSolicitacao;
    }

    public void setHrSolicitacao(LocalTime hrSolicitacao) {
        java.lang.Object oldValue = this.hrSolicitacao;
        this.hrSolicitacao = hrSolicitacao;
        changeSupport.firePropertyChange("hrSolicitacao", oldValue, hrSolicitacao);
    }

    public List<ItemSolicitacaoMaterial> getItens() {
        return itens;
    }

    /**
     * The list is stored as given, not copied, so later changes made through the caller's
     * reference show up here without any event.
     */
    public void setItens(List<ItemSolicitacaoMaterial> itens) {
        java.lang.Object oldValue = this.itens;
        this.itens = itens;
        changeSupport.firePropertyChange("itens", oldValue, itens);
    }

    /**
     * A null item is ignored. When no list exists yet, setItens creates one and fires an "itens"
     * event from null to the new empty list. The add itself fires nothing. The item's
     * back-reference is set after it joins the list.
     */
    public void addItem(ItemSolicitacaoMaterial item) {
        if (item == null) {
            return;
        }
        if (this.getItens() == null) {
            this.setItens(new ArrayList<>());
        }
        this.getItens().add(item);
        item.setSolicitacaoMaterial(this);
    }

    /**
     * Requires the list to exist, since a null list throws NullPointerException. The removed item
     * keeps its reference to this request, and the remaining sequence numbers are not renumbered
     * here.
     */
    public void removeItem(ItemSolicitacaoMaterial item) {
        this.getItens().remove(item);
    }

    /**
     * Assigns 1..n in list order, because the pre-increment makes the first item 1. For three
     * items the numbers are 1, 2, 3. After removing the middle one, the items still read 1 and 3
     * until this runs again, when they become 1 and 2. An empty or null list is left untouched.
     */
    public void numerarSequencias() {
        if (!hasItens()) {
            return;
        }
        int seq = 0;
        for (ItemSolicitacaoMaterial item : getItens()) {
            item.setSqItem(++seq);
        }
    }

    /**
     * CollectionUtils.isNotEmpty returns false for both a null list and an empty one.
     */
    public boolean hasItens() {
        return CollectionUtils.isNotEmpty(getItens());
    }

    /**
     * May return null when no files were ever set, since the field has no initial list.
     */
    @Override
    public List<Arquivo> getArquivos() {
        return arquivos;
    }

    public void setArquivos(List<Arquivo> arquivos) {
        java.lang.Object oldValue = this.arquivos;
        this.arquivos = arquivos;
        changeSupport.firePropertyChange("arquivos", oldValue, arquivos);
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

    public AnaliseSolicitacaoMaterial getAnalise() {
        return analise;
    }

    public void setAnalise(AnaliseSolicitacaoMaterial analise) {
        this.analise = analise;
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

    public LocalDate getDtInicial() {
        return dtInicial;
    }

    public void setDtInicial(LocalDate dtInicial) {
        java.lang.Object oldValue = this.dtInicial;
        this.dtInicial = dtInicial;
        changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
    }

    public LocalDate getDtFinal() {
        return dtFinal;
    }

    public void setDtFinal(LocalDate dtFinal) {
        java.lang.Object oldValue = this.dtFinal;
        this.dtFinal = dtFinal;
        changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
    }

    public GrupoProduto getGrupoProduto() {
        return grupoProduto;
    }

    public void setGrupoProduto(GrupoProduto grupoProduto) {
        java.lang.Object oldValue = this.grupoProduto;
        this.grupoProduto = grupoProduto;
        changeSupport.firePropertyChange("grupoProduto", oldValue, grupoProduto);
    }

    public SubGrupoProduto getSubGrupoProduto() {
        return subGrupoProduto;
    }

    public void setSubGrupoProduto(SubGrupoProduto subGrupoProduto) {
        java.lang.Object oldValue = this.subGrupoProduto;
        this.subGrupoProduto = subGrupoProduto;
        changeSupport.firePropertyChange("subGrupoProduto", oldValue, subGrupoProduto);
    }

    public ClienteFornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(ClienteFornecedor fornecedor) {
        java.lang.Object oldValue = this.fornecedor;
        this.fornecedor = fornecedor;
        changeSupport.firePropertyChange("fornecedor", oldValue, fornecedor);
    }

    public String getTxFornecedor() {
        return txFornecedor;
    }

    public void setTxFornecedor(String txFornecedor) {
        java.lang.Object oldValue = this.txFornecedor;
        this.txFornecedor = txFornecedor;
        changeSupport.firePropertyChange("txFornecedor", oldValue, txFornecedor);
    }

    /**
     * Uses only the id: 31 + id.hashCode(), so id 12 gives 43 and a null id gives 31, which
     * matches the id-only equals.
     */
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.getIdSolicitacaoMaterial() == null) ? 0 : this.getIdSolicitacaoMaterial().hashCode());
        return result;
    }

    /**
     * Requests without an id never equal any other instance, only themselves. This means unsaved
     * requests in a Set or List are told apart purely by reference.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof SolicitacaoMaterial)) {
            return false;
        }
        SolicitacaoMaterial castedObj = (SolicitacaoMaterial) o;
        if ((this.getIdSolicitacaoMaterial() == null) || (castedObj.getIdSolicitacaoMaterial() == null)) {
            return false;
        } else {
            return (this.getIdSolicitacaoMaterial().equals(castedObj.getIdSolicitacaoMaterial()));
        }
    }

    /**
     * Shows the id as text, or an empty string for a request without an id.
     */
    public String toString() {
        return getIdSolicitacaoMaterial() != null ? getIdSolicitacaoMaterial().toString() : "";
    }

}
