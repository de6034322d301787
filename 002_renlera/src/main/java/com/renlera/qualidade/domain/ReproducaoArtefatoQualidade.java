/*
 * Bean that ties an ArtefatoQualidade to a descricaoLocal, with an int position for Sequenciavel
 * ordering. Its setters fire bound property events, except setSeqComponent, and equality rests
 * only on the id.
 */
package com.renlera.qualidade.domain;

import com.renlera.components.Sequenciavel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class ReproducaoArtefatoQualidade implements Serializable,Sequenciavel
	{

	private Integer idReproducaoArtefatoQualidade;
	/**
	 * The field is named documentoExterno, but its accessors and the fired event use the property
	 * name artefatoQualidade, and that is the name listeners must match.
	 */
	private ArtefatoQualidade documentoExterno;
	private String descricaoLocal;
	
	/**
	 * Primitive int, so it starts at 0 rather than null; its setter fires no event.
	 */
	private int seqComponent;
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l){
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l){
		changeSupport.removePropertyChangeListener(l);
	}

	
	public Integer getIdReproducaoArtefatoQualidade() {
		return idReproducaoArtefatoQualidade;
	}

	public void setIdReproducaoArtefatoQualidade(
			Integer idReproducaoArtefatoQualidade) {
		final Object oldValue = this.idReproducaoArtefatoQualidade;
		this.idReproducaoArtefatoQualidade = idReproducaoArtefatoQualidade;
		changeSupport.firePropertyChange("idReproducaoArtefatoQualidade",oldValue,idReproducaoArtefatoQualidade);
	}

	public ArtefatoQualidade getArtefatoQualidade() {
		return documentoExterno;
	}

	public void setArtefatoQualidade(ArtefatoQualidade doc) {
		final Object oldValue = this.documentoExterno;
		this.documentoExterno = doc;		
		changeSupport.firePropertyChange("artefatoQualidade",oldValue,doc);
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
	 * Hash comes from the id alone: id 3 gives 31 + 3 = 34, and null gives 31.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getIdReproducaoArtefatoQualidade() == null) ? 0 : getIdReproducaoArtefatoQualidade().hashCode());
		return result;
	}
	
	/**
	 * An instance with a null id equals only itself. Otherwise equal ids decide, whatever the
	 * artefato, local or sequence.
	 */
	@Override
	public boolean equals(Object o)
	{
		 if (this == o) return true;
		    if (o == null) return false;
		    if (!(o instanceof ReproducaoArtefatoQualidade)) return false;

		    final ReproducaoArtefatoQualidade castedObj = (ReproducaoArtefatoQualidade) o;

		    if ((this.getIdReproducaoArtefatoQualidade() == null || castedObj.getIdReproducaoArtefatoQualidade() == null)) return false;
		    else return this.getIdReproducaoArtefatoQualidade().equals(castedObj.getIdReproducaoArtefatoQualidade());
		  
	}
}
