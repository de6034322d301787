/*
 * Represents one destination line of a transformation: the produced product, its lot, the stock
 * entry operation and location, and two quantities. It is attached to a parent through
 * TransformacaoMaterial.add. Its setters report changes to listeners through its own
 * PropertyChangeSupport. seqComponent, the Sequenciavel position, and loteFilter are plain fields
 * that fire no events. Equality rests on idTransformacaoMaterialDestino alone. When a line is
 * copied, the source lot's dimensions and notes go into loteFilter rather than the lot itself.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Copiavel;
import com.renlera.components.Sequenciavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class TransformacaoMaterialDestino implements Serializable, Sequenciavel, Copiavel<TransformacaoMaterialDestino>{
	
	private Integer idTransformacaoMaterialDestino;
	private TransformacaoMaterial transformacaoMaterial;
	private Produto produto;
	private Lote lote;
	private OperacaoEstoque operacaoEstoqueEntrada;
	private LocalizacaoEstoque localizacaoEstoqueEntrada;
	/**
	 * Boxed Doubles, so either quantity may be null. Nothing in this class computes or checks
	 * them.
	 */
	private Double quantidadeA;
	private Double quantidadeB;
	
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	       
	/**
	 * A primitive int that starts at 0 and is set without firing a change event.
	 */
	private int seqComponent;

	private LoteFilter loteFilter;
	
	/**
	 * The filter is created here, so a fresh line always has one until setLoteFilter is given
	 * null.
	 */
	public TransformacaoMaterialDestino() {
		this.loteFilter = new LoteFilter();
	}	
	
	private PropertyChangeSupport changeSupport =  new PropertyChangeSupport(this);
	public void addPropertyChangeListener(PropertyChangeListener l){
			changeSupport.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l){
			changeSupport.removePropertyChangeListener(l);
	}
		
	public Integer getIdTransformacaoMaterialDestino(){
	    return idTransformacaoMaterialDestino;
	}
	
	public void setIdTransformacaoMaterialDestino(Integer idTransformacaoMaterialDestino){
	    final Object oldValue = this.idTransformacaoMaterialDestino;
	    this.idTransformacaoMaterialDestino = idTransformacaoMaterialDestino;
	    changeSupport.firePropertyChange("idTransformacaoMaterialDestino",oldValue, idTransformacaoMaterialDestino);
	}
	
	public TransformacaoMaterial getTransformacaoMaterial(){
	    return transformacaoMaterial;
	}
	
	/**
	 * TransformacaoMaterial.add calls this. Calling it directly sets only the back-reference and
	 * does not put the line into the parent's destinos list.
	 */
	public void setTransformacaoMaterial(TransformacaoMaterial transformacaoMaterial){
	    final Object oldValue = this.transformacaoMaterial;
	    this.transformacaoMaterial = transformacaoMaterial;
	    changeSupport.firePropertyChange("transformacaoMaterial",oldValue, transformacaoMaterial);
	}
	
	public Produto getProduto(){
	    return produto;
	}
	
	public void setProduto(Produto produto){
	    final Object oldValue = this.produto;
	    this.produto = produto;
	    changeSupport.firePropertyChange("produto",oldValue, produto);
	}
	public Lote getLote(){
	    return lote;
	}
	
	public void setLote(Lote lote){
	    final Object oldValue = this.lote;
	    this.lote = lote;
	    changeSupport.firePropertyChange("lote",oldValue, lote);
	}
	public OperacaoEstoque getOperacaoEstoqueEntrada(){
	    return operacaoEstoqueEntrada;
	}
	
	public void setOperacaoEstoqueEntrada(OperacaoEstoque operacaoEstoqueEntrada){
	    final Object oldValue = this.operacaoEstoqueEntrada;
	    this.operacaoEstoqueEntrada = operacaoEstoqueEntrada;
	    changeSupport.firePropertyChange("operacaoEstoqueEntrada",oldValue, operacaoEstoqueEntrada);
	}
	public LocalizacaoEstoque getLocalizacaoEstoqueEntrada(){
	    return localizacaoEstoqueEntrada;
	}
	
	/**
	 * Named entrada to match the entry side of this line; the origin class uses the saida
	 * counterparts.
	 */
	public void setLocalizacaoEstoqueEntrada(LocalizacaoEstoque localizacaoEstoqueEntrada){
	    final Object oldValue = this.localizacaoEstoqueEntrada;
	    this.localizacaoEstoqueEntrada = localizacaoEstoqueEntrada;
	    changeSupport.firePropertyChange("localizacaoEstoqueEntrada",oldValue, localizacaoEstoqueEntrada);
	}
	public Double getQuantidadeA(){
	    return quantidadeA;
	}
	
	public void setQuantidadeA(Double quantidadeA){
	    final Object oldValue = this.quantidadeA;
	    this.quantidadeA = quantidadeA;
	    changeSupport.firePropertyChange("quantidadeA",oldValue, quantidadeA);
	}
	public Double getQuantidadeB(){
	    return quantidadeB;
	}
	
	public void setQuantidadeB(Double quantidadeB){
	    final Object oldValue = this.quantidadeB;
	    this.quantidadeB = quantidadeB;
	    changeSupport.firePropertyChange("quantidadeB",oldValue, quantidadeB);
	}
	
	public Date getDtAlteracao() {
	    return dtAlteracao;
	}
	
	public void setDtAlteracao(Date dtAlteracao) {
	    final Object oldValue = this.dtAlteracao;
	    this.dtAlteracao = dtAlteracao;
	    changeSupport.firePropertyChange("dtAlteracao",oldValue, dtAlteracao);
	}
	
	public String getNmUsuarioAlteracao() {
	    return nmUsuarioAlteracao;
	}
	
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
	    final Object oldValue = this.nmUsuarioAlteracao;
	    this.nmUsuarioAlteracao = nmUsuarioAlteracao;
	    changeSupport.firePropertyChange("nmUsuarioAlteracao",oldValue, nmUsuarioAlteracao);
	}
	
	
	@Override
	public int getSeqComponent() {
		return this.seqComponent;
	}
	
	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;		
	}
	public LoteFilter getLoteFilter() {
		return loteFilter;
	}
	
	/**
	 * Assigns the filter without a change event, unlike the bound properties above.
	 */
	public void setLoteFilter(LoteFilter loteFilter) {
		this.loteFilter = loteFilter;
	}
	
	@Override	
	public int hashCode() {
			  // Same scheme as the parent: 31 plus the id's hash, or 31 when the id is null. For
			  // example, id 12 gives 43.
			  final int prime = 31;
			  int result = 1;
			  result = prime * result + (getIdTransformacaoMaterialDestino() == null ? 0 : getIdTransformacaoMaterialDestino().hashCode());
			return result;
	}

	/**
	 * A line without an id equals only itself. Two persisted lines are equal when their ids match,
	 * whatever their other fields hold.
	 */
	@Override
	public boolean equals(Object o) {
		if(this == o){
			return true;
		}
		if(o == null){
			return false;
		}
		if( ! (o instanceof TransformacaoMaterialDestino )){
			return false;
		}
		TransformacaoMaterialDestino castedObj = (TransformacaoMaterialDestino)o;
		if(getIdTransformacaoMaterialDestino() != null && castedObj.getIdTransformacaoMaterialDestino() != null){
			return getIdTransformacaoMaterialDestino().equals(castedObj.getIdTransformacaoMaterialDestino());
		}
		return false;
	}
	
	/**
	 * Copies produto and the entry operation and location, but not the quantities, the id or the
	 * parent. The source's lot is not assigned here. When the source has one, a new LoteFilter is
	 * filled from its comprimento, largura and observacoes and replaces this line's filter.
	 * Otherwise the filter from the constructor stays, and this line's lote stays as it was: null
	 * on a fresh instance.
	 */
	@Override
	public void aplicarCopia(TransformacaoMaterialDestino origem) {
		setProduto(origem.getProduto());
		setOperacaoEstoqueEntrada(origem.getOperacaoEstoqueEntrada());
		setLocalizacaoEstoqueEntrada(origem.getLocalizacaoEstoqueEntrada());
		
		if (origem.getLote() != null){
			LoteFilter loteFilter = new LoteFilter();
			loteFilter.setComprimento(origem.getLote().getComprimento());
			loteFilter.setLargura(origem.getLote().getLargura());
			loteFilter.setObservacoes(origem.getLote().getObservacoes());
			setLoteFilter(loteFilter);
		}
		
		
	}
	
}
