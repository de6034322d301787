/*
 * Holds one material transformation: a company, a date and time, an optional programacao or PED
 * link, a situation value, and two child lists of origin and destination lines. The add methods
 * link each child back to this record, and the parent's getLotesOrigem and aplicarCopia read
 * through those lists. Each property setter reports old and new values through one shared
 * PropertyChangeSupport, so registered listeners follow every change. Identity, used by equals and
 * hashCode, rests only on idTransformacaoMaterial. aplicarCopia fills a record from an existing
 * one by copying the programacao and appending fresh copies of every child line.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Copiavel;
import com.renlera.enums.NormalCancelado;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.domain.Programacao;
import com.renlera.ped.domain.PED;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class TransformacaoMaterial implements Serializable, Copiavel<TransformacaoMaterial>{
	
	private Integer idTransformacaoMaterial;
	private Empresa empresa;
	private LocalDate dtTransformacaoMaterial;
	private LocalTime hrTransformacaoMaterial;
	private Programacao programacao;
	private PED ped;
	private NormalCancelado dmSituacao;
	private List<TransformacaoMaterialOrigem> origens;
	private List<TransformacaoMaterialDestino> destinos;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	/**
	 * dtInical and dtFinal are separate from dtTransformacaoMaterial, and nothing in this class
	 * reads them except their own accessors.
	 */
	private LocalDate dtInical;
	private LocalDate dtFinal;
	
	/**
	 * Stored apart from programacao: setting either one never updates the other.
	 */
	private String programacaoAsString;
	
	/**
	 * One support object per instance, with this as the event source. Its firePropertyChange sends
	 * nothing when the old and new values are equal and non-null, so setting a property to an
	 * equal value notifies no listener.
	 */
	private PropertyChangeSupport changeSupport =  new PropertyChangeSupport(this);
	public void addPropertyChangeListener(PropertyChangeListener l){
			changeSupport.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l){
			changeSupport.removePropertyChangeListener(l);
	}
		
	public Integer getIdTransformacaoMaterial(){
	    return idTransformacaoMaterial;
	}
	
	public void setIdTransformacaoMaterial(Integer idTransformacaoMaterial){
	    final Object oldValue = this.idTransformacaoMaterial;
	    this.idTransformacaoMaterial = idTransformacaoMaterial;
	    changeSupport.firePropertyChange("idTransformacaoMaterial",oldValue, idTransformacaoMaterial);
	}
	
	public LocalDate getDtTransformacaoMaterial(){
	    return dtTransformacaoMaterial;
	}
	
	public void setDtTransformacaoMaterial(LocalDate dtTransformacaoMaterial){
	    final Object oldValue = this.dtTransformacaoMaterial;
	    this.dtTransformacaoMaterial = dtTransformacaoMaterial;
	    changeSupport.firePropertyChange("dtTransformacaoMaterial",oldValue, dtTransformacaoMaterial);
	}
	public LocalTime getHrTransformacaoMaterial(){
	    return hrTransformacaoMaterial;
	}
	
	public void setHrTransformacaoMaterial(LocalTime hrTransformacaoMaterial){
	    final Object oldValue = this.hrTransformacaoMaterial;
	    this.hrTransformacaoMaterial = hrTransformacaoMaterial;
	    changeSupport.firePropertyChange("hrTransformacaoMaterial",oldValue, hrTransformacaoMaterial);
	}
	
	public Empresa getEmpresa() {
	    return empresa;
	}
	
	public void setEmpresa(Empresa empresa) {
	    final Object oldValue = this.empresa;
	    this.empresa = empresa;
	    changeSupport.firePropertyChange("empresa",oldValue, empresa);
	}
	public Programacao getProgramacao(){
	    return programacao;
	}
	
	public void setProgramacao(Programacao programacao){
	    final Object oldValue = this.programacao;
	    this.programacao = programacao;
	    changeSupport.firePropertyChange("programacao",oldValue, programacao);
	}
	public PED getPed(){
	    return ped;
	}
	
	public void setPed(PED ped){
	    final Object oldValue = this.ped;
	    this.ped = ped;
	    changeSupport.firePropertyChange("ped",oldValue, ped);
	}
	
	public NormalCancelado getDmSituacao() {
	    return dmSituacao;
	}
	
	public void setDmSituacao(NormalCancelado dmSituacao) {
	    final Object oldValue = this.dmSituacao;
	    this.dmSituacao = dmSituacao;
	    changeSupport.firePropertyChange("dmSituacao",oldValue, dmSituacao);
	}
	
	public List<TransformacaoMaterialOrigem> getOrigens() {
	    return origens;
	}
	
	/**
	 * Replaces the list reference only; unlike add, it does not set transformacaoMaterial on the
	 * elements. Later calls to add on the same list fire no "origens" event, because the list
	 * reference stays the same.
	 */
	public void setOrigens(List<TransformacaoMaterialOrigem> origens) {
	    final Object oldValue = this.origens;
	    this.origens = origens;
	    changeSupport.firePropertyChange("origens",oldValue, origens);
	}
	/**
	 * Null is ignored. The list is created through setOrigens, so listeners see a single "origens"
	 * change from null to the new list. Duplicates are not checked, so adding the same line twice
	 * stores it twice. The back-reference is set after the append.
	 */
	public void add(TransformacaoMaterialOrigem origem) {
		if(origem == null){
			return;
		} 
		if(getOrigens() == null){
			setOrigens(new ArrayList<TransformacaoMaterialOrigem>());
		}
		
		getOrigens().add(origem);
		origem.setTransformacaoMaterial(this);
	}

	/**
	 * Requires the list to exist, since getOrigens() is dereferenced directly. Removal goes
	 * through equals, so a line without an id is matched only by identity. The removed line keeps
	 * its transformacaoMaterial reference.
	 */
	public void remove(TransformacaoMaterialOrigem origem) {	
		getOrigens().remove(origem);
	}

	/**
	 * False both when the list was never created and when it is empty.
	 */
	public boolean hasOrigens() {
		return CollectionUtils.isNotEmpty(getOrigens());
	}
	
	public List<TransformacaoMaterialDestino> getDestinos() {
	    return destinos;
	}
	
	public void setDestinos(List<TransformacaoMaterialDestino> destinos) {
	    final Object oldValue = this.destinos;
	    this.destinos = destinos;
	    changeSupport.firePropertyChange("destinos",oldValue, destinos);
	}
	/**
	 * Same steps as the origin overload: null is skipped, the list is created lazily through
	 * setDestinos, then the line is appended and pointed back to this record.
	 */
	public void add(TransformacaoMaterialDestino destino) {
		if(destino == null){
			return;
		} 
		if(getDestinos() == null){
			setDestinos(new ArrayList<TransformacaoMaterialDestino>());
		}
		
		getDestinos().add(destino);
		destino.setTransformacaoMaterial(this);
	}

	/**
	 * Like the origin removal, this needs the destinos list to exist and matches by equals, that
	 * is, by id or by identity.
	 */
	public void remove(TransformacaoMaterialDestino destino) {	
		getDestinos().remove(destino);
	}

	public boolean hasDestinos() {
		return CollectionUtils.isNotEmpty(getDestinos());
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
	
	public LocalDate getDtInical() {
	    return dtInical;
	}
	
	public void setDtInical(LocalDate dtInical) {
	    final Object oldValue = this.dtInical;
	    this.dtInical = dtInical;
	    changeSupport.firePropertyChange("dtInical",oldValue, dtInical);
	}
	
	public LocalDate getDtFinal() {
	    return dtFinal;
	}
	
	public void setDtFinal(LocalDate dtFinal) {
	    final Object oldValue = this.dtFinal;
	    this.dtFinal = dtFinal;
	    changeSupport.firePropertyChange("dtFinal",oldValue, dtFinal);
	}
	
	public String getProgramacaoAsString() {
	    return programacaoAsString;
	}
	
	public void setProgramacaoAsString(String programacaoAsString) {
	    final Object oldValue = this.programacaoAsString;
	    this.programacaoAsString = programacaoAsString;
	    changeSupport.firePropertyChange("programacaoAsString",oldValue, programacaoAsString);
	}
	
	@Override	
	public int hashCode() {
			  // 31 * 1 + hash of the id, where an Integer hashes to its own value. An id of 5
			  // gives 36, and a null id gives 31. This agrees with equals, because equal ids
			  // always give the same hash.
			  final int prime = 31;
			  int result = 1;
			  result = prime * result + (getIdTransformacaoMaterial() == null ? 0 : getIdTransformacaoMaterial().hashCode());
			return result;
	}

	/**
	 * Two distinct instances are equal only when both ids are non-null and equal. An instance that
	 * has no id yet equals only itself.
	 */
	@Override
	public boolean equals(Object o) {
		if(this == o){
			return true;
		}
		if(o == null){
			return false;
		}
		if( ! (o instanceof TransformacaoMaterial )){
			return false;
		}
		TransformacaoMaterial castedObj = (TransformacaoMaterial)o;
		if(getIdTransformacaoMaterial() != null && castedObj.getIdTransformacaoMaterial() != null){
			return getIdTransformacaoMaterial().equals(castedObj.getIdTransformacaoMaterial());
		}
		return false;
	}
	
	/**
	 * Builds a new list each call, with one entry per origin line in list order. An origin without
	 * a lot adds null, and having no origins gives an empty list rather than null.
	 */
	public List<Lote> getLotesOrigem(){
		List<Lote> lotesOrigem = new ArrayList<Lote>();
		if(!hasOrigens()){
			return lotesOrigem;
		}
		for (TransformacaoMaterialOrigem origem : getOrigens()){
			lotesOrigem.add(origem.getLote());
		}
		return lotesOrigem;
	}

	/**
	 * Only the programacao and the child lines are taken from the source. Empresa, dates,
	 * situation, PED and id stay as they are on this record. The new children are appended to any
	 * lines this record already has, and add links each one back to this record. Their ids are not
	 * copied, so they never compare equal to the source lines.
	 */
	@Override
	public void aplicarCopia(TransformacaoMaterial origem) {
		setProgramacao(origem.getProgramacao());		
		 if(origem.hasOrigens())
		 for (TransformacaoMaterialOrigem oldOrigem : origem.getOrigens()){
			 TransformacaoMaterialOrigem newOrigem = new TransformacaoMaterialOrigem();
			 newOrigem.aplicarCopia(oldOrigem);
			 add(newOrigem);
		 }
		 if(origem.hasDestinos())
		 for (TransformacaoMaterialDestino oldDestino : origem.getDestinos()){
			 TransformacaoMaterialDestino newDestino = new TransformacaoMaterialDestino();
			 newDestino.aplicarCopia(oldDestino);
			 add(newDestino);
		 }
		
	}
}
