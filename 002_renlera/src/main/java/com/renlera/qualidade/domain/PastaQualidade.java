package com.renlera.qualidade.domain;

import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Entidade PastaQualidade. Possui artefatos.
 * 
 */
public class PastaQualidade implements Serializable, Comparable<PastaQualidade>{

	/**
	 * Chave primária.
	 * 
	 */
	@LookupFilter(maxLenght=10)
	private Integer idPastaQualidade;

	/**
	 * Nome da pasta.
	 * 
	 */
	@LookupProperty(maxLenght=100)
	private String nmPastaQualidade;

	/**
	 * Indica se a pasta está ativa ou inativa.
	 * 
	 */
	private AtivoInativo dmSituacao;

	/**
	 * Artefatos que fazem parte da pasta.
	 * 
	 */
	private List<ArtefatoQualidade> artefatos;

	/**
	 * Dt. Alteração.
	 * 
	 */
    private Date dtAlteracao;
    
    /**
     * Nome do usuário da alteração.
     * 
     */
    private String nmUsuarioAlteracao;

    /**
     * Event Listener. Caso deseje tornar um atributo observável, adicionar em cada método setter o seguinte trecho:
     * <code>changeSupport.firePropertyChange("NOME_ATRIBUTO", oldValue, valorAtribuido);</code>
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /**
     * Adiciona um Listener ao atributo.
     * 
     * @param l {@code java.beans.PropertyChangeListener}.
     */
    public void addPropertyChangeListener(PropertyChangeListener l){
        changeSupport.addPropertyChangeListener(l);
    }

	/**
     * Retira um Listener do atributo.
     * 
     * @param l {@code java.beans.PropertyChangeListener}.
     */
    public void removePropertyChangeListener(PropertyChangeListener l){
        changeSupport.removePropertyChangeListener(l);
    }
    
    public Integer getIdPastaQualidade() {
    	return this.idPastaQualidade;
    }
    
    public void setIdPastaQualidade(Integer idPastaQualidade) {
    	Object oldValue = this.idPastaQualidade;
        this.idPastaQualidade = idPastaQualidade;
        changeSupport.firePropertyChange("idPastaQualidade", oldValue, idPastaQualidade);
    }
    
    public String getNmPastaQualidade() {
    	return this.nmPastaQualidade;
    }
    
    public void setNmPastaQualidade(String nmPastaQualidade) {
    	Object oldValue = this.nmPastaQualidade;
        this.nmPastaQualidade = nmPastaQualidade;
        changeSupport.firePropertyChange("nmPastaQualidade", oldValue, nmPastaQualidade);
    }

	public AtivoInativo getDmSituacao() {
		return dmSituacao;
	}
    
    public void setDmSituacao(AtivoInativo dmSituacao) {
    	Object oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }
    
    public List<ArtefatoQualidade> getArtefatos() {
    	return this.artefatos;
    }
    
    public void setArtefatos(List<ArtefatoQualidade> artefatos) {
    	Object oldValue = this.artefatos;
        this.artefatos = artefatos;
        changeSupport.firePropertyChange("artefatos", oldValue, artefatos);
    }
    
    /**
     * Adiciona um artefato na pasta. Inicializa a lista de artefatos caso não esteja inicializada.
     * 
     * @param artefatoQualidade artefato a ser adicionado na pasta.
     */
    public void add(ArtefatoQualidade artefatoQualidade) {
    	// Null is ignored rather than stored, so this method never puts a null entry in the list.
    	if (artefatoQualidade == null) {
    		return;
    	}
    	
    	// The list is created through the setter, which fires an "artefatos" event from null to
    	// the new list. Adding elements afterwards fires nothing.
    	if (getArtefatos() == null) {
    		setArtefatos(new ArrayList<>());
    	}
    	
    	getArtefatos().add(artefatoQualidade);
    }

    /**
     * Exclui um artefato da pasta. 
     * 
     * @param artefatoQualidade artefato a ser excluído da pasta.
     */
    public void remove(ArtefatoQualidade artefatoQualidade) {
    	// There is no null check here, unlike add. Calling this before any artefato was added or
    	// set throws NullPointerException. An artefato not in the list leaves it unchanged;
    	// matching uses ArtefatoQualidade.equals.
    	getArtefatos().remove(artefatoQualidade);
    }

    /**
     * Indica se existe artefatos na pasta.
     * 
     * @return true caso existam artefatos na pasta, false caso contrário.
     */
    public boolean hasArtefatos() {
    	// True only for a non-null, non-empty list.
    	return CollectionUtils.isNotEmpty(getArtefatos());
    }
    
    public Date getDtAlteracao() {
    	return this.dtAlteracao;
    }
    
    public void setDtAlteracao(Date dtAlteracao) {
    	this.dtAlteracao = dtAlteracao;
    }
    
    public String getNmUsuarioAlteracao() {
    	return this.nmUsuarioAlteracao;
    }
    
    public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
    	this.nmUsuarioAlteracao = nmUsuarioAlteracao;
    }

    @Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on the id, matching equals. A folder with a null id hashes to 31.
		result = prime * result
				+ ((getIdPastaQualidade() == null) ? 0 : getIdPastaQualidade().hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof PastaQualidade)) {
			return false;
		}
		final PastaQualidade castedObj = (PastaQualidade) o;
		// Folders without an id are equal only to themselves.
		if (getIdPastaQualidade() == null || castedObj.getIdPastaQualidade() == null) {
			return false;
		}
		return getIdPastaQualidade().equals(castedObj.getIdPastaQualidade());
	}

	@Override
	public String toString() {
		// A new folder with neither id nor name prints as "null - null".
		return getIdPastaQualidade() + " - " + getNmPastaQualidade();
	}
    
	@Override
	public int compareTo(PastaQualidade other) {
		// Ordering uses the name alone, case-sensitively, and throws NullPointerException when
		// either name is null. Equality uses the id instead, so a TreeSet or TreeMap keeps only
		// one of two folders that share a name.
		return this.getNmPastaQualidade().compareTo(other.getNmPastaQualidade());
	}

}
