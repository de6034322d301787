/*
 * Bean linking a DocumentoExterno to a descricaoLocal, ordered through the Sequenciavel
 * seqComponent. The setters for the id, document and local fire bound events through
 * changeSupport, while setSeqComponent does not. Identity depends only on
 * idReproducaoDocumentoExterno.
 */
package com.renlera.qualidade.domain;

import com.renlera.components.Sequenciavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class ReproducaoDocumentoExterno implements Serializable,Sequenciavel
	{

	private Integer idReproducaoDocumentoExterno;
	private DocumentoExterno documentoExterno;
	private String descricaoLocal;
	
	/**
	 * Defaults to 0 for a new instance, and moving it to a new position notifies no listener.
	 */
	private int seqComponent;
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l){
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l){
		changeSupport.removePropertyChangeListener(l);
	}


	public Integer getIdReproducaoDocumentoExterno() {
		return idReproducaoDocumentoExterno;
	}

	public void setIdReproducaoDocumentoExterno(
			Integer idReproducaoDocumentoExterno) {
		final Object oldValue = this.idReproducaoDocumentoExterno;
		this.idReproducaoDocumentoExterno = idReproducaoDocumentoExterno;
		changeSupport.firePropertyChange("idReproducaoDocumentoExterno",oldValue,idReproducaoDocumentoExterno);
	}

	public DocumentoExterno getDocumentoExterno() {
		return documentoExterno;
	}

	/**
	 * The parameter doc is stored in documentoExterno and reported under that property name.
	 */
	public void setDocumentoExterno(DocumentoExterno doc) {
		final Object oldValue = this.documentoExterno;
		this.documentoExterno = doc;		
		changeSupport.firePropertyChange("documentoExterno",oldValue,doc);
	}

	public String getDescricaoLocal() {
		return descricaoLocal;
	}

	public void setDescricaoLocal(String descricaoLocal) {
		final Object oldValue = this.descricaoLocal;
		this.descricaoLocal = descricaoLocal;
		changeSupport.firePropertyChange("descricaoLocal",oldValue,descricaoLocal);
	}

	@Override
	public int getSeqComponent() {
		return seqComponent;
	}

	@Override
	public void setSeqComponent(int seqComponent) {
		this.seqComponent = seqComponent;
	}

	/**
	 * Uses only the id, to match equals: id 10 gives 31 + 10 = 41, and a null id gives 31.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdReproducaoDocumentoExterno() == null) ? 0 : getIdReproducaoDocumentoExterno().hashCode());
		return result;
	}
	
	/**
	 * Null ids never compare equal, so unsaved copies differ unless they are the same reference;
	 * seqComponent and descricaoLocal play no part.
	 */
	@Override
	public boolean equals(Object o)
	{
		 if (this == o) return true;
		    if (o == null) return false;
		    if (!(o instanceof ReproducaoDocumentoExterno)) return false;

		    final ReproducaoDocumentoExterno castedObj = (ReproducaoDocumentoExterno) o;

		    if ((this.getIdReproducaoDocumentoExterno() == null || castedObj.getIdReproducaoDocumentoExterno() == null)) return false;
		    else return this.getIdReproducaoDocumentoExterno().equals(castedObj.getIdReproducaoDocumentoExterno());
		  
	}
}
