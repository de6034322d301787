/*
 * Models one ingredient line of a fórmula: product, quantities, scale machine, supplier lot and
 * upper and lower tolerances, as a bound bean with change events. Tolerances are stored as
 * fractions, and the unsaved percent fields offer them in percent form. Setting a percent converts
 * it into the stored fraction, and refreshPercentMaisMenos rebuilds the percents from the
 * fractions after loading or copying. The base quantity and the tolerances together give the
 * permitted minimum and maximum. Equality uses the id, while sorting uses sequencia.
 */
package com.renlera.pcp.domain;

import com.renlera.components.Copiavel;
import com.renlera.components.Sequenciavel;
import com.renlera.estoque.domain.Produto;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.util.Calculadora;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class FormulaComponente implements Serializable, Sequenciavel, Copiavel<FormulaComponente>, Comparable<FormulaComponente>{

	/**
	 * Fires events for every persisted setter except the audit fields, and for the percent
	 * setters.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	
	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	private Integer idFormulaComponente;
	private Integer sequencia;
	private Formula formula;
	private Produto produto;
	private Double quantidadeA;
	private Double quantidadeB;
	/**
	 * Reference quantity from which getQuantidadeBaseMaxima and getQuantidadeBaseMinima derive
	 * their limits.
	 */
	private Double quantidadeBase;
	/**
	 * Stored as a fraction, so 0.05 means five percent; the percent fields mirror both tolerances.
	 */
	private Double toleranciaMais;
	private Double toleranciaMenos;
	private String loteFornecedor;
	private Maquina balanca;
	
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	
	public Integer getIdFormulaComponente() {
		return idFormulaComponente;
	}
	public void setIdFormulaComponente(Integer idFormulaComponente) {
		Object oldValue = this.idFormulaComponente;
		this.idFormulaComponente = idFormulaComponente;
		changeSupport.firePropertyChange("idFormulaComponente", oldValue, idFormulaComponente);
	}
	public Integer getSequencia() {
		return sequencia;
	}
	public void setSequencia(Integer sequencia) {
		Object oldValue = this.sequencia;
		this.sequencia = sequencia;
		changeSupport.firePropertyChange("sequencia", oldValue, sequencia);
	}
	public Formula getFormula() {
		return formula;
	}
	public void setFormula(Formula formula) {
		Object oldValue = this.formula;
		this.formula = formula;
		changeSupport.firePropertyChange("formula", oldValue, formula);
	}
	public Produto getProduto() {
		return produto;
	}
	public void setProduto(Produto produto) {
		Object oldValue = this.produto;
		this.produto = produto;
		changeSupport.firePropertyChange("produto", oldValue, produto);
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
	public Double getQuantidadeBase() {
		return quantidadeBase;
	}
	public void setQuantidadeBase(Double quantidadeBase) {
		Object oldValue = this.quantidadeBase;
		this.quantidadeBase = quantidadeBase;
		changeSupport.firePropertyChange("quantidadeBase", oldValue, quantidadeBase);
	}
	public Double getToleranciaMais() {
		return toleranciaMais;
	}
	public void setToleranciaMais(Double toleranciaMais) {
		Object oldValue = this.toleranciaMais;
		this.toleranciaMais = toleranciaMais;
		changeSupport.firePropertyChange("toleranciaMais", oldValue, toleranciaMais);
	}
	public Double getToleranciaMenos() {
		return toleranciaMenos;
	}
	public void setToleranciaMenos(Double toleranciaMenos) {
		Object oldValue = this.toleranciaMenos;
		this.toleranciaMenos = toleranciaMenos;
		changeSupport.firePropertyChange("toleranciaMenos", oldValue, toleranciaMenos);
	}
	public String getLoteFornecedor() {
		return loteFornecedor;
	}
	public void setLoteFornecedor(String loteFornecedor) {
		Object oldValue = this.loteFornecedor;
		this.loteFornecedor = loteFornecedor;
		changeSupport.firePropertyChange("loteFornecedor", oldValue, loteFornecedor);
	}
	public Maquina getBalanca() {
		return balanca;
	}
	public void setBalanca(Maquina balanca) {
		Object oldValue = this.balanca;
		this.balanca = balanca;
		changeSupport.firePropertyChange("balanca", oldValue, balanca);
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
	/**
	 * Position counter for the Sequenciavel contract, separate from the persisted sequencia; it
	 * fires no event and is not copied by aplicarCopia.
	 */
	private int seqComponent;
	@Override
	public int getSeqComponent() {
		return seqComponent;
	}
	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}
	
	//campos nao persistidos
	private Double percentMais;
	private Double percentMenos;
	
	public Double getPercentMais() {
		return percentMais;
	}
	/**
	 * Fires the percent event, then stores percent/100 as the fraction, passing a scale of 6: 5
	 * becomes 0.05. If the division throws, the tolerance is set to 0 instead, and that setter
	 * fires its own event.
	 */
	public void setPercentMais(Double percentMais) {
		Object oldValue = this.percentMais;
		this.percentMais = percentMais;
		changeSupport.firePropertyChange("percentMais", oldValue, percentMais);
		try {
			setToleranciaMais(Calculadora.dividir(percentMais, 100d, 6));
		} catch (Exception e) {
			setToleranciaMais(0d);
		}
	}
	public Double getPercentMenos() {
		return percentMenos;
	}
	/**
	 * Mirrors setPercentMais for the lower tolerance: 2 becomes 0.02, and a failed division gives
	 * 0.
	 */
	public void setPercentMenos(Double percentMenos) {
		Object oldValue = this.percentMenos;
		this.percentMenos = percentMenos;
		changeSupport.firePropertyChange("percentMenos", oldValue, percentMenos);
		try {
			setToleranciaMenos(Calculadora.dividir(percentMenos, 100d, 6));
		} catch (Exception e) {
			setToleranciaMenos(0d);
		}
	}
	/**
	 * Rebuilds both percents from the stored fractions, passing a scale of 2: 0.05 gives 5.00. The
	 * fields are written directly, so no events fire and the tolerances are not converted back. A
	 * failed multiplication leaves that percent at 0.
	 */
	public void refreshPercentMaisMenos(){
		try {
			this.percentMais = Calculadora.multiplicar(getToleranciaMais(), 100d, 2);
		} catch (Exception e) {
			this.percentMais = 0d;
		}
		try {
			this.percentMenos = Calculadora.multiplicar(getToleranciaMenos(), 100d, 2);
		} catch (Exception e) {
			this.percentMenos = 0d;
		}
	}
	/**
	 * Uses only the id, so an unsaved component hashes to 31 and the hash changes once an id is
	 * assigned.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdFormulaComponente() == null) ? 0 : getIdFormulaComponente().hashCode());
		return result;
	}
	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(o == null)
			return false;
		if(!(o instanceof FormulaComponente))
			return false;
		FormulaComponente castedObj = (FormulaComponente) o;
		// Unsaved components, those with a null id, equal only themselves.
		if(getIdFormulaComponente() != null && castedObj.getIdFormulaComponente() != null){
			return getIdFormulaComponente().equals(castedObj.getIdFormulaComponente());
		}
		return false;
	}
	
	/**
	 * Copies the content but not the id, formula, supplier lot, audit fields or seqComponent, so
	 * the copy can be attached to another formula as a new row. The refresh at the end is needed
	 * because the tolerance setters do not update the percent fields.
	 */
	@Override
	public void aplicarCopia(FormulaComponente origem) {
		setSequencia(origem.getSequencia());
		setProduto(origem.getProduto());
		setQuantidadeA(origem.getQuantidadeA());
		setQuantidadeB(origem.getQuantidadeB());
		setQuantidadeBase(origem.getQuantidadeBase());
		setToleranciaMais(origem.getToleranciaMais());
		setToleranciaMenos(origem.getToleranciaMenos());
		setBalanca(origem.getBalanca());
		refreshPercentMaisMenos();
	}
	
	/**
	 * Base plus base times the upper tolerance; the product is held at scale 12 before the sum is
	 * taken at the caller's scale. Base 200 with 0.05 gives 10, then 210. If Calculadora throws,
	 * the plain base is returned.
	 */
	public Double getQuantidadeBaseMaxima(int scale){
		try {
			Double acrescimo = Calculadora.multiplicar(getQuantidadeBase(), getToleranciaMais(), 12);
			return Calculadora.somar(acrescimo, getQuantidadeBase(), scale);
		} catch (Exception e) {
			return getQuantidadeBase();
		}
	}
	
	/**
	 * Base minus base times the lower tolerance: base 200 with 0.02 gives 4, then 196. Any
	 * exception falls back to the unchanged base.
	 */
	public Double getQuantidadeBaseMinima(int scale){
		try {
			Double decrescimo = Calculadora.multiplicar(getQuantidadeBase(), getToleranciaMenos(), 12);
			return Calculadora.subtrair(getQuantidadeBase(), decrescimo, scale);
		} catch (Exception e) {
			return getQuantidadeBase();
		}
	}
	
	/**
	 * Orders by sequencia alone, which must be non-null on both sides; components with the same
	 * sequencia compare as 0 even when they are not equal.
	 */
	@Override
	public int compareTo(FormulaComponente o) {
		return getSequencia().compareTo(o.getSequencia());
	}
}
