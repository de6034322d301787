/*
 * Holds a product record as a JavaBean: identification, status, classification, units of measure,
 * stock and batch control flags, package dimensions, density, and linked formulas and external
 * documents. Most setters fire a PropertyChangeEvent through one shared PropertyChangeSupport so
 * bound observers can track edits, while the two audit fields are set silently. Equality and hash
 * use only idProduto, while sorting follows the text ProdutoFormatter builds from code and name.
 * aplicarCopia fills this instance from another product through the same setters, so copying also
 * notifies listeners of each copied field that changes.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Copiavel;
import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoProduto;
import com.renlera.enums.UnidadeAB;
import com.renlera.estoque.utils.ProdutoFormatter;
import com.renlera.pcp.domain.Formula;
import com.renlera.qualidade.domain.DocumentoExterno;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Produto implements Serializable, Comparable<Produto>, Copiavel<Produto> {

	/**
	 * This is the sole input to equals and hashCode. While it is null, the instance equals only
	 * itself.
	 */
	private Integer idProduto;
	@LookupFilter(maxLenght = 10)
	private String cdProduto;
	private String cdProdutoAbreviado;
	@LookupProperty(maxLenght = 200)
	private String nmProduto;
	private String descricaoFiscal;
	private AtivoInativo dmSituacao;
	private SubGrupoProduto subGrupoProduto;
	private TipoProduto dmTipoProduto;
	private SimNao dmControlarFormulacoesPorLoteFornecedor;
	private UnidadeMedida unidadeMedidaA;
	private UnidadeMedida unidadeMedidaB;
	private SimNao dmControlaEstoque;
	private SimNao dmControlaLote;
	private SimNao dmDescricaoLoteObrigatoria;
	// volume de embalagem
	private Double comprimento;
	private Double largura;
	private Double altura;
	private UnidadeMedida unidadeMedidaDimensoes;
	// densidade
	private Double densidade;
	private Double densidadeMinima;
	private Double densidadeMaxima;
	private UnidadeMedida unidadeMedidaPesoDensidade;
	//unidade de medida usada na integracao
	private UnidadeAB dmUnidadeMedidaIntegracao;
	//usuario que alterou o cadastro por ultimo, e data da alteracao
    private Date dtAlteracao;
    private String nmUsuarioAlteracao;
    
	// atributos herdados
	private GrupoProduto grupoProduto;
	
	// lista de formulas para cada produto
	private List<Formula> formulas;
	
	// Relacionamento com DocumentoExterno
	private List<DocumentoExterno> documentosExternos;
	
	/**
	 * Listeners added here hear every setter except setDtAlteracao and setNmUsuarioAlteracao. An
	 * event is dropped when the old and new values are both non-null and equal, which also applies
	 * to the Double and list fields.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public Integer getIdProduto() {
		return idProduto;
	}

	public void setIdProduto(Integer idProduto) {
		// Captured before the assignment so the event carries the real previous value. Reading it
		// afterwards would make old and new equal and suppress the event.
		Object oldValue = this.idProduto;
		this.idProduto = idProduto;
		changeSupport.firePropertyChange("idProduto", oldValue, idProduto);
	}

	public String getCdProduto() {
		return cdProduto;
	}

	public void setCdProduto(String cdProduto) {
		Object oldValue = this.cdProduto;
		this.cdProduto = cdProduto;
		changeSupport.firePropertyChange("cdProduto", oldValue, cdProduto);
	}
	
	public String getCdProdutoAbreviado() {
		return cdProdutoAbreviado;
	}

	public void setCdProdutoAbreviado(String cdProdutoAbreviado) {
		Object oldValue = this.cdProdutoAbreviado;
		this.cdProdutoAbreviado = cdProdutoAbreviado;
		changeSupport.firePropertyChange("cdProdutoAbreviado", oldValue, cdProdutoAbreviado);
	}

	public String getNmProduto() {
		return nmProduto;
	}

	public void setNmProduto(String nmProduto) {
		Object oldValue = this.nmProduto;
		this.nmProduto = nmProduto;
		changeSupport.firePropertyChange("nmProduto", oldValue, nmProduto);
	}

	public String getDescricaoFiscal() {
		return descricaoFiscal;
	}

	public void setDescricaoFiscal(String descricaoFiscal) {
		Object oldValue = this.descricaoFiscal;
		this.descricaoFiscal = descricaoFiscal;
		changeSupport.firePropertyChange("descricaoFiscal", oldValue, descricaoFiscal);
	}

	public SubGrupoProduto getSubGrupoProduto() {
		return subGrupoProduto;
	}

	public void setSubGrupoProduto(SubGrupoProduto subGrupoProduto) {
		Object oldValue = this.subGrupoProduto;
		this.subGrupoProduto = subGrupoProduto;
		changeSupport.firePropertyChange("subGrupoProduto", oldValue, subGrupoProduto);
	}

	public TipoProduto getDmTipoProduto() {
		return dmTipoProduto;
	}

	public void setDmTipoProduto(TipoProduto dmTipoProduto) {
		Object oldValue = this.dmTipoProduto;
		this.dmTipoProduto = dmTipoProduto;
		changeSupport.firePropertyChange("dmTipoProduto", oldValue, dmTipoProduto);
	}
	
	public SimNao getDmControlarFormulacoesPorLoteFornecedor() {
		return dmControlarFormulacoesPorLoteFornecedor;
	}

	public void setDmControlarFormulacoesPorLoteFornecedor(SimNao dmControlarFormulacoesPorLoteFornecedor) {
		Object oldValue = this.dmControlarFormulacoesPorLoteFornecedor;
		this.dmControlarFormulacoesPorLoteFornecedor = dmControlarFormulacoesPorLoteFornecedor;
		changeSupport.firePropertyChange("dmControlarFormulacoesPorLoteFornecedor", oldValue,
				dmControlarFormulacoesPorLoteFornecedor);
	}

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(AtivoInativo dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}
	/**
	 * Compares by identity against ATIVO, so a product whose dmSituacao was never set counts as
	 * inactive.
	 */
	public boolean isAtivo() {
		return AtivoInativo.ATIVO == getDmSituacao();
	}
	
	public UnidadeMedida getUnidadeMedidaA() {
		return unidadeMedidaA;
	}
	
	public void setUnidadeMedidaA(UnidadeMedida unidadeMedidaA) {
		Object oldValue = this.unidadeMedidaA;
		this.unidadeMedidaA = unidadeMedidaA;
		changeSupport.firePropertyChange("unidadeMedidaA", oldValue, unidadeMedidaA);
	}

	public UnidadeMedida getUnidadeMedidaB() {
		return unidadeMedidaB;
	}

	public void setUnidadeMedidaB(UnidadeMedida unidadeMedidaB) {
		Object oldValue = this.unidadeMedidaB;
		this.unidadeMedidaB = unidadeMedidaB;
		changeSupport.firePropertyChange("unidadeMedidaB", oldValue, unidadeMedidaB);
	}
	
	public SimNao getDmControlaEstoque() {
		return dmControlaEstoque;
	}
	
	public void setDmControlaEstoque(SimNao dmControlaEstoque) {
		Object oldValue = this.dmControlaEstoque;
		this.dmControlaEstoque = dmControlaEstoque;
		changeSupport.firePropertyChange("dmControlaEstoque", oldValue, dmControlaEstoque);
	}
	/**
	 * Only SIM enables stock control and a null flag reads as no. controlaLote and
	 * isDescricaoLoteObrigatoria below behave the same way.
	 */
	public boolean controlaEstoque() {
		return SimNao.SIM == getDmControlaEstoque();
	}

	public SimNao getDmControlaLote() {
		return dmControlaLote;
	}

	public void setDmControlaLote(SimNao dmControlaLote) {
		Object oldValue = this.dmControlaLote;
		this.dmControlaLote = dmControlaLote;
		changeSupport.firePropertyChange("dmControlaLote", oldValue, dmControlaLote);
	}
	public boolean controlaLote() {
		return SimNao.SIM == getDmControlaLote();
	}
	// descrição de lote obrigatória
	public SimNao getDmDescricaoLoteObrigatoria() {
		return dmDescricaoLoteObrigatoria;
	}
	
	public void setDmDescricaoLoteObrigatoria(SimNao dmDescricaoLoteObrigatoria) {
		Object oldValue = this.dmDescricaoLoteObrigatoria;
		this.dmDescricaoLoteObrigatoria = dmDescricaoLoteObrigatoria;
		changeSupport.firePropertyChange("dmDescricaoLoteObrigatoria", oldValue, dmDescricaoLoteObrigatoria);
	}
	
	public boolean isDescricaoLoteObrigatoria(){
		return SimNao.SIM == getDmDescricaoLoteObrigatoria();
	}

	// volume de embalagem	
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
	
	// densidade	
	public Double getDensidade() {
		return densidade;
	}

	public void setDensidade(Double densidade) {
		Object oldValue = this.densidade;
		this.densidade = densidade;
		changeSupport.firePropertyChange("densidade", oldValue, densidade);
	}

	public Double getDensidadeMinima() {
		return densidadeMinima;
	}

	public void setDensidadeMinima(Double densidadeMinima) {
		Object oldValue = this.densidadeMinima;
		this.densidadeMinima = densidadeMinima;
		changeSupport.firePropertyChange("densidadeMinima", oldValue, densidadeMinima);
	}

	public Double getDensidadeMaxima() {
		return densidadeMaxima;
	}

	public void setDensidadeMaxima(Double densidadeMaxima) {
		Object oldValue = this.densidadeMaxima;
		this.densidadeMaxima = densidadeMaxima;
		changeSupport.firePropertyChange("densidadeMaxima", oldValue, densidadeMaxima);
	}

	public UnidadeMedida getUnidadeMedidaPesoDensidade() {
		return unidadeMedidaPesoDensidade;
	}

	public void setUnidadeMedidaPesoDensidade(UnidadeMedida unidadeMedidaPesoDensidade) {
		Object oldValue = this.unidadeMedidaPesoDensidade;
		this.unidadeMedidaPesoDensidade = unidadeMedidaPesoDensidade;
		changeSupport.firePropertyChange("unidadeMedidaPesoDensidade", oldValue, unidadeMedidaPesoDensidade);
	}
	
	public UnidadeAB getDmUnidadeMedidaIntegracao() {
		return dmUnidadeMedidaIntegracao;
	}
	
	public void setDmUnidadeMedidaIntegracao(UnidadeAB dmUnidadeMedidaIntegracao) {
		Object oldValue = this.dmUnidadeMedidaIntegracao;
		this.dmUnidadeMedidaIntegracao = dmUnidadeMedidaIntegracao;
		changeSupport.firePropertyChange("dmUnidadeMedidaIntegracao", oldValue, dmUnidadeMedidaIntegracao);
	}
	
	public Date getDtAlteracao() {
		return dtAlteracao;
	}

	public void setDtAlteracao(Date dtAlteracao) {
		// Assigns without firing an event, so listeners on this object are not told about the
		// audit date. The user name setter below does the same.
		this.dtAlteracao = dtAlteracao;
	}
	
	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}

	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	}

	// atributos herdados
	public GrupoProduto getGrupoProduto() {
		return grupoProduto;
	}

	/**
	 * Stored independently of subGrupoProduto; only aplicarCopia, which derives the group from the
	 * subgroup, sets the two together.
	 */
	public void setGrupoProduto(GrupoProduto grupoProduto) {
		Object oldValue = this.grupoProduto;
		this.grupoProduto = grupoProduto;
		changeSupport.firePropertyChange("grupoProduto", oldValue, grupoProduto);
	}
	
	public List<Formula> getFormulas() {
		return formulas;
	}
	
	public void setFormulas(List<Formula> formulas) {
		// The list reference itself is stored and passed to listeners. Because
		// PropertyChangeSupport compares with equals, no event fires when the list is replaced by
		// one with equal elements, or when the same instance is passed again after editing.
		Object oldValue = this.formulas;
		this.formulas = formulas;
		changeSupport.firePropertyChange("formulas", oldValue, formulas);
	}
	
	public List<DocumentoExterno> getDocumentosExternos() {
		return documentosExternos;
	}

	public void setDocumentosExternos(List<DocumentoExterno> documentosExternos) {
		Object oldValue = this.documentosExternos;
		this.documentosExternos = documentosExternos;
		changeSupport.firePropertyChange("documentosExternos", oldValue, documentosExternos);
	}
	
	
	
	// validacoes dos atributos
	public boolean hasAltura() {
		// These has* checks only test for null, so a stored zero or negative measure still counts
		// as present.
		return getAltura() != null;
	}

	public boolean hasLargura() {
		return getLargura() != null;
	}

	public boolean hasComprimento() {
		return getComprimento() != null;
	}

	public boolean hasUnidadeMedidaDimensoes() {
		return getUnidadeMedidaDimensoes() != null;
	}

	public boolean hasDensidade() {
		return getDensidade() != null;
	}

	public boolean hasUnidadeMedidaDensidade() {
		// Checks unidadeMedidaPesoDensidade, the unit stored alongside the density value.
		return getUnidadeMedidaPesoDensidade() != null;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 31, and id 10 hashes to 31*1+10 = 41. Other fields stay out, so a
		// product keeps its hash while being edited as long as its id is unchanged.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdProduto() == null) ? 0 : getIdProduto().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof Produto))
			return false;

		Produto castedObj = (Produto) o;
		// Unsaved products with no id never equal another instance, so two new products with the
		// same fields stay distinct in collections that rely on equals.
		if (getIdProduto() == null || castedObj.getIdProduto() == null)
			return false;

		return getIdProduto().equals(castedObj.getIdProduto());
	}
	
	@Override
	public String toString() {
		// A new ProdutoFormatter is built on each call and given the raw code and name, which are
		// null until they are set.
		return new ProdutoFormatter().format(getCdProduto(), getNmProduto());
	}

	@Override
	public int compareTo(Produto o) {
		// Sorting uses the formatted code and name, not the id that equals uses, so two distinct
		// products with the same code and name compare as 0. A null argument throws
		// NullPointerException.
		return toString().compareTo(o.toString());
	}
	
	@Override
	public void aplicarCopia(Produto origem) {
		// Copies only the fields set in this method. The id, both codes, situation, the
		// lot-description and formulation-by-supplier flags, minimum and maximum density,
		// formulas, external documents and audit fields keep this instance's values. Each copied
		// value goes through its setter, so listeners get one event per field that actually
		// changes.
		setNmProduto(origem.getNmProduto());
		setDescricaoFiscal(origem.getDescricaoFiscal());
		setDmTipoProduto(origem.getDmTipoProduto());
		setDmControlaEstoque(origem.getDmControlaEstoque());
		setDmControlaLote(origem.getDmControlaLote());
		
		// The group comes from the source's subgroup, not from its own grupoProduto field, so
		// origem must have a subgroup or this line throws NullPointerException. Because the group
		// is set first, a listener reacting to the subgroup change already sees the matching
		// group.
		setGrupoProduto(origem.getSubGrupoProduto().getGrupoProduto());
		setSubGrupoProduto(origem.getSubGrupoProduto());
		
		setUnidadeMedidaA(origem.getUnidadeMedidaA());
		setUnidadeMedidaB(origem.getUnidadeMedidaB());
		setDmUnidadeMedidaIntegracao(origem.getDmUnidadeMedidaIntegracao());
		
		
//		Volume de embalagem
		setUnidadeMedidaDimensoes(origem.getUnidadeMedidaDimensoes());
		// A null dimension in origem overwrites the one stored here, so the result holds exactly
		// the source's measures, not a mix with the old ones.
		setComprimento(origem.getComprimento());
		setLargura(origem.getLargura());
		setAltura(origem.getAltura());
		
		//Densidade do produto
		setUnidadeMedidaPesoDensidade(origem.getUnidadeMedidaPesoDensidade());
		// Only the nominal density is copied; densidadeMinima and densidadeMaxima keep this
		// instance's values.
		setDensidade(origem.getDensidade());
	}
}
