/*
 * Represents one source line of a transformation: the consumed product and lot, the stock exit
 * operation and location, two balance quantities, and two quantities. TransformacaoMaterial.add
 * attaches it and sets the back-reference, and the parent's getLotesOrigem collects its lot. Every
 * property setter reports changes through this instance's PropertyChangeSupport. seqComponent and
 * loteFilter change silently. Equality rests on idTransformacaoMaterialOrigem alone, and
 * aplicarCopia copies the lot reference itself, unlike the destination line.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Copiavel;
import com.renlera.components.Sequenciavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class TransformacaoMaterialOrigem implements Serializable, Sequenciavel, Copiavel<TransformacaoMaterialOrigem>{
	
	private Integer idTransformacaoMaterialOrigem;
	private TransformacaoMaterial transformacaoMaterial;
	private Produto produto;
	private Lote lote;
	private OperacaoEstoque operacaoEstoqueSaida;
	private LocalizacaoEstoque localizacaoEstoqueSaida;
	/**
	 * The two saldo values are kept apart from quantidadeA and quantidadeB. No method here links
	 * or compares the two pairs.
	 */
	private Double quantidadeSaldoA;
	private Double quantidadeSaldoB;
	private Double quantidadeA;
	private Double quantidadeB;
	
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	
	/**
	 * Sequenciavel position. It is a primitive that defaults to 0, and setting it fires no event.
	 */
	private int seqComponent;
	
	/**
	 * Created in the constructor and never read or changed by aplicarCopia in this class, so a
	 * copied line keeps its own fresh filter.
	 */
	private LoteFilter loteFilter;
	
	public TransformacaoMaterialOrigem() {
		this.loteFilter = new LoteFilter();
	}
	
	private PropertyChangeSupport changeSupport =  new PropertyChangeSupport(this);
	public void addPropertyChangeListener(PropertyChangeListener l){
			changeSupport.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l){
			changeSupport.removePropertyChangeListener(l);
	}
		
	public Integer getIdTransformacaoMaterialOrigem(){
	    return idTransformacaoMaterialOrigem;
	}
	
	public void setIdTransformacaoMaterialOrigem(Integer idTransformacaoMaterialOrigem){
	    final Object oldValue = this.idTransformacaoMaterialOrigem;
	    this.idTransformacaoMaterialOrigem = idTransformacaoMaterialOrigem;
	    changeSupport.firePropertyChange("idTransformacaoMaterialOrigem",oldValue, idTransformacaoMaterialOrigem);
	}
	
	public TransformacaoMaterial getTransformacaoMaterial(){
	    return transformacaoMaterial;
	}
	
	/**
	 * The parent's add calls this after appending the line. Setting it alone does not add the line
	 * to the parent's origens list.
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
	public OperacaoEstoque getOperacaoEstoqueSaida(){
	    return operacaoEstoqueSaida;
	}
	
	public void setOperacaoEstoqueSaida(OperacaoEstoque operacaoEstoqueSaida){
	    final Object oldValue = this.operacaoEstoqueSaida;
	    this.operacaoEstoqueSaida = operacaoEstoqueSaida;
	    changeSupport.firePropertyChange("operacaoEstoqueSaida",oldValue, operacaoEstoqueSaida);
	}
	public LocalizacaoEstoque getLocalizacaoEstoqueSaida(){
	    return localizacaoEstoqueSaida;
	}
	
	public void setLocalizacaoEstoqueSaida(LocalizacaoEstoque localizacaoEstoqueSaida){
	    final Object oldValue = this.localizacaoEstoqueSaida;
	    this.localizacaoEstoqueSaida = localizacaoEstoqueSaida;
	    changeSupport.firePropertyChange("localizacaoEstoqueSaida",oldValue, localizacaoEstoqueSaida);
	}
	/**
	 * The saldo accessors follow the same bound-property pattern, reporting under
	 * "quantidadeSaldoA" and "quantidadeSaldoB".
	 */
	public Double getQuantidadeSaldoA(){
	    return quantidadeSaldoA;
	}
	public Double getQuantidadeSaldoB(){
	    return quantidadeSaldoB;
	}
	
	public void setQuantidadeSaldoA(Double quantidadeSaldoA){
	    final Object oldValue = this.quantidadeSaldoA;
	    this.quantidadeSaldoA = quantidadeSaldoA;
	    changeSupport.firePropertyChange("quantidadeSaldoA",oldValue, quantidadeSaldoA);
	}
	public void setQuantidadeSaldoB(Double quantidadeSaldoB){
	    final Object oldValue = this.quantidadeSaldoB;
	    this.quantidadeSaldoB = quantidadeSaldoB;
	    changeSupport.firePropertyChange("quantidadeSaldoB",oldValue, quantidadeSaldoB);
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
	 * No change event, in contrast to the bound setters above.
	 */
	public void setLoteFilter(LoteFilter loteFilter) {
		this.loteFilter = loteFilter;
	}
	
	@Override	
	public int hashCode() {
			  // 31 plus the id's hash, with 31 for a null id. For example, id 7 gives 38.
			  final int prime = 31;
			  int result = 1;
			  result = prime * result + (getIdTransformacaoMaterialOrigem() == null ? 0 : getIdTransformacaoMaterialOrigem().hashCode());
			return result;
	}

	/**
	 * A line still without an id equals only itself, so list removal in the parent finds it by
	 * identity alone.
	 */
	@Override
	public boolean equals(Object o) {
		if(this == o){
			return true;
		}
		if(o == null){
			return false;
		}
		if( ! (o instanceof TransformacaoMaterialOrigem )){
			return false;
		}
		TransformacaoMaterialOrigem castedObj = (TransformacaoMaterialOrigem)o;
		if(getIdTransformacaoMaterialOrigem() != null && castedObj.getIdTransformacaoMaterialOrigem() != null){
			return getIdTransformacaoMaterialOrigem().equals(castedObj.getIdTransformacaoMaterialOrigem());
		}
		return false;
	}
	/**
	 * Copies produto, the exit operation and location, and the lote reference, so the copy and the
	 * source share the same Lote object. Quantities, saldos, id and parent are not copied. When
	 * called from TransformacaoMaterial.aplicarCopia, the parent is set by add right after this
	 * method returns.
	 */
	@Override
	public void aplicarCopia(TransformacaoMaterialOrigem origem) {
		setProduto(origem.getProduto());
		setLote(origem.getLote());
		setOperacaoEstoqueSaida(origem.getOperacaoEstoqueSaida());
		setLocalizacaoEstoqueSaida(origem.getLocalizacaoEstoqueSaida());
	}
	
}
