/*
 * Holds the criteria for the stock movement report: company, date range, several code lists kept
 * as single strings, a regularization flag, a lot, a lot filter, a conversion unit and the report
 * type. Each setter saves the old value, stores the new one and fires a property change named
 * after the property through a shared PropertyChangeSupport, so listeners added with
 * addPropertyChangeListener hear about every change made through setters. By the rules of
 * PropertyChangeSupport, no event fires when the old and new values are equal and not null.
 */
package com.renlera.estoque.report.domain;

import com.renlera.enums.SimNao;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.LoteFilter;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

public class MovimentoEstoqueReportFilter implements Serializable {
    
    private Empresa empresa;
    
    private LocalDate dtInicial;
    
    private LocalDate dtFinal;
    
    /**
     * Group codes are kept as one String, not a collection; the code shown does not parse them.
     */
    private String cdsGruposProdutos;
    
    private String cdsProdutos;
    
    private String cdsOperacoesEstoques;
    
    private String cdsLocalizacoesEstoques;
    
    private String idsProgramacoes;
    
    /**
     * Three-state in practice: null as well as the SimNao values can be stored here.
     */
    private SimNao dmOperacaoRegularizacao;
    
    private Lote lote;
    
    /**
     * Starts as a new LoteFilter from the constructor rather than null.
     */
    private LoteFilter loteFilter;
    
    private UnidadeMedida unidadeMedidaConversao;
    
    private TipoMovimentoEstoqueReport dmTipoRelatorio;

    /**
     * Creating the LoteFilter here means getLoteFilter returns an object until setLoteFilter
     * replaces it, which may be with null.
     */
    public MovimentoEstoqueReportFilter() {
        loteFilter = new LoteFilter();
    }

    /**
     * Field initializers run before the constructor body, so changeSupport already exists when the
     * constructor runs even though it is declared after it.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    
    /**
     * Listeners are registered for all properties, with no filter by name.
     */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }
    
    public Empresa getEmpresa() {
        return empresa;
    }

    /**
     * Reads the old value before assigning, so the event carries both values. For example, the
     * first setEmpresa on a new filter fires "empresa" with old value null.
     */
    public void setEmpresa(Empresa empresa) {
        Object oldValue = this.empresa;
        this.empresa = empresa;
        changeSupport.firePropertyChange("empresa", oldValue, empresa);
    }

    public LocalDate getDtInicial() {
        return dtInicial;
    }

    /**
     * The event name "dtInicial" must match the property name that listeners or bindings watch; a
     * typo would leave them silent.
     */
    public void setDtInicial(LocalDate dtInicial) {
        Object oldValue = this.dtInicial;
        this.dtInicial = dtInicial;
        changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
    }

    public LocalDate getDtFinal() {
        return dtFinal;
    }

    /**
     * No check against dtInicial, so a final date before the initial one is stored and announced
     * as is.
     */
    public void setDtFinal(LocalDate dtFinal) {
        Object oldValue = this.dtFinal;
        this.dtFinal = dtFinal;
        changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
    }

    public String getCdsGruposProdutos() {
        return cdsGruposProdutos;
    }

    public void setCdsGruposProdutos(String cdsGruposProdutos) {
        Object oldValue = this.cdsGruposProdutos;
        this.cdsGruposProdutos = cdsGruposProdutos;
        changeSupport.firePropertyChange("cdsGruposProdutos", oldValue, cdsGruposProdutos);
    }

    public String getCdsProdutos() {
        return cdsProdutos;
    }

    public void setCdsProdutos(String cdsProdutos) {
        Object oldValue = this.cdsProdutos;
        this.cdsProdutos = cdsProdutos;
        changeSupport.firePropertyChange("cdsProdutos", oldValue, cdsProdutos);
    }

    public String getCdsOperacoesEstoques() {
        return cdsOperacoesEstoques;
    }

    public void setCdsOperacoesEstoques(String cdsOperacoesEstoques) {
        Object oldValue = this.cdsOperacoesEstoques;
        this.cdsOperacoesEstoques = cdsOperacoesEstoques;
        changeSupport.firePropertyChange("cdsOperacoesEstoques", oldValue, cdsOperacoesEstoques);
    }

    public String getCdsLocalizacoesEstoques() {
        return cdsLocalizacoesEstoques;
    }

    public void setCdsLocalizacoesEstoques(String cdsLocalizacoesEstoques) {
        Object oldValue = this.cdsLocalizacoesEstoques;
        this.cdsLocalizacoesEstoques = cdsLocalizacoesEstoques;
        changeSupport.firePropertyChange("cdsLocalizacoesEstoques", oldValue, cdsLocalizacoesEstoques);
    }

    public String getIdsProgramacoes() {
        return idsProgramacoes;
    }

    public void setIdsProgramacoes(String idsProgramacoes) {
        Object oldValue = this.idsProgramacoes;
        this.idsProgramacoes = idsProgramacoes;
        changeSupport.firePropertyChange("idsProgramacoes", oldValue, idsProgramacoes);
    }

    public SimNao getDmOperacaoRegularizacao() {
        return dmOperacaoRegularizacao;
    }

    public void setDmOperacaoRegularizacao(SimNao dmOperacaoRegularizacao) {
        Object oldValue = this.dmOperacaoRegularizacao;
        this.dmOperacaoRegularizacao = dmOperacaoRegularizacao;
        changeSupport.firePropertyChange("dmOperacaoRegularizacao", oldValue, dmOperacaoRegularizacao);
    }

    public Lote getLote() {
        return lote;
    }

    public void setLote(Lote lote) {
        Object oldValue = this.lote;
        this.lote = lote;
        changeSupport.firePropertyChange("lote", oldValue, lote);
    }

    public LoteFilter getLoteFilter() {
        return loteFilter;
    }

    /**
     * Stores the given instance itself, and the event tells listeners that the whole nested filter
     * object changed.
     */
    public void setLoteFilter(LoteFilter loteFilter) {
        Object oldValue = this.loteFilter;
        this.loteFilter = loteFilter;
        changeSupport.firePropertyChange("loteFilter", oldValue, loteFilter);
    }

    public UnidadeMedida getUnidadeMedidaConversao() {
        return unidadeMedidaConversao;
    }

    /**
     * Fires "unidadeMedidaConversao"; null is allowed and is reported like any other value.
     */
    public void setUnidadeMedidaConversao(UnidadeMedida unidadeMedidaConversao) {
        Object oldValue = this.unidadeMedidaConversao;
        this.unidadeMedidaConversao = unidadeMedidaConversao;
        changeSupport.firePropertyChange("unidadeMedidaConversao", oldValue, unidadeMedidaConversao);
    }

    public TipoMovimentoEstoqueReport getDmTipoRelatorio() {
        return dmTipoRelatorio;
    }

    /**
     * Changing the report type fires "dmTipoRelatorio" so listeners can react to the new type.
     */
    public void setDmTipoRelatorio(TipoMovimentoEstoqueReport dmTipoRelatorio) {
        Object oldValue = this.dmTipoRelatorio;
        this.dmTipoRelatorio = dmTipoRelatorio;
        changeSupport.firePropertyChange("dmTipoRelatorio", oldValue, dmTipoRelatorio);
    }
}
