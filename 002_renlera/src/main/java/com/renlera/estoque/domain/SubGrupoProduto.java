/*
 * Models a product subgroup as a bound JavaBean, where each setter except the one for seqComponent
 * reports its change through one shared PropertyChangeSupport. The stored formatted code is
 * derived rather than typed in: setting either the group or the numeric code calls
 * refreshCdSubGrupoProdutoFormatted, which asks SubGrupoProdutoFormatter to rebuild it from both.
 * Equality and hashing rest on the id alone, while ordering uses the text from toString. Accessory
 * rows live in a list owned here, and addAcessorio also points each row back at this subgroup.
 */
package com.renlera.estoque.domain;

import com.renlera.components.Sequenciavel;
import com.renlera.components.lookup.LookupFilter;
import com.renlera.components.lookup.LookupProperty;
import com.renlera.enums.AtivoInativo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubGrupoProduto implements Serializable, Comparable<SubGrupoProduto>, Sequenciavel{

	private Integer idSubGrupoProduto; 
	private Integer cdSubGrupoProduto;
	@LookupProperty(maxLenght=200)
	private String nmSubGrupoProduto;
	private GrupoProduto grupoProduto;
	private List<SubGrupoProdutoAcessorio> acessorios;
    private AtivoInativo dmSituacao;
    @LookupFilter(maxLenght=20)
    private String cdSubGrupoProdutoFormatted;

	
    /**
     * All setters share this one support object, which sends no event when the old and new values
     * are equal and non-null, so setting code 5 over 5 notifies nobody.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

	public Integer getIdSubGrupoProduto() {
		return this.idSubGrupoProduto;
	}
	
	public void setIdSubGrupoProduto(Integer idSubGrupoProduto) {
		Integer oldValue = this.idSubGrupoProduto;
		this.idSubGrupoProduto = idSubGrupoProduto;
		changeSupport.firePropertyChange("idSubGrupoProduto", oldValue, idSubGrupoProduto);
	}
	
	public Integer getCdSubGrupoProduto() {
		return this.cdSubGrupoProduto;
	}
	
	public void setCdSubGrupoProduto(Integer cdSubGrupoProduto) {
		Integer oldValue = this.cdSubGrupoProduto;
		this.cdSubGrupoProduto = cdSubGrupoProduto;
		changeSupport.firePropertyChange("cdSubGrupoProduto", oldValue, cdSubGrupoProduto);
		// Runs after the code event, so listeners get a second event for the rebuilt value; with
		// group code "A1" and code 5 the formatted code becomes "A1-05".
		refreshCdSubGrupoProdutoFormatted();
	}
	
	public String getNmSubGrupoProduto() {
		return this.nmSubGrupoProduto;
	}
	
	public void setNmSubGrupoProduto(String nmSubGrupoProduto) {
		String oldValue = this.nmSubGrupoProduto;
		this.nmSubGrupoProduto = nmSubGrupoProduto;
		changeSupport.firePropertyChange("nmSubGrupoProduto", oldValue, nmSubGrupoProduto);
	}

	public GrupoProduto getGrupoProduto() {
		return this.grupoProduto;
	}
	
	public void setGrupoProduto(GrupoProduto grupoProduto) {
        GrupoProduto oldValue = this.grupoProduto;
		this.grupoProduto = grupoProduto;
		changeSupport.firePropertyChange("grupoProduto", oldValue, grupoProduto);
		// With a null group the formatter fails inside its own try and yields null, so clearing
		// the group also clears the formatted code.
		refreshCdSubGrupoProdutoFormatted();
	}

    public AtivoInativo getDmSituacao() {
        return this.dmSituacao;
    }
    
    public void setDmSituacao(AtivoInativo dmSituacao) {
        AtivoInativo oldValue = this.dmSituacao;
        this.dmSituacao = dmSituacao;
        changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
    }

    public List<SubGrupoProdutoAcessorio> getAcessorios() {
        return acessorios;
    }

    public void setAcessorios(List<SubGrupoProdutoAcessorio> acessorios) {
        List<SubGrupoProdutoAcessorio> oldValue = this.acessorios;
        this.acessorios = acessorios;
        changeSupport.firePropertyChange("acessorios", oldValue, acessorios);
    }
    
    public void addAcessorio(SubGrupoProdutoAcessorio acessorio) {
        if (getAcessorios() == null) {
            // The list is created through the setter, so listeners get an "acessorios" event whose
            // old value is null; later additions change the list in place and fire no event.
            setAcessorios(new ArrayList<SubGrupoProdutoAcessorio>());
        }
        getAcessorios().add(acessorio);
        // Sets the back-reference so the row points at its owning subgroup.
        acessorio.setSubGrupoProduto(this);
    }

    public void removeAcessorio(SubGrupoProdutoAcessorio acessorio) {
        // Expects the list to exist, as addAcessorio creates it. Matching uses
        // SubGrupoProdutoAcessorio.equals, so a row with a null id is found only by passing that
        // same instance, and the removed row keeps its back-reference.
        getAcessorios().remove(acessorio);
    }

	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the id feeds the hash; an instance with a null id hashes to 31 (31 * 1 + 0).
		result = prime * result + ((getIdSubGrupoProduto() == null)?0:getIdSubGrupoProduto().hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		
		if (o == null)
			return false;
		
		if (!(o instanceof SubGrupoProduto))
			return false;
		
		SubGrupoProduto castedObj = (SubGrupoProduto) o;
		// Two instances without an id are never equal, even with equal fields; only the same
		// reference matches, through the first check.
		if ((getIdSubGrupoProduto() == null) || (castedObj.getIdSubGrupoProduto() == null))
			return false;
		
		return getIdSubGrupoProduto().equals(castedObj.getIdSubGrupoProduto());
	}

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        
        // StringBuilder writes a null code or name as "null", so an empty subgroup prints "null -
        // null".
        builder.append(cdSubGrupoProduto).
                append(" - ").
                append(nmSubGrupoProduto);
                
        return builder.toString();
    }

    public int compareTo(SubGrupoProduto o) {
        // Compares as text, not as numbers: code 10 ("10 - X") sorts before code 9 ("9 - Y")
        // because '1' is below '9'. Equal code and name give 0 even when equals is false.
        return this.toString().compareTo(o.toString());
    }
    
    
    public String getCdSubGrupoProdutoFormatted() {
        return cdSubGrupoProdutoFormatted;
    }
    
    public void setCdSubGrupoProdutoFormatted(String cdSubGrupoProdutoFormatted) {
       String oldValue = this.cdSubGrupoProdutoFormatted;
       this.cdSubGrupoProdutoFormatted = cdSubGrupoProdutoFormatted;
       changeSupport.firePropertyChange("cdSubGrupoProdutoFormatted", oldValue, cdSubGrupoProdutoFormatted);
    }
    
    /**
     * A change to the group's own code is not observed here, so the stored value updates only
     * through this call or the two setters that invoke it.
     */
    public void refreshCdSubGrupoProdutoFormatted(){
        setCdSubGrupoProdutoFormatted( SubGrupoProdutoFormatter.format(this));
    }
    
    /**
     * Kept without change events, unlike every other property.
     */
    private int seqComponent;

    public int getSeqComponent() {
        return seqComponent;
    }

    public void setSeqComponent(int seqComponent) {
        this.seqComponent = seqComponent;
    }
    
}
