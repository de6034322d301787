/*
 * Holds the analysis of one material request as a bean that notifies listeners: the constructor
 * copies the request's identity and header fields from a SolicitacaoMaterial, and most setters
 * then report each change through one shared PropertyChangeSupport. Items and attached files are
 * kept in lists that stay null until an add method or setter creates them. Adding an item also
 * points it back at this analysis. Equality and hashing depend only on idSolicitacaoMaterial, so
 * an analysis keyed by its request is meaningful in sets and maps only once that id is set.
 */
package com.renlera.estoque.domain;

import com.renlera.compras.domain.RequisicaoCompraMaterial;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.Empresa;
import com.renlera.manutencao.domain.OrdemManutencao;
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
 * Satisfies ArquivoRepository through getArquivos, which hands back the live list (possibly null)
 * rather than a copy.
 */
public class AnaliseSolicitacaoMaterial implements Serializable, ArquivoRepository {

    /**
     * Sole input to equals and hashCode, so changing it while the object sits in a hash-based
     * collection makes it unreachable there.
     */
    private Integer idSolicitacaoMaterial;

    private SolicitacaoMaterial solicitacaoMaterial;

    private Empresa empresa;

    private OrdemManutencao ordemManutencao;

    private LocalDate dtAnalise;

    private LocalTime hrAnalise;

    private GrupoProduto grupoProduto;

    private SubGrupoProduto subGrupoProduto;

    private ClienteFornecedor fornecedor;

    private String txFornecedor;

    private Usuario usuarioResponsavel;

    /**
     * Null until add or setItens runs; remove calls into it directly, so it needs the list to
     * exist.
     */
    private List<ItemAnaliseSolicitacaoMaterial> itens;

    private List<Arquivo> arquivos;

    private Date dtAlteracao;

    private String nmUsuarioAlteracao;

    private String nrOrdemManutencao;

    private Usuario requisitante;

    private String nmRequisitante;

    private LocalDate dtSolicitacao;

    private LocalTime hrSolicitacao;

    private String nmUsuarioResponsavel;

    private RequisicaoCompraMaterial requisicaoCompra;

    private RequisicaoCompraMaterial requisicaoReposicao;

    private LocalDate dtInicial;

    private LocalDate dtFinal;

    /**
     * One support object serves every firing setter, and every registered listener receives each
     * event; events name the property with the same string as the field.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener (PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l){
        changeSupport.removePropertyChangeListener(l);
    }

    public AnaliseSolicitacaoMaterial() {}

    /**
     * Dereferences solicitacao immediately, so a null argument throws NullPointerException. No
     * listener can be registered yet, so the setter events here reach nobody. Analysis date and
     * time, responsible user, items and files are not copied and stay null.
     */
    public AnaliseSolicitacaoMaterial(SolicitacaoMaterial solicitacao){
        this ();
        this.setIdSolicitacaoMaterial(solicitacao.getIdSolicitacaoMaterial());
        this.setSolicitacaoMaterial(solicitacao);
        this.setEmpresa(solicitacao.getEmpresa());
        this.setOrdemManutencao(solicitacao.getOrdemManutencao());
        this.setGrupoProduto(solicitacao.getGrupoProduto());
        this.setSubGrupoProduto(solicitacao.getSubGrupoProduto());
        this.setDtSolicitacao(solicitacao.getDtSolicitacao());
        this.setHrSolicitacao(solicitacao.getHrSolicitacao());
        this.setRequisitante(solicitacao.getRequisitante());
        this.setFornecedor(solicitacao.getFornecedor());
        this.setTxFornecedor(solicitacao.getTxFornecedor());
    }

    public Integer getIdSolicitacaoMaterial() {
        return idSolicitacaoMaterial;
    }

    public void setIdSolicitacaoMaterial(Integer idSolicitacaoMaterial) {
        // The old value is captured before assignment so the event carries both;
        // PropertyChangeSupport sends nothing when old and new are equal and non-null, so
        // re-setting the same id is silent.
        Object oldValue = this.idSolicitacaoMaterial;
        this.idSolicitacaoMaterial = idSolicitacaoMaterial;
        changeSupport.firePropertyChange("idSolicitacaoMaterial", oldValue, idSolicitacaoMaterial);
    }

    public SolicitacaoMaterial getSolicitacaoMaterial() {
        return solicitacaoMaterial;
    }

    public void setSolicitacaoMaterial(SolicitacaoMaterial solicitacaoMaterial) {
        Object oldValue = this.solicitacaoMaterial;
        this.solicitacaoMaterial = solicitacaoMaterial;
        changeSupport.firePropertyChange("solicitacaoMaterial", oldValue, solicitacaoMaterial);
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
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

    public LocalDate getDtAnalise() {
        return dtAnalise;
    }

    public void setDtAnalise(LocalDate dtAnalise) {
        Object oldValue = this.dtAnalise;
        this.dtAnalise = dtAnalise;
        changeSupport.firePropertyChange("dtAnalise", oldValue, dtAnalise);
    }

    public LocalTime getHrAnalise() {
        return hrAnalise;
    }

    public void setHrAnalise(LocalTime hrAnalise) {
        Object oldValue = this.hrAnalise;
        this.hrAnalise = hrAnalise;
        changeSupport.firePropertyChange("hrAnalise", oldValue, hrAnalise);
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

    public Usuario getUsuarioResponsavel() {
        return usuarioResponsavel;
    }

    public void setUsuarioResponsavel(Usuario usuarioResponsavel) {
        Object oldValue = this.usuarioResponsavel;
        this.usuarioResponsavel = usuarioResponsavel;
        changeSupport.firePropertyChange("usuarioResponsavel", oldValue, usuarioResponsavel);
    }

    public List<ItemAnaliseSolicitacaoMaterial> getItens() {
        return this.itens;
    }

    /**
     * Events fire only when the list reference is replaced with one that is not equal to the old
     * list; because List equality compares contents, a new list with the same items as the old one
     * is also silent, and so are additions made through add.
     */
    public void setItens(List<ItemAnaliseSolicitacaoMaterial> itens) {
        Object oldValue = this.itens;
        this.itens = itens;
        changeSupport.firePropertyChange("itens", oldValue, itens);
    }

    /**
     * The first call creates the list through setItens, which fires one "itens" event (null to
     * empty list); later calls change the list in place and fire nothing.
     */
    public void add(ItemAnaliseSolicitacaoMaterial item) {
        if (this.getItens() == null) {
            this.setItens(new ArrayList<ItemAnaliseSolicitacaoMaterial>());
        }
        this.getItens().add(item);
        // Back-link set after insertion so the item can reach its owning analysis.
        item.setAnalise(this);
    }

    /**
     * Only drops the item from the list; the item keeps its back-link to this analysis.
     */
    public void remove(ItemAnaliseSolicitacaoMaterial item) {
        this.getItens().remove(item);
    }

    /**
     * True only for a non-null list with at least one item; a null list counts as empty.
     */
    public boolean hasItens() {
        return CollectionUtils.isNotEmpty(this.getItens());
    }

    @Override
    public List<Arquivo> getArquivos() {
        return this.arquivos;
    }

    public void setArquivos(List<Arquivo> arquivos) {
        Object oldValue = this.arquivos;
        this.arquivos = arquivos;
        changeSupport.firePropertyChange("arquivos", oldValue, arquivos);
    }

    /**
     * Same lazy creation as for items, but files get no back-link.
     */
    public void add(Arquivo arquivo) {
        if (this.getArquivos() == null) {
            this.setArquivos(new ArrayList<Arquivo>());
        }
        this.getArquivos().add(arquivo);
    }

    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    /**
     * Unlike most setters, this one and the alteration-user, purchase and replenishment setters
     * fire no event, so listeners never see these changes.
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
        Object oldValue = this.nrOrdemManutencao;
        this.nrOrdemManutencao = nrOrdemManutencao;
        changeSupport.firePropertyChange("nrOrdemManutencao", oldValue, nrOrdemManutencao);
    }

    public Usuario getRequisitante() {
        return requisitante;
    }

    public void setRequisitante(Usuario requisitante) {
        Object oldValue = this.requisitante;
        this.requisitante = requisitante;
        changeSupport.firePropertyChange("requisitante", oldValue, requisitante);
    }

    public String getNmRequisitante() {
        return nmRequisitante;
    }

    public void setNmRequisitante(String nmRequisitante) {
        Object oldValue = this.nmRequisitante;
        this.nmRequisitante = nmRequisitante;
        changeSupport.firePropertyChange("nmRequisitante", oldValue, nmRequisitante);
    }

    public LocalDate getDtSolicitacao() {
        return dtSolicitacao;
    }

    public void setDtSolicitacao(LocalDate dtSolicitacao) {
        Object oldValue = this.dtSolicitacao;
        this.dtSolicitacao = dtSolicitacao;
        changeSupport.firePropertyChange("dtSolicitacao", oldValue, dtSolicitacao);
    }

    public LocalTime getHrSolicitacao() {
        return hrSolicitacao;
    }

    public void setHrSolicitacao(LocalTime hrSolicitacao) {
        Object oldValue = this.hrSolicitacao;
        this.hrSolicitacao = hrSolicitacao;
        changeSupport.firePropertyChange("hrSolicitacao", oldValue, hrSolicitacao);
    }

    public String getNmUsuarioResponsavel() {
        return nmUsuarioResponsavel;
    }

    public void setNmUsuarioResponsavel(String nmUsuarioResponsavel) {
        Object oldValue = this.nmUsuarioResponsavel;
        this.nmUsuarioResponsavel = nmUsuarioResponsavel;
        changeSupport.firePropertyChange("nmUsuarioResponsavel", oldValue, nmUsuarioResponsavel);
    }

    public RequisicaoCompraMaterial getRequisicaoCompra() {
        return requisicaoCompra;
    }

    public void setRequisicaoCompra(RequisicaoCompraMaterial requisicaoCompra) {
        this.requisicaoCompra = requisicaoCompra;
    }

    public RequisicaoCompraMaterial getRequisicaoReposicao() {
        return requisicaoReposicao;
    }

    public void setRequisicaoReposicao(RequisicaoCompraMaterial requisicaoReposicao) {
        this.requisicaoReposicao = requisicaoReposicao;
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

    /**
     * Example: id 5 gives 31 * 1 + 5 = 36; a null id gives 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime
                * result
                + ((getIdSolicitacaoMaterial() == null) ? 0
                : getIdSolicitacaoMaterial().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        // instanceof also accepts subclasses, and it returns false for null, which the check
        // before it already covers.
        if (!(o instanceof AnaliseSolicitacaoMaterial))
            return false;
        AnaliseSolicitacaoMaterial castedObj = (AnaliseSolicitacaoMaterial) o;
        // Both ids must be present; if either is null the objects are unequal unless they are the
        // same instance. Equal objects share an id and therefore a hash, as hashCode requires.
        if (this.getIdSolicitacaoMaterial() != null
                && castedObj.getIdSolicitacaoMaterial() != null) {
            return this.getIdSolicitacaoMaterial().equals(
                    castedObj.getIdSolicitacaoMaterial());
        } else {
            return false;
        }
    }
}
