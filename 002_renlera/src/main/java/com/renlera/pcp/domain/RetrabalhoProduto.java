/*
 * Records one Produto and Lote pair under a Retrabalho together with two Double quantities,
 * quantidadeA and quantidadeB. Each setter stores the value and then fires a property change
 * carrying the old and new values through this object's PropertyChangeSupport. Identity follows
 * idRetrabalhoProduto alone, in equals and hashCode alike.
 */
package com.renlera.pcp.domain;

import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.Produto;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

public class RetrabalhoProduto implements Serializable {

	private Integer idRetrabalhoProduto;
	/**
	 * The parent reference is independent of Retrabalho's produtos list; setting one side does not
	 * update the other.
	 */
	private Retrabalho retrabalho;
	private Produto produto;
	private Lote lote;
	/**
	 * Boxed Doubles, so either quantity may be null; arithmetic that unboxes a null one throws
	 * NullPointerException, so check before computing.
	 */
	private Double quantidadeA;
	private Double quantidadeB;
	
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public Integer getIdRetrabalhoProduto() {
		return idRetrabalhoProduto;
	}
	public void setIdRetrabalhoProduto(Integer newValue) {
		Object oldValue = this.idRetrabalhoProduto;
		this.idRetrabalhoProduto = newValue;
		changeSupport.firePropertyChange("idRetrabalhoProduto", oldValue, newValue);
	}
	public Retrabalho getRetrabalho() {
		return retrabalho;
	}
	public void setRetrabalho(Retrabalho newValue) {
		Object oldValue = this.retrabalho;
		this.retrabalho = newValue;
		changeSupport.firePropertyChange("retrabalho", oldValue, newValue);
	}
	public Produto getProduto() {
		return produto;
	}
	public void setProduto(Produto newValue) {
		Object oldValue = this.produto;
		this.produto = newValue;
		changeSupport.firePropertyChange("produto", oldValue, newValue);
	}

	public Lote getLote() {
		return lote;
	}
	public void setLote(Lote newValue) {
		Object oldValue = this.lote;
		this.lote = newValue;
		changeSupport.firePropertyChange("lote", oldValue, newValue);
	}
	public Double getQuantidadeA() {
		return quantidadeA;
	}
	public void setQuantidadeA(Double newValue) {
		Object oldValue = this.quantidadeA;
		this.quantidadeA = newValue;
		// Double.equals compares values, so replacing 2.0 with a separate Double holding 2.0 fires
		// no event.
		changeSupport.firePropertyChange("quantidadeA", oldValue, newValue);
	}
	public Double getQuantidadeB() {
		return quantidadeB;
	}
	public void setQuantidadeB(Double newValue) {
		Object oldValue = this.quantidadeB;
		this.quantidadeB = newValue;
		changeSupport.firePropertyChange("quantidadeB", oldValue, newValue);
	}

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The id's hash is folded in once: id 3 gives 31 * 1 + 3 = 34, and no id gives 31.
        result = prime * result + ((getIdRetrabalhoProduto() == null) ? 0 : getIdRetrabalhoProduto().hashCode());
        return result;
    }
 	
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        
        if (o == null) {
        	return false;
        }

        if (!(o instanceof RetrabalhoProduto)) {
        	return false;
        }
        
        RetrabalhoProduto castedObj = (RetrabalhoProduto) o;
        
        // A loaded row and a new object describing the same product and lot stay unequal until the
        // new one is given the same id.
        if ((getIdRetrabalhoProduto() != null) && (castedObj.getIdRetrabalhoProduto() != null)) { 
        	return getIdRetrabalhoProduto().equals(castedObj.getIdRetrabalhoProduto());
        }
        
        return false;
    }

}
