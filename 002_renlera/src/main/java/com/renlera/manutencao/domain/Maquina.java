/*
 * Holds one machine record: registration data, dimensions and weight with their units, location,
 * supplier, dates, status, group and four child lists (components, checkpoints, status history,
 * files). Most setters report changes through one shared PropertyChangeSupport, so registered
 * listeners see each bound property change. The audit fields and the periodicity set are not
 * bound. The add helpers create their list on first use, going through the bound setter, and link
 * the child back to this machine. Equality and hashing use only idMaquina, ordering uses
 * nmMaquina, and situacaoChanged compares the current status with the newest history entry.
 */
package com.renlera.manutencao.domain;

import com.renlera.components.Selecionavel;
import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.Periodicidade;
import com.renlera.enums.SemanaDoMes;
import com.renlera.enums.SimNao;
import com.renlera.enums.SituacaoMaquina;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.geral.domain.Arquivo;
import com.renlera.geral.domain.ArquivoRepository;
import com.renlera.geral.domain.ClienteFornecedor;
import com.renlera.geral.domain.LocalizacaoEmpresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;

/**
 * Implements the selection contract through the selected flag, the file-holder contract through
 * getArquivos, and natural ordering by name, while equals compares ids.
 */
public class Maquina implements Serializable, Selecionavel, Comparable<Maquina>, ArquivoRepository {
    
    private Integer idMaquina;
    
    @LookupFilter(maxLenght = 10)
    private Integer cdMaquina;
    
    @LookupProperty(maxLenght = 100)
    private String nmMaquina;
    
    private String marca;
    private String modelo;
    private String numeroSerie;
    private String caracteristicas;
    
    private Double comprimento;
    private Double largura;
    private Double altura;
    private UnidadeMedida unidadeMedidaDimensoes;
    
    private Double peso;
    private UnidadeMedida unidadeMedidaPeso;
    
    private LocalizacaoEmpresa localizacao;
    private ClienteFornecedor fornecedor;
    
    private LocalDate dtFabricacao;
    private LocalDate dtAquisicao;
    
    private UnidadeMedida unidadeMedidaLeitura;
    
    private Integer precisaoDecimal;
    private Double incrementoDecimal;
    
    private SituacaoMaquina dmSituacao;
    private SemanaDoMes dmSemanaDoMes;
    private LocalDate dtUltimaVerificacaoSituacao;
    
    private GrupoMaquina grupoMaquina;
    
    private SimNao dmApontamentoMaquinaAutomatico;
    
    private List<ComponenteMaquina> componentes;
    
    private List<PontoVerificacaoMaquina> pontosVerificacao;
    
    private List<HistoricoSituacaoMaquina> historicoSituacao;
    
    private List<Arquivo> arquivos;
    
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
    
    /**
     * Backs the Selecionavel contract; setSelected fires a "selected" event with boxed Boolean
     * values.
     */
    private boolean selected;
    
    /**
     * Not bound: neither the setter nor the add, clear and remove helpers fire an event. When a
     * helper creates the set, it is a HashSet, so repeated values collapse into one entry.
     */
    private Set<Periodicidade> periodicidades;
    
    //Auxiliares de pesquisa
    private LocalDate dtUltimaVerificacaoSituacaoInicial;
    private LocalDate dtUltimaVerificacaoSituacaoFinal;
    
    /**
     * Uses this machine as the event source for every bound setter; PropertyChangeSupport skips
     * the event when the old and new values are equal and not null.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    
    /**
     * The listener then receives an event from every setter that calls firePropertyChange,
     * including the list setters called lazily by the add helpers.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }
    
    public Integer getIdMaquina() {
        return idMaquina;
    }

    public void setIdMaquina(Integer idMaquina) {
        this.idMaquina = idMaquina;
    }

    public Integer getCdMaquina() {
        return cdMaquina;
    }

    public void setCdMaquina(Integer cdMaquina) {
        // The old value is read before the assignment so the event carries both values; reading it
        // afterwards would report the new value twice, and the event would be suppressed whenever
        // the value is not null.
        Object oldValue = this.cdMaquina;
        this.cdMaquina = cdMaquina;
        changeSupport.firePropertyChange("cdMaquina", oldValue, cdMaquina);
    }

    public String getNmMaquina() {
        return nmMaquina;
    }

    public void setNmMaquina(String nmMaquina) {
        Object oldValue = this.nmMaquina;
        this.nmMaquina = nmMaquina;
        changeSupport.firePropertyChange("nmMaquina", oldValue, nmMaquina);
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        Object oldValue = this.marca;
        this.marca = marca;
        changeSupport.firePropertyChange("marca", oldValue, marca);
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        Object oldValue = this.modelo;
        this.modelo = modelo;
        changeSupport.firePropertyChange("modelo", oldValue, modelo);
    }
    
    public String getNumeroSerie() {
        return numeroSerie;
    }

    public void setNumeroSerie(String numeroSerie) {
        Object oldValue = this.numeroSerie;
        this.numeroSerie = numeroSerie;
        changeSupport.firePropertyChange("numeroSerie", oldValue, numeroSerie);
    }

    public String getCaracteristicas() {
        return caracteristicas;
    }

    public void setCaracteristicas(String caracteristicas) {
        Object oldValue = this.caracteristicas;
        this.caracteristicas = caracteristicas;
        changeSupport.firePropertyChange("caracteristicas", oldValue, caracteristicas);
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        Object oldValue = this.comprimento;
        this.comprimento = comprimento;
        changeSupport.firePropertyChange("comprimento", oldValue, comprimento);
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        Object oldValue = this.largura;
        this.largura = largura;
        changeSupport.firePropertyChange("largura", oldValue, largura);
    }

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        Object oldValue = this.altura;
        this.altura = altura;
        changeSupport.firePropertyChange("altura", oldValue, altura);
    }

    public UnidadeMedida getUnidadeMedidaDimensoes() {
        return unidadeMedidaDimensoes;
    }

    public void setUnidadeMedidaDimensoes(UnidadeMedida unidadeMedidaDimensoes) {
        Object oldValue = this.unidadeMedidaDimensoes;
        this.unidadeMedidaDimensoes = unidadeMedidaDimensoes;
        changeSupport.firePropertyChange("unidadeMedidaDimensoes", oldValue, unidadeMedidaDimensoes);
    }

    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
        Object oldValue = this.peso;
        this.peso = peso;
        changeSupport.firePropertyChange("peso", oldValue, peso);
    }

    public UnidadeMedida getUnidadeMedidaPeso() {
        return unidadeMedidaPeso;
    }

    public void setUnidadeMedidaPeso(UnidadeMedida unidadeMedidaPeso) {
        Object oldValue = this.unidadeMedidaPeso;
        this.unidadeMedidaPeso = unidadeMedidaPeso;
        changeSupport.firePropertyChange("unidadeMedidaPeso", oldValue, unidadeMedidaPeso);
    }

    public LocalizacaoEmpresa getLocalizacao() {
        return localizacao;
    }

    public void setLocalizacao(LocalizacaoEmpresa localizacao) {
        Object oldValue = this.localizacao;
        this.localizacao = localizacao;
        changeSupport.firePropertyChange("localizacao", oldValue, localizacao);
    }

    public ClienteFornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(ClienteFornecedor fornecedor) {
        Object oldValue = this.fornecedor;
        this.fornecedor = fornecedor;
        changeSupport.firePropertyChange("fornecedor", oldValue, fornecedor);
    }

    public LocalDate getDtFabricacao() {
        return dtFabricacao;
    }

    public void setDtFabricacao(LocalDate dtFabricacao) {
        Object oldValue = this.dtFabricacao;
        this.dtFabricacao = dtFabricacao;
        changeSupport.firePropertyChange("dtFabricacao", oldValue, dtFabricacao);
    }

    public LocalDate getDtAquisicao() {
        return dtAquisicao;
    }

    public void setDtAquisicao(LocalDate dtAquisicao) {
        Object oldValue = this.dtAquisicao;
        this.dtAquisicao = dtAquisicao;
        changeSupport.firePropertyChange("dtAquisicao", oldValue, dtAquisicao);
    }

    public UnidadeMedida getUnidadeMedidaLeitura() {
        return unidadeMedidaLeitura;
    }

    public void setUnidadeMedidaLeitura(UnidadeMedida unidadeMedidaLeitura) {
        Object oldValue = this.unidadeMedidaLeitura;
        this.unidadeMedidaLeitura = unidadeMedidaLeitura;
        changeSupport.firePropertyChange("unidadeMedidaLeitura", oldValue, unidadeMedidaLeitura);
    }
    
    public Integer getPrecisaoDecimal() {
        return precisaoDecimal;
    }

    public void setPrecisaoDecimal(Integer precisaoDecimal) {
        Object oldValue = this.precisaoDecimal;
        this.precisaoDecimal = precisaoDecimal;
        changeSupport.firePropertyChange("precisaoDecimal", oldValue, precisaoDecimal);
    }

    public Double getIncrementoDecimal() {
        return incrementoDecimal;
    }

    public void setIncrementoDecimal(Double incrementoDecimal) {
        Object oldValue = this.incrementoDecimal;
        this.incrementoDecimal = incrementoDecimal;
        changeSupport.firePropertyChange("incrementoDecimal", oldValue, incrementoDecimal);
    }

    public SituacaoMaquina getDmSituacao() {
        return dmSituacao;
    }

    public void setDmSituacao(SituacaoMaquina dmSituacao) {
        Object oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }

    public SemanaDoMes getDmSemanaDoMes() {
        return dmSemanaDoMes;
    }

    public void setDmSemanaDoMes(SemanaDoMes dmSemanaDoMes) {
        Object oldValue = this.dmSemanaDoMes;
        this.dmSemanaDoMes = dmSemanaDoMes;
        changeSupport.firePropertyChange("dmSemanaDoMes", oldValue, dmSemanaDoMes);
    }

    public LocalDate getDtUltimaVerificacaoSituacao() {
        return dtUltimaVerificacaoSituacao;
    }

    public void setDtUltimaVerificacaoSituacao(LocalDate dtUltimaVerificacaoSituacao) {
        Object oldValue = this.dtUltimaVerificacaoSituacao;
        this.dtUltimaVerificacaoSituacao = dtUltimaVerificacaoSituacao;
        changeSupport.firePropertyChange("dtUltimaVerificacaoSituacao", oldValue, dtUltimaVerificacaoSituacao);
    }

    public GrupoMaquina getGrupoMaquina() {
        return grupoMaquina;
    }

    public void setGrupoMaquina(GrupoMaquina grupoMaquina) {
        Object oldValue = this.grupoMaquina;
        this.grupoMaquina = grupoMaquina;
        changeSupport.firePropertyChange("grupoMaquina", oldValue, grupoMaquina);
    }

    public SimNao getDmApontamentoMaquinaAutomatico() {
        return dmApontamentoMaquinaAutomatico;
    }

    public void setDmApontamentoMaquinaAutomatico(SimNao dmApontamentoMaquinaAutomatico) {
        Object oldValue = this.dmApontamentoMaquinaAutomatico;
        this.dmApontamentoMaquinaAutomatico = dmApontamentoMaquinaAutomatico;
        changeSupport.firePropertyChange("dmApontamentoMaquinaAutomatico", oldValue, dmApontamentoMaquinaAutomatico);
    }
    
    /**
     * True only for SimNao.SIM; a null flag or any other value gives false.
     */
    public boolean isApontamentoMaquinaAutomatico() {
        return SimNao.SIM == getDmApontamentoMaquinaAutomatico();
    }

    public List<ComponenteMaquina> getComponentes() {
        return componentes;
    }

    public void setComponentes(List<ComponenteMaquina> componentes) {
        Object oldValue = this.componentes;
        this.componentes = componentes;
        changeSupport.firePropertyChange("componentes", oldValue, componentes);
    }
    
    /**
     * A null component is ignored. On the first call the list is created through setComponentes,
     * which fires a "componentes" event from null to the empty list. The later add to the list
     * fires nothing. The back-reference is set so the child points to this machine.
     */
    public void addComponente(ComponenteMaquina componente) {
        if (componente == null) {
            return;
        }
        
        if (getComponentes() == null) {
            setComponentes(new ArrayList<ComponenteMaquina>());
        }
        
        getComponentes().add(componente);
        componente.setMaquina(this);
    }
    
    /**
     * False for both a null list and an empty list.
     */
    public boolean hasComponentes() {
        return CollectionUtils.isNotEmpty(getComponentes());
    }
    
    /**
     * Requires the list to exist: when no list was ever set or created, getComponentes() is null
     * and this throws NullPointerException. The component's back-reference to this machine is left
     * in place.
     */
    public void remove(ComponenteMaquina componente) {
        getComponentes().remove(componente);
    }

    public List<PontoVerificacaoMaquina> getPontosVerificacao() {
        return pontosVerificacao;
    }

    public void setPontosVerificacao(List<PontoVerificacaoMaquina> pontosVerificacao) {
        Object oldValue = this.pontosVerificacao;
        this.pontosVerificacao = pontosVerificacao;
        changeSupport.firePropertyChange("pontosVerificacao", oldValue, pontosVerificacao);
    }
    
    /**
     * Same pattern as addComponente: null is ignored, the list is created through the bound setter
     * on first use, and the checkpoint is linked back to this machine.
     */
    public void addPontoVerificacao(PontoVerificacaoMaquina ponto) {
        if (ponto == null) {
            return;
        }
        
        if (getPontosVerificacao() == null) {
            setPontosVerificacao(new ArrayList<PontoVerificacaoMaquina>());
        }
        
        getPontosVerificacao().add(ponto);
        ponto.setMaquina(this);
    }
    
    /**
     * False for both a null list and an empty list.
     */
    public boolean hasPontosVerificacao() {
        return CollectionUtils.isNotEmpty(getPontosVerificacao());
    }
    
    /**
     * Like remove(ComponenteMaquina), this throws NullPointerException if the checkpoint list was
     * never created, and it leaves the checkpoint's back-reference unchanged.
     */
    public void remove(PontoVerificacaoMaquina ponto) {
        getPontosVerificacao().remove(ponto);
    }

    public List<HistoricoSituacaoMaquina> getHistoricoSituacao() {
        return historicoSituacao;
    }

    public void setHistoricoSituacao(List<HistoricoSituacaoMaquina> historicoSituacao) {
        Object oldValue = this.historicoSituacao;
        this.historicoSituacao = historicoSituacao;
        changeSupport.firePropertyChange("historicoSituacao", oldValue, historicoSituacao);
    }
    
    /**
     * Has no null guard, unlike the other add helpers: a null entry throws NullPointerException at
     * setMaquina, after the list may already have been created. The back-reference is set before
     * the entry is appended.
     */
    public void addHistorico(HistoricoSituacaoMaquina historico) {
        if (getHistoricoSituacao() == null) {
            setHistoricoSituacao(new ArrayList<HistoricoSituacaoMaquina>());
        }
        
        historico.setMaquina(this);
        getHistoricoSituacao().add(historico);
    }
    
    /**
     * Returns the newest entry, taken as the last element of the list. A null list throws
     * NullPointerException and an empty list calls get(-1), which throws
     * IndexOutOfBoundsException; both are caught and give null.
     */
    private HistoricoSituacaoMaquina getLastHistorico() {
        try {
            return getHistoricoSituacao().get(getHistoricoSituacao().size() - 1);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Satisfies ArquivoRepository. The list is returned as stored and may be null.
     */
    @Override
    public List<Arquivo> getArquivos() {
        return arquivos;
    }

    /**
     * Bound like the other list setters. There is no add helper for files, so callers must supply
     * the list.
     */
    public void setArquivos(List<Arquivo> arquivos) {
        Object oldValue = this.arquivos;
        this.arquivos = arquivos;
        changeSupport.firePropertyChange("arquivos", oldValue, arquivos);
    }

    public Date getDtAlteracao() {
        return dtAlteracao;
    }

    /**
     * The audit fields are plain setters and fire no change event.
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

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        // The previous boolean is autoboxed into Object so both sides of the event are Boolean;
        // setting the same value twice fires nothing.
        Object oldValue = this.selected;
        this.selected = selected;
        changeSupport.firePropertyChange("selected", oldValue, Boolean.valueOf(selected));
    }
    
    public Set<Periodicidade> getPeriodicidades() {
        return periodicidades;
    }

    /**
     * Fires no event, unlike most setters in this class.
     */
    public void setPeriodicidades(Set<Periodicidade> periodicidades) {
        this.periodicidades = periodicidades;
    }
    
    /**
     * A null collection is a no-op. Elements already in the set are not added again; for example,
     * adding [A, A, B] to {A} leaves {A, B}.
     */
    public void addPeriodicidades(Collection<Periodicidade> periodicidades) {
        if (periodicidades == null) {
            return;
        }
        
        if (getPeriodicidades() == null) {
            setPeriodicidades(new HashSet<Periodicidade>());
        }
        
        getPeriodicidades().addAll(periodicidades);
    }

    /**
     * Has no null guard: a null argument is stored as an element of the set.
     */
    public void addPeriodicidade(Periodicidade periodicidade) {
        if (getPeriodicidades() == null) {
            setPeriodicidades(new HashSet<Periodicidade>());
        }
        getPeriodicidades().add(periodicidade);
    }
    
    /**
     * Copies the set into a list so that sorting leaves the set untouched, sorts by the natural
     * order of Periodicidade, and joins each toString with " + ". The separator is added only when
     * the builder is non-empty, so it never leads: {B, A} becomes "A + B", a single entry has no
     * separator, and a null or empty set gives "".
     */
    public String getPeriodicidadesAsString() {
        if (CollectionUtils.isEmpty(getPeriodicidades())) {
            return "";
        }
        
        StringBuilder result = new StringBuilder();
        List<Periodicidade> periodicidades = new ArrayList<Periodicidade>(getPeriodicidades());
        Collections.sort(periodicidades);
        
        for (Periodicidade periodicidade : periodicidades) {
            if (result.length() > 0) result.append(" + ");
            result.append(periodicidade.toString());
        }
        
        return result.toString();
    }
    
    /**
     * Leaves the set non-null and empty in both branches, so later add calls need no creation
     * step.
     */
    public void clearPeriodicidades() {
        if (getPeriodicidades() == null) {
            setPeriodicidades(new HashSet<Periodicidade>());
        } else {
            getPeriodicidades().clear();
        }
    }
    
    /**
     * With no set yet, there is nothing to remove, so the method only creates an empty set.
     * Otherwise removeAll drops each stored periodicity that is equal to an element of the given
     * list.
     */
    public void removePeriodicidades(List<Selecionavel> periodicidadesExcluir) {
        if (getPeriodicidades() == null) {
            setPeriodicidades(new HashSet<Periodicidade>());
        } else {
            getPeriodicidades().removeAll(periodicidadesExcluir);
        }
    }
    
    public LocalDate getDtUltimaVerificacaoSituacaoInicial() {
        return dtUltimaVerificacaoSituacaoInicial;
    }

    public void setDtUltimaVerificacaoSituacaoInicial(LocalDate dtUltimaVerificacaoSituacaoInicial) {
        Object oldValue = this.dtUltimaVerificacaoSituacaoInicial;
        this.dtUltimaVerificacaoSituacaoInicial = dtUltimaVerificacaoSituacaoInicial;
        changeSupport.firePropertyChange("dtUltimaVerificacaoSituacaoInicial", oldValue, dtUltimaVerificacaoSituacaoInicial);
    }

    public LocalDate getDtUltimaVerificacaoSituacaoFinal() {
        return dtUltimaVerificacaoSituacaoFinal;
    }

    public void setDtUltimaVerificacaoSituacaoFinal(LocalDate dtUltimaVerificacaoSituacaoFinal) {
        Object oldValue = this.dtUltimaVerificacaoSituacaoFinal;
        this.dtUltimaVerificacaoSituacaoFinal = dtUltimaVerificacaoSituacaoFinal;
        changeSupport.firePropertyChange("dtUltimaVerificacaoSituacaoFinal", oldValue, dtUltimaVerificacaoSituacaoFinal);
    }
    
    @Override
    public int hashCode() {
        // Uses only the id, so a machine without an id hashes to 31 and one with id 5 hashes to 31
        // * 1 + 5 = 36. This matches equals, which treats machines as equal only when their ids
        // match.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getIdMaquina() == null) ? 0 : getIdMaquina().hashCode());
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
        
        if (!(o instanceof Maquina)) {
            return false;
        }
        
        Maquina castedObj = (Maquina) o;
        
        if (getIdMaquina() != null && castedObj.getIdMaquina() != null) {
            return getIdMaquina().equals(castedObj.getIdMaquina());
        }
        
        return false;
    }
    
    @Override
    public String toString() {
        // Null fields are printed as "null"; code 12 with no name gives "12 - null".
        return getCdMaquina() + " - " + getNmMaquina();
    }
    
    /**
     * Reports whether the current status differs from the newest history entry. A null status
     * gives false, and a null or empty history gives true. Otherwise the two are compared with
     * equals; for example, a current status equal to the last entry's status gives false. The
     * non-empty check guarantees getLastHistorico returns an element here.
     */
    public boolean situacaoChanged() {
        if (getDmSituacao() == null) {
            return false;
        }
        
        if (CollectionUtils.isEmpty(getHistoricoSituacao())) {
            return true;
        }
        
        return !getDmSituacao().equals(getLastHistorico().getDmSituacao());
    }
    
    @Override
    public int compareTo(Maquina other) {
        return getNmMaquina().compareTo(other.getNmMaquina());
    }

}
