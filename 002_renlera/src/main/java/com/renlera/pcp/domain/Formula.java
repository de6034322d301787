/*
 * A serializable bean for a formula: a list of FormulaComponente entries plus dimensions, volume,
 * densities, cure times and temperatures. Almost every setter fires a PropertyChangeEvent through
 * one shared PropertyChangeSupport, so bound listeners see each edit; the audit fields and
 * produtosComponentes are the exceptions. The derived values are recomputed only on request.
 * refreshRelacoesBA sums component quantities for the products listed in relacoesA and relacoesB
 * and stores three B/A ratios, whose setters also rebuild the "1/x" display strings.
 * refreshDensidades sums component quantities against the volume, and refreshProdutosComponentes
 * and refreshSequencias rebuild the distinct product list and the 1-based component order. No
 * setter triggers these refreshes, and equality and hashing depend only on idFormula.
 */
package com.renlera.pcp.domain;

import com.renlera.components.Copiavel;
import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.SituacaoFormula;
import com.renlera.estoque.domain.Produto;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.util.Calculadora;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class Formula implements Serializable, Copiavel<Formula>{

    /**
     * Precision argument passed to every Calculadora call in refreshDensidades and to the
     * component quantity getters used there; the three stored densities are then passed through
     * arredondar again with 3.
     */
    private static final int ARREDONDAMENTO_DECIMAL_CALCULO_DENSIDADE = 6;
    /**
     * Precision argument passed to every Calculadora call in refreshRelacoesBA, including the
     * three divisions whose results become the stored ratios.
     */
    private static final int ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO = 6;

    @LookupFilter(maxLenght = 10)
	private Integer idFormula;

    @LookupProperty(maxLenght = 200)
	private String nmFormula;

	private UnidadeMedida unidadeBase;

	private SituacaoFormula dmSituacao;

	/**
	 * Written by refreshRelacoesBA from the plain base quantities; its setter also rewrites
	 * relacaoBATeoricaString in the same call.
	 */
	private Double relacaoBATeorica;

    /**
     * Written by refreshRelacoesBA from the B sum of peMenos values over the A sum of peMais
     * values; its setter also rewrites relacaoBAMinimaString.
     */
    private Double relacaoBAMinima;

    /**
     * Written by refreshRelacoesBA from the B sum of peMais values over the A sum of peMenos
     * values; its setter also rewrites relacaoBAMaximaString.
     */
    private Double relacaoBAMaxima;

    private String observacoes;

    /**
     * Stays null until add or setComponentes supplies a list; remove, getComponente and the loop
     * in refreshRelacoesBA do not guard against null, while the other refresh methods return early
     * on null or empty.
     */
    private List<FormulaComponente> componentes;

    /**
     * Membership lists that decide which components count as side A or side B in
     * refreshRelacoesBA, matched through List.contains and therefore through Produto.equals.
     */
    private List<Produto> relacoesA;
    private List<Produto> relacoesB;

    private Produto produto;

    private Integer tempoMistura;
    private Double quantidadeA;
    private Double quantidadeB;

    private Double comprimento;
    private Double largura;
    private Double altura;
    private UnidadeMedida unidadeMedidaDimensoes;

    /**
     * Divisor in refreshDensidades; a null or non-positive volume makes that method store zeros
     * instead of dividing.
     */
    private Double volume;
    private UnidadeMedida unidadeMedidaVolume;

    private UnidadeMedida unidadeMedidaPesoDensidade;
    /**
     * These three are written by refreshDensidades; the Real and ProdutoFinal pairs below are only
     * set directly or copied by aplicarCopia.
     */
    private Double densidadeMinima;
    private Double densidadeMedia;
    private Double densidadeMaxima;
    
    private Double densidadeRealMinima;
    private Double densidadeRealMaxima;
    
    private Double densidadeProdutoFinalMinima;
    private Double densidadeProdutoFinalMaxima;
    
    private Integer tempoCuraProcessoMinutos;
    private Integer tempoCuraEstoqueMinutos;

    private Double temperaturaComponentesMinima;
    private Double temperaturaComponentesMaxima;
    
    /**
     * Audit fields; their setters are the only plain ones that fire no property change event.
     */
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;

    private String nmProduto;
    /**
     * Display strings derived by the three relation setters, holding "-" when the ratio is null;
     * setting one of these directly leaves the matching Double untouched.
     */
    private String relacaoBATeoricaString;
    private String relacaoBAMinimaString;
    private String relacaoBAMaximaString;

    /**
     * Derived list rebuilt in place by refreshProdutosComponentes; it is created by the
     * constructor, and its setter fires no event.
     */
    private List<Produto> produtosComponentes;

    /**
     * Event source is this bean; PropertyChangeSupport sends nothing when the old and new values
     * are equal and non-null, so setting the same value twice notifies no one. Being Serializable,
     * it writes out only those listeners that are themselves Serializable.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);;
    /**
     * Registered listeners also receive the events fired indirectly by add, addRelacaoA,
     * addRelacaoB, the refresh methods and aplicarCopia.
     */
    public void addPropertyChangeListener(PropertyChangeListener l){changeSupport.addPropertyChangeListener(l);}
    public void removePropertyChangeListener(PropertyChangeListener l){changeSupport.removePropertyChangeListener(l);}
	
	/** Construtores **/
	public Formula() {
        // Only this list is created up front; componentes and both relation lists stay null until
        // first added or set, which the lazy checks in add, addRelacaoA and addRelacaoB expect.
        this.produtosComponentes = new ArrayList<>();
	}

	/** Getters e Setters **/
	public Integer getIdFormula() {
		return idFormula;
	}
	public void setIdFormula(Integer idFormula) {
        // Each bound setter captures the old value before overwriting it, so the fired event
        // carries both values; reading it afterwards would report old equal to new and suppress
        // the event.
        Object oldValue = this.idFormula;
		this.idFormula = idFormula;
		changeSupport.firePropertyChange("idFormula", oldValue, idFormula);
	}
	public String getNmFormula() {
		return nmFormula;
	}
	public void setNmFormula(String nmFormula) {
        Object oldValue = this.nmFormula;
		this.nmFormula = nmFormula;
		changeSupport.firePropertyChange("nmFormula", oldValue, nmFormula);
	}	
    public UnidadeMedida getUnidadeBase() {
		return unidadeBase;
	}
	public void setUnidadeBase(UnidadeMedida unidadeBase) {
        Object oldValue = this.unidadeBase;
		this.unidadeBase = unidadeBase;
		changeSupport.firePropertyChange("unidadeBase", oldValue, unidadeBase);
	}
	public SituacaoFormula getDmSituacao() {
		return dmSituacao;
	}
	public void setDmSituacao(SituacaoFormula dmSituacao) {
        Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}
    public String getObservacoes() {
        return observacoes;
    }
    public void setObservacoes(String observacoes) {
        Object oldValue = this.observacoes;
        this.observacoes = observacoes;
        changeSupport.firePropertyChange("observacoes", oldValue, observacoes);
    }
    public List<FormulaComponente> getComponentes() {
        return componentes;
    }
    public void setComponentes(List<FormulaComponente> componentes) {
        Object oldValue = this.componentes;
        this.componentes = componentes;
        changeSupport.firePropertyChange("componentes", oldValue, componentes);
    }
    /**
     * Appends the component and points its formula back at this one. When no list exists, a new
     * ArrayList is installed through setComponentes, so listeners get a "componentes" event from
     * null to the new list; the append itself fires nothing. Sequence numbers are not touched
     * here.
     */
    public void add(FormulaComponente componente) {
        if (this.getComponentes() == null) {
            this.setComponentes(new ArrayList<>());
        }
        this.getComponentes().add(componente);
        componente.setFormula(this);
    }
    /**
     * Throws NullPointerException when no list exists yet; otherwise removes the first element
     * equal to the argument and leaves that element's formula reference and the remaining sequence
     * numbers as they were.
     */
    public void remove(FormulaComponente componente) {
        this.getComponentes().remove(componente);
    }
    public List<Produto> getRelacoesA() {
        return relacoesA;
    }
    public void setRelacoesA(List<Produto> relacoesA) {
        Object oldValue = this.relacoesA;
        this.relacoesA = relacoesA;
        changeSupport.firePropertyChange("relacoesA", oldValue, relacoesA);
    }
    /**
     * Lazily creates the list like add does, and does not check for duplicates, so adding one
     * product twice stores it twice; refreshRelacoesBA only tests membership, so the duplicate
     * changes no sum.
     */
    public void addRelacaoA(Produto produto) {
        if (getRelacoesA() == null) {
            setRelacoesA(new ArrayList<>());
        }
        getRelacoesA().add(produto);
    }
    public List<Produto> getRelacoesB() {
        return relacoesB;
    }
    public void setRelacoesB(List<Produto> relacoesB) {
        Object oldValue = this.relacoesB;
        this.relacoesB = relacoesB;
        changeSupport.firePropertyChange("relacoesB", oldValue, relacoesB);
    }
    public void addRelacaoB(Produto produto) {
        if (getRelacoesB() == null) {
            setRelacoesB(new ArrayList<>());
        }
        getRelacoesB().add(produto);
    }
    public Double getRelacaoBATeorica() {
        return relacaoBATeorica;
    }
    /**
     * Fires the Double event first, then the string setter fires its own event. On null, the local
     * throw jumps to the "-" branch. String.format uses the default locale, so 0.5 becomes
     * "1/0.50" where the decimal separator is a dot and "1/0,50" where it is a comma.
     */
    public void setRelacaoBATeorica(Double relacaoBATeorica) {
        Object oldValue = this.relacaoBATeorica;
        this.relacaoBATeorica = relacaoBATeorica;
        changeSupport.firePropertyChange("relacaoBATeorica", oldValue, relacaoBATeorica);
        try {
            if (relacaoBATeorica == null) {
                throw new Exception();
            }
            // The %.2f format rounds only the display text; the stored Double keeps the full value
            // passed in.
            setRelacaoBATeoricaString(String.format("1/%.2f", relacaoBATeorica));
        } catch (Exception e) {
            setRelacaoBATeoricaString("-");
        }
    }
    public Double getRelacaoBAMinima() {
        return relacaoBAMinima;
    }
    public void setRelacaoBAMinima(Double relacaoBAMinima) {
        Object oldValue = this.relacaoBAMinima;
        this.relacaoBAMinima = relacaoBAMinima;
        changeSupport.firePropertyChange("relacaoBAMinima", oldValue, relacaoBAMinima);
        // Same null-to-"-" handling as the theoretical ratio setter, with this setter's event
        // firing before the string setter's.
        try {
            if (relacaoBAMinima == null) {
                throw new Exception();
            }
            setRelacaoBAMinimaString(String.format("1/%.2f", relacaoBAMinima));
        } catch (Exception e) {
            setRelacaoBAMinimaString("-");
        }
    }
    public Double getRelacaoBAMaxima() {
        return relacaoBAMaxima;
    }
    public void setRelacaoBAMaxima(Double relacaoBAMaxima) {
        Object oldValue = this.relacaoBAMaxima;
        this.relacaoBAMaxima = relacaoBAMaxima;
        changeSupport.firePropertyChange("relacaoBAMaxima", oldValue, relacaoBAMaxima);
        // Same null-to-"-" handling; refreshRelacoesBA calls this before setRelacaoBAMinima, so
        // listeners see the maximum change first.
        try {
            if (relacaoBAMaxima == null) {
                throw new Exception();
            }
            setRelacaoBAMaximaString(String.format("1/%.2f", relacaoBAMaxima));
        } catch (Exception e) {
            setRelacaoBAMaximaString("-");
        }
    }
    public Produto getProduto() {
        return produto;
    }
    public void setProduto(Produto produto) {
        Object oldValue = this.produto;
        this.produto = produto;
        changeSupport.firePropertyChange("produto", oldValue, produto);
    }
    public Integer getTempoMistura() {
        return tempoMistura;
    }
    public void setTempoMistura(Integer tempoMistura) {
        Object oldValue = this.tempoMistura;
        this.tempoMistura = tempoMistura;
        changeSupport.firePropertyChange("tempoMistura", oldValue, tempoMistura);
    }
    public Double getQuantidadeA() {
        return quantidadeA;
    }
    public void setQuantidadeA(Double quantidadeA) {
        Object oldValue = this.quantidadeA;
        this.quantidadeA = quantidadeA;
        changeSupport.firePropertyChange("quantidadeA", oldValue, quantidadeA);
    }
    public Double getQuantidadeB() {
        return quantidadeB;
    }
    public void setQuantidadeB(Double quantidadeB) {
        Object oldValue = this.quantidadeB;
        this.quantidadeB = quantidadeB;
        changeSupport.firePropertyChange("quantidadeB", oldValue, quantidadeB);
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
    public Double getVolume() {
        return volume;
    }
    public void setVolume(Double volume) {
        Object oldValue = this.volume;
        this.volume = volume;
        changeSupport.firePropertyChange("volume", oldValue, volume);
    }
    public UnidadeMedida getUnidadeMedidaVolume() {
        return unidadeMedidaVolume;
    }
    public void setUnidadeMedidaVolume(UnidadeMedida unidadeMedidaVolume) {
        Object oldValue = this.unidadeMedidaVolume;
        this.unidadeMedidaVolume = unidadeMedidaVolume;
        changeSupport.firePropertyChange("unidadeMedidaVolume", oldValue, unidadeMedidaVolume);
    }
    public UnidadeMedida getUnidadeMedidaPesoDensidade() {
        return unidadeMedidaPesoDensidade;
    }
    public void setUnidadeMedidaPesoDensidade(UnidadeMedida unidadeMedidaPesoDensidade) {
        Object oldValue = this.unidadeMedidaPesoDensidade;
        this.unidadeMedidaPesoDensidade = unidadeMedidaPesoDensidade;
        changeSupport.firePropertyChange("unidadeMedidaPesoDensidade", oldValue, unidadeMedidaPesoDensidade);
    }
    public Double getDensidadeMinima() {
        return densidadeMinima;
    }
    public void setDensidadeMinima(Double densidadeMinima) {
        Object oldValue = this.densidadeMinima;
        this.densidadeMinima = densidadeMinima;
        changeSupport.firePropertyChange("densidadeMinima", oldValue, densidadeMinima);
    }
    public Double getDensidadeMedia() {
        return densidadeMedia;
    }
    public void setDensidadeMedia(Double densidadeMedia) {
        Object oldValue = this.densidadeMedia;
        this.densidadeMedia = densidadeMedia;
        changeSupport.firePropertyChange("densidadeMedia", oldValue, densidadeMedia);
    }
    public Double getDensidadeMaxima() {
        return densidadeMaxima;
    }
    public void setDensidadeMaxima(Double densidadeMaxima) {
        Object oldValue = this.densidadeMaxima;
        this.densidadeMaxima = densidadeMaxima;
        changeSupport.firePropertyChange("densidadeMaxima", oldValue, densidadeMaxima);
    }
    public Double getDensidadeRealMinima() {
        return densidadeRealMinima;
    }
    public void setDensidadeRealMinima(Double densidadeRealMinima) {
        Object oldValue = this.densidadeRealMinima;
        this.densidadeRealMinima = densidadeRealMinima;
        changeSupport.firePropertyChange("densidadeRealMinima", oldValue, densidadeRealMinima);
    }
    public Double getDensidadeRealMaxima() {
        return densidadeRealMaxima;
    }
    public void setDensidadeRealMaxima(Double densidadeRealMaxima) {
        Object oldValue = this.densidadeRealMaxima;
        this.densidadeRealMaxima = densidadeRealMaxima;
        changeSupport.firePropertyChange("densidadeRealMaxima", oldValue, densidadeRealMaxima);
    }
    public Double getDensidadeProdutoFinalMinima() {
        return densidadeProdutoFinalMinima;
    }
    public void setDensidadeProdutoFinalMinima(Double densidadeProdutoFinalMinima) {
        Object oldValue = this.densidadeProdutoFinalMinima;
        this.densidadeProdutoFinalMinima = densidadeProdutoFinalMinima;
        changeSupport.firePropertyChange("densidadeProdutoFinalMinima", oldValue, densidadeProdutoFinalMinima);
    }
    public Double getDensidadeProdutoFinalMaxima() {
        return densidadeProdutoFinalMaxima;
    }
    public void setDensidadeProdutoFinalMaxima(Double densidadeProdutoFinalMaxima) {
        Object oldValue = this.densidadeProdutoFinalMaxima;
        this.densidadeProdutoFinalMaxima = densidadeProdutoFinalMaxima;
        changeSupport.firePropertyChange("densidadeProdutoFinalMaxima", oldValue, densidadeProdutoFinalMaxima);
    }
    public Integer getTempoCuraProcessoMinutos() {
        return tempoCuraProcessoMinutos;
    }
    public void setTempoCuraProcessoMinutos(Integer tempoCuraProcessoMinutos) {
        Object oldValue = this.tempoCuraProcessoMinutos;
        this.tempoCuraProcessoMinutos = tempoCuraProcessoMinutos;
        changeSupport.firePropertyChange("tempoCuraProcessoMinutos", oldValue, tempoCuraProcessoMinutos);
    }
    public Integer getTempoCuraEstoqueMinutos() {
        return tempoCuraEstoqueMinutos;
    }
    public void setTempoCuraEstoqueMinutos(Integer tempoCuraEstoqueMinutos) {
        Object oldValue = this.tempoCuraEstoqueMinutos;
        this.tempoCuraEstoqueMinutos = tempoCuraEstoqueMinutos;
        changeSupport.firePropertyChange("tempoCuraEstoqueMinutos", oldValue, tempoCuraEstoqueMinutos);
    }
    public Double getTemperaturaComponentesMinima() {
        return temperaturaComponentesMinima;
    }
    public void setTemperaturaComponentesMinima(Double temperaturaComponentesMinima) {
        Object oldValue = this.temperaturaComponentesMinima;
        this.temperaturaComponentesMinima = temperaturaComponentesMinima;
        changeSupport.firePropertyChange("temperaturaComponentesMinima", oldValue, temperaturaComponentesMinima);
    }
    public Double getTemperaturaComponentesMaxima() {
        return temperaturaComponentesMaxima;
    }
    public void setTemperaturaComponentesMaxima(Double temperaturaComponentesMaxima) {
        Object oldValue = this.temperaturaComponentesMaxima;
        this.temperaturaComponentesMaxima = temperaturaComponentesMaxima;
        changeSupport.firePropertyChange("temperaturaComponentesMaxima", oldValue, temperaturaComponentesMaxima);
    }
    public Date getDtAlteracao() {
        return dtAlteracao;
    }
    /**
     * Plain assignment without an event, unlike the bound setters above.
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
    public String getNmProduto() {
        return nmProduto;
    }
    public void setNmProduto(String nmProduto) {
        Object oldValue = this.nmProduto;
        this.nmProduto = nmProduto;
        changeSupport.firePropertyChange("nmProduto", oldValue, nmProduto);
    }
    public String getRelacaoBATeoricaString() {
        return relacaoBATeoricaString;
    }
    public void setRelacaoBATeoricaString(String relacaoBATeoricaString) {
        Object oldValue = this.relacaoBATeoricaString;
        this.relacaoBATeoricaString = relacaoBATeoricaString;
        changeSupport.firePropertyChange("relacaoBATeoricaString", oldValue, relacaoBATeoricaString);
    }
    public String getRelacaoBAMinimaString() {
        return relacaoBAMinimaString;
    }
    public void setRelacaoBAMinimaString(String relacaoBAMinimaString) {
        Object oldValue = this.relacaoBAMinimaString;
        this.relacaoBAMinimaString = relacaoBAMinimaString;
        changeSupport.firePropertyChange("relacaoBAMinimaString", oldValue, relacaoBAMinimaString);
    }
    public String getRelacaoBAMaximaString() {
        return relacaoBAMaximaString;
    }
    public void setRelacaoBAMaximaString(String relacaoBAMaximaString) {
        Object oldValue = this.relacaoBAMaximaString;
        this.relacaoBAMaximaString = relacaoBAMaximaString;
        changeSupport.firePropertyChange("relacaoBAMaximaString", oldValue, relacaoBAMaximaString);
    }
    public List<Produto> getProdutosComponentes() {
        return produtosComponentes;
    }
    /**
     * Fires no event. Replacing the list with null makes refreshProdutosComponentes throw
     * NullPointerException at its clear call.
     */
    public void setProdutosComponentes(List<Produto> produtosComponentes) {
        this.produtosComponentes = produtosComponentes;
    }
    /**
     * Rebuilds the distinct, sorted set of products used by the components. The HashSet removes
     * repeats through Produto equals and hashCode, and components without a product are skipped.
     * Collections.sort compiles only because Produto is Comparable, so the order follows Produto's
     * natural ordering, not component order. For example, components for P2, P1 and P2 give [P1,
     * P2] when P1 sorts first.
     */
    public void refreshProdutosComponentes() {
        // Cleared in place before the emptiness check, so a null or empty component list leaves
        // this list empty, and any holder of the same list reference sees the rebuilt contents.
        this.getProdutosComponentes().clear();
        if (CollectionUtils.isEmpty(this.getComponentes())) {
            return;
        }
        Set<Produto> produtos = new HashSet<>();
        for (FormulaComponente componente : this.getComponentes()) {
            if (componente.getProduto() == null) {
                continue;
            }
            produtos.add(componente.getProduto());
        }
        this.getProdutosComponentes().addAll(produtos);
        Collections.sort(this.getProdutosComponentes());
    }

    /** hashcode e equals **/
	@Override
	public int hashCode() {
		// Only idFormula contributes: a null id hashes to 31, and id 5 hashes to 31 * 1 + 5 = 36,
		// since an Integer hashes to its own value.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdFormula() == null) ? 0 : getIdFormula().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o){
		
		if (this == o) return true;
		if (o == null) return false;		
		if (!(o instanceof Formula)) return false;

		Formula castedObj = (Formula) o;
		
		// Equality needs both ids to be non-null. Two distinct formulas without ids are never
		// equal, even with identical contents. A formula placed in a hash collection before it
		// gets an id hashes differently once setIdFormula assigns one.
		if (this.getIdFormula() != null && castedObj.getIdFormula() != null) return this.getIdFormula().equals(castedObj.getIdFormula());

		return false;
	}

    /**
     * Recomputes the three B/A ratios from the components whose products appear in relacoesA or
     * relacoesB, then stores them through the bound setters so the display strings follow.
     */
    public void refreshRelacoesBA() {
        try {
            // Sums start at zero, so a side with no matching component keeps 0 in all three of its
            // sums, which then reaches the divisions below.
            Double totalA = 0.0D, maxA = 0.0D, minA = 0.0D;
            Double totalB = 0.0D, maxB = 0.0D, minB = 0.0D;
            for (FormulaComponente componente : getComponentes()) {
                // Skips components with a null or zero base quantity before any tolerance is
                // applied; Double.equals treats -0.0 as different from 0.0, so a negative zero is
                // not skipped.
                if (componente.getQuantidadeBase() == null || componente.getQuantidadeBase().equals(0.0)) {
                    continue;
                }
                // peMais is computed as somar(multiplicar(toleranciaMais, base), base) and peMenos
                // as subtrair(base, multiplicar(toleranciaMenos, base)). Each intermediate is
                // passed the precision 6, and both are computed even for components in neither
                // list.
                Double peMais = Calculadora.multiplicar(componente.getToleranciaMais(), componente.getQuantidadeBase(), ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO);
                peMais = Calculadora.somar(peMais, componente.getQuantidadeBase(), ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO);
                Double peMenos = Calculadora.multiplicar(componente.getToleranciaMenos(), componente.getQuantidadeBase(), ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO);
                peMenos = Calculadora.subtrair(componente.getQuantidadeBase(), peMenos, ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO);

                // The two checks are independent, so a product listed on both sides adds to both.
                // A null relacoesA or relacoesB throws NullPointerException here, which the catch
                // below turns into three null ratios.
                if (getRelacoesA().contains(componente.getProduto())) {
                    totalA = Calculadora.somar(totalA, componente.getQuantidadeBase(), ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO);
                    maxA = Calculadora.somar(maxA, peMais, ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO);
                    minA = Calculadora.somar(minA, peMenos, ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO);
                }
                if (getRelacoesB().contains(componente.getProduto())) {
                    totalB = Calculadora.somar(totalB, componente.getQuantidadeBase(), ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO);
                    maxB = Calculadora.somar(maxB, peMais, ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO);
                    minB = Calculadora.somar(minB, peMenos, ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO);
                }
            }

            // Each ratio divides a B sum by an A sum. The theoretical ratio uses the plain base
            // sums, the maximum pairs B's peMais sum with A's peMenos sum, and the minimum pairs
            // B's peMenos sum with A's peMais sum, so the two bounds come from opposite tolerance
            // extremes.
            Double relacaoTeorica = Calculadora.dividir(totalB, totalA, ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO);
            setRelacaoBATeorica(relacaoTeorica);
            Double relacaoMax = Calculadora.dividir(maxB, minA, ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO);
            setRelacaoBAMaxima(relacaoMax);
            Double relacaoMin = Calculadora.dividir(minB, maxA, ARREDONDAMENTO_DECIMAL_CALCULO_RELACAO);
            setRelacaoBAMinima(relacaoMin);
        } catch (Exception e) {
            this.setRelacaoBATeorica(null);
            this.setRelacaoBAMinima(null);
            this.setRelacaoBAMaxima(null);
        }

    }

    /**
     * Computes the three densities from the summed component quantities over the volume. The
     * maximum uses each component's getQuantidadeBaseMaxima, the average its plain
     * getQuantidadeBase, and the minimum its getQuantidadeBaseMinima.
     */
    public void refreshDensidades() {
        // Missing components or a null or non-positive volume store 0 rather than null, so this
        // method never leaves the densities null.
        if (CollectionUtils.isEmpty(this.getComponentes()) || getVolume() == null || getVolume() <= 0) {
            this.setDensidadeMaxima(0d);
            this.setDensidadeMedia(0d);
            this.setDensidadeMinima(0d);
            return;
        }

        Double densidadeMaxima = 0D, densidadeMedia = 0D, densidadeMinima = 0D;
        for (FormulaComponente componente : this.getComponentes()) {
            // There is no skip for a null base quantity here, unlike refreshRelacoesBA; what such
            // a component yields depends on its own getters and on Calculadora.
            Double quantidadeBaseMaxima = componente.getQuantidadeBaseMaxima(ARREDONDAMENTO_DECIMAL_CALCULO_DENSIDADE);
            densidadeMaxima = Calculadora.somar(densidadeMaxima, quantidadeBaseMaxima, ARREDONDAMENTO_DECIMAL_CALCULO_DENSIDADE);
            densidadeMedia = Calculadora.somar(densidadeMedia, componente.getQuantidadeBase(), ARREDONDAMENTO_DECIMAL_CALCULO_DENSIDADE);
            Double quantidadeBaseMinima = componente.getQuantidadeBaseMinima(ARREDONDAMENTO_DECIMAL_CALCULO_DENSIDADE);
            densidadeMinima = Calculadora.somar(densidadeMinima, quantidadeBaseMinima, ARREDONDAMENTO_DECIMAL_CALCULO_DENSIDADE);
        }

        // All three sums share the volume divisor, which the guard above has already checked to be
        // positive.
        densidadeMaxima = Calculadora.dividir(densidadeMaxima, getVolume(), ARREDONDAMENTO_DECIMAL_CALCULO_DENSIDADE);
        densidadeMedia = Calculadora.dividir(densidadeMedia, getVolume(), ARREDONDAMENTO_DECIMAL_CALCULO_DENSIDADE);
        densidadeMinima = Calculadora.dividir(densidadeMinima, getVolume(), ARREDONDAMENTO_DECIMAL_CALCULO_DENSIDADE);

        // The final arredondar uses 3, coarser than the precision 6 of the intermediate sums and
        // divisions, and each setter fires its own event.
        this.setDensidadeMaxima(Calculadora.arredondar(densidadeMaxima, 3));
        this.setDensidadeMedia(Calculadora.arredondar(densidadeMedia, 3));
        this.setDensidadeMinima(Calculadora.arredondar(densidadeMinima, 3));
    }

    /**
     * Copies the dimensional, density, timing and temperature data from origem. idFormula,
     * nmFormula, unidadeBase, dmSituacao, observacoes, nmProduto and the audit fields are left
     * alone. The ratios are not copied but recomputed at the end from the copied components and
     * relations, and each copied value goes through its bound setter.
     */
    @Override
    public void aplicarCopia(Formula origem) {
        // Produto and UnidadeMedida values are assigned by reference, so both formulas point to
        // the same objects.
        this.setProduto(origem.getProduto());
        this.setQuantidadeA(origem.getQuantidadeA());
        this.setQuantidadeB(origem.getQuantidadeB());
        this.setComprimento(origem.getComprimento());
        this.setLargura(origem.getLargura());
        this.setAltura(origem.getAltura());
        this.setUnidadeMedidaDimensoes(origem.getUnidadeMedidaDimensoes());
        this.setVolume(origem.getVolume());
        this.setUnidadeMedidaVolume(origem.getUnidadeMedidaVolume());
        this.setDensidadeMaxima(origem.getDensidadeMaxima());
        this.setDensidadeMedia(origem.getDensidadeMedia());
        this.setDensidadeMinima(origem.getDensidadeMinima());
        this.setDensidadeRealMinima(origem.getDensidadeRealMinima());
        this.setDensidadeRealMaxima(origem.getDensidadeRealMaxima());
        this.setDensidadeProdutoFinalMinima(origem.getDensidadeProdutoFinalMinima());
        this.setDensidadeProdutoFinalMaxima(origem.getDensidadeProdutoFinalMaxima());
        this.setUnidadeMedidaPesoDensidade(origem.getUnidadeMedidaPesoDensidade());
        this.setTempoMistura(origem.getTempoMistura());
        this.setTemperaturaComponentesMaxima(origem.getTemperaturaComponentesMaxima());
        this.setTemperaturaComponentesMinima(origem.getTemperaturaComponentesMinima());
        this.setTempoCuraEstoqueMinutos(origem.getTempoCuraEstoqueMinutos());
        this.setTempoCuraProcessoMinutos(origem.getTempoCuraProcessoMinutos());

        // Each component is rebuilt as a new FormulaComponente filled by its own aplicarCopia and
        // attached through add, so its formula reference points here instead of at origem. The new
        // entries are appended after any components this formula already holds.
        if (origem.getComponentes() != null) {
            for (FormulaComponente componente : origem.getComponentes()) {
                FormulaComponente novoComponente = new FormulaComponente();
                novoComponente.aplicarCopia(componente);
                this.add(novoComponente);
            }
        }

        // relacoes A
        if (origem.getRelacoesA() != null) {
            // Relation entries are the same Produto references as in origem, appended after any
            // entries already present.
            for (Produto produto : origem.getRelacoesA()) {
                this.addRelacaoA(produto);
            }
        }

        // relacoes B
        if (origem.getRelacoesB() != null) {
            for (Produto produto : origem.getRelacoesB()) {
                this.addRelacaoB(produto);
            }
        }
        // Must run after both relation lists are filled, because it tests component products
        // against them. When this formula is left with a null relation list and a component with a
        // non-zero base quantity, the catch leaves all three ratios null.
        this.refreshRelacoesBA();
    }

    /**
     * A linear scan that returns the first component whose product equals the argument, or null
     * when none matches. It throws NullPointerException when componentes is null or when a
     * component scanned before the match has a null product, since equals is called on that
     * product.
     */
    public FormulaComponente getComponente(Produto produto) {
        for (FormulaComponente formulaComponente : getComponentes()) {
            if (formulaComponente.getProduto().equals(produto)) {
                return formulaComponente;
            }
        }
        return null;
    }

    /**
     * Renumbers the components from 1 in list order. For [x, y, z] it sets 1, 2, 3; after
     * remove(y), z keeps 3 until this runs again and then becomes 2. A null or empty list is left
     * untouched.
     */
    public void refreshSequencias() {
        if (CollectionUtils.isEmpty(this.getComponentes())) {
            return;
        }
        for (int i = 0; i < this.getComponentes().size(); i++) {
            this.getComponentes().get(i).setSequencia(i + 1);
        }
    }
}
