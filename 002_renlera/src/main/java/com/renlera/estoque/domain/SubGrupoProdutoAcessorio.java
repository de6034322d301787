/*
 * Holds one link between a product subgroup and a product used as its accessory, plus a change
 * date and a user name. It is a bound JavaBean whose setters each report old and new values
 * through a shared PropertyChangeSupport. SubGrupoProduto.addAcessorio fills the subgroup side,
 * and equality rests on the id alone.
 */
package com.renlera.estoque.domain;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class SubGrupoProdutoAcessorio implements Serializable{

	private Integer idSubGrupoProdutoAcessorio; 
	private SubGrupoProduto subGrupoProduto; 
	private Produto acessorio; 
	private Date dtAlteracao; 
	private String nmUsuarioAlteracao;

    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

	public Integer getIdSubGrupoProdutoAcessorio() {
		return this.idSubGrupoProdutoAcessorio;
	}
	
	public void setIdSubGrupoProdutoAcessorio(Integer idSubGrupoProdutoAcessorio) {
		Integer oldValue = this.idSubGrupoProdutoAcessorio;
		this.idSubGrupoProdutoAcessorio = idSubGrupoProdutoAcessorio;
		changeSupport.firePropertyChange("idSubGrupoProdutoAcessorio", oldValue, idSubGrupoProdutoAcessorio);
	}
	
	public SubGrupoProduto getSubGrupoProduto() {
		return this.subGrupoProduto;
	}
	
	/**
	 * SubGrupoProduto.addAcessorio calls this to set the back-reference. The event is skipped when
	 * the new subgroup is equal by id to the old one.
	 */
	public void setSubGrupoProduto(SubGrupoProduto subGrupoProduto) {
		SubGrupoProduto oldValue = this.subGrupoProduto;
		this.subGrupoProduto = subGrupoProduto;
		changeSupport.firePropertyChange("subGrupoProduto", oldValue, subGrupoProduto);
	}
	
	public Produto getAcessorio() {
		return this.acessorio;
	}
	
	public void setAcessorio(Produto acessorio) {
		Produto oldValue = this.acessorio;
		this.acessorio = acessorio;
		changeSupport.firePropertyChange("acessorio", oldValue, acessorio);
	}

	public Date getDtAlteracao() {
		return this.dtAlteracao;
	}
	
	/**
	 * Stores the given Date object itself, so later changes made to that object alter this field
	 * without any event.
	 */
	public void setDtAlteracao(Date dtAlteracao) {
		Date oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
	}
	
	public String getNmUsuarioAlteracao() {
		return this.nmUsuarioAlteracao;
	}
	
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		String oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
	}

	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A row with a null id hashes to 31.
		result = prime * result + ((idSubGrupoProdutoAcessorio == null)?0:idSubGrupoProdutoAcessorio.hashCode());
		return result;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		
		if (o == null)
			return false;
		
		if (!(o instanceof SubGrupoProdutoAcessorio))
			return false;
		
		SubGrupoProdutoAcessorio castedObj = (SubGrupoProdutoAcessorio) o;
		// Rows without an id never equal each other, so SubGrupoProduto.removeAcessorio can remove
		// a new row only when given that same instance.
		if ((this.idSubGrupoProdutoAcessorio == null) || (castedObj.idSubGrupoProdutoAcessorio == null))
			return false;
		
		return this.idSubGrupoProdutoAcessorio.equals(castedObj.idSubGrupoProdutoAcessorio);
	}
}
