/*
 * Holds one record that ties a Programacao, an origin and a detection OperacaoProducao and a
 * ClienteFornecedor to a LocalDate, three free-text descriptions, and lists of
 * RetrabalhoFuncionario and RetrabalhoProduto entries. Every setter except the two audit ones
 * stores the new value and then publishes the old and new values through one
 * PropertyChangeSupport, so listeners must be registered before the changes they want to see.
 * Identity rests on idRetrabalho alone: equals and hashCode both read it, and an object without an
 * id equals nothing but itself.
 */
package com.renlera.pcp.domain;

import com.renlera.geral.domain.ClienteFornecedor;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

public class Retrabalho implements Serializable {

	private Integer idRetrabalho;
	private LocalDate dtRetrabalho;
	private Programacao programacao;
	private OperacaoProducao operacaoOrigem;
	private OperacaoProducao operacaoDeteccao;
	private ClienteFornecedor clienteFornecedor;
	private String descricaoRetrabalho;
	private String descricaoCausa;
	private String descricaoAcoes;
	/**
	 * The list handed to setFuncionarios is stored and returned as the same object, so adding to
	 * it through getFuncionarios changes this record without firing any event; only replacing the
	 * whole list notifies listeners.
	 */
	private List<RetrabalhoFuncionario> funcionarios;
	private List<RetrabalhoProduto> produtos;
	/**
	 * dtAlteracao and nmUsuarioAlteracao have plain setters that fire nothing, so bound listeners
	 * never learn of changes to them.
	 */
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;
	
	/**
	 * Not marked transient, so default serialization writes it out with the record; every
	 * event-firing setter below goes through it.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}
	
	public Integer getIdRetrabalho() {
		return idRetrabalho;
	}
	public void setIdRetrabalho(Integer newValue) {
		Object oldValue = this.idRetrabalho;
		this.idRetrabalho = newValue;
		// PropertyChangeSupport skips the event when old and new are equal and non-null: setting
		// id 5 and then 5 again notifies nobody the second time, while null to null still fires.
		changeSupport.firePropertyChange("idRetrabalho", oldValue, newValue);
	}
	public LocalDate getDtRetrabalho() {
		return dtRetrabalho;
	}
	public void setDtRetrabalho(LocalDate newValue) {
		Object oldValue = this.dtRetrabalho;
		this.dtRetrabalho = newValue;
		changeSupport.firePropertyChange("dtRetrabalho", oldValue, newValue);
	}
	public Programacao getProgramacao() {
		return programacao;
	}
	public void setProgramacao(Programacao newValue) {
		Object oldValue = this.programacao;
		this.programacao = newValue;
		changeSupport.firePropertyChange("programacao", oldValue, newValue);
	}
	public OperacaoProducao getOperacaoOrigem() {
		return operacaoOrigem;
	}
	public void setOperacaoOrigem(OperacaoProducao newValue) {
		Object oldValue = this.operacaoOrigem;
		this.operacaoOrigem = newValue;
		changeSupport.firePropertyChange("operacaoOrigem", oldValue, newValue);
	}
	public OperacaoProducao getOperacaoDeteccao() {
		return operacaoDeteccao;
	}
	public void setOperacaoDeteccao(OperacaoProducao newValue) {
		Object oldValue = this.operacaoDeteccao;
		this.operacaoDeteccao = newValue;
		changeSupport.firePropertyChange("operacaoDeteccao", oldValue, newValue);
	}
	public ClienteFornecedor getClienteFornecedor() {
		return clienteFornecedor;
	}
	public void setClienteFornecedor(ClienteFornecedor newValue) {
		Object oldValue = this.clienteFornecedor;
		this.clienteFornecedor = newValue;
		changeSupport.firePropertyChange("clienteFornecedor", oldValue, newValue);
	}
	public String getDescricaoRetrabalho() {
		return descricaoRetrabalho;
	}
	public void setDescricaoRetrabalho(String newValue) {
		Object oldValue = this.descricaoRetrabalho;
		this.descricaoRetrabalho = newValue;
		changeSupport.firePropertyChange("descricaoRetrabalho", oldValue, newValue);
	}
	public String getDescricaoCausa() {
		return descricaoCausa;
	}
	public void setDescricaoCausa(String newValue) {
		Object oldValue = this.descricaoCausa;
		this.descricaoCausa = newValue;
		changeSupport.firePropertyChange("descricaoCausa", oldValue, newValue);
	}
	public String getDescricaoAcoes() {
		return descricaoAcoes;
	}
	public void setDescricaoAcoes(String newValue) {
		Object oldValue = this.descricaoAcoes;
		this.descricaoAcoes = newValue;
		changeSupport.firePropertyChange("descricaoAcoes", oldValue, newValue);
	}
	public List<RetrabalhoFuncionario> getFuncionarios() {
		return funcionarios;
	}
	public void setFuncionarios(List<RetrabalhoFuncionario> newValue) {
		Object oldValue = this.funcionarios;
		this.funcionarios = newValue;
		changeSupport.firePropertyChange("funcionarios", oldValue, newValue);
	}
	
	public List<RetrabalhoProduto> getProdutos() {
		return produtos;
	}
	public void setProdutos(List<RetrabalhoProduto> newValue) {
		Object oldValue = this.produtos;
		this.produtos = newValue;
		changeSupport.firePropertyChange("produtos", oldValue, newValue);
	}

	public Date getDtAlteracao() {
		return dtAlteracao;
	}
	public void setDtAlteracao(Date newValue) {
		this.dtAlteracao = newValue;
	}
	public String getNmUsuarioAlteracao() {
		return nmUsuarioAlteracao;
	}
	public void setNmUsuarioAlteracao(String newValue) {
		this.nmUsuarioAlteracao = newValue;
	}
	
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash comes from the id alone: id 7 gives 31 * 1 + 7 = 38, a null id gives 31. Assign
        // the id before putting the record in a HashSet or using it as a HashMap key, because
        // changing it afterwards gives a different hash from the one it was stored under.
        result = prime * result + ((getIdRetrabalho() == null) ? 0 : getIdRetrabalho().hashCode());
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

        if (!(o instanceof Retrabalho)) {
        	return false;
        }
        
        Retrabalho castedObj = (Retrabalho) o;
        
        // Both ids must be present for a value comparison; two unsaved records with null ids fall
        // through to false, so two distinct new objects are never equal, even with identical
        // fields.
        if ((getIdRetrabalho() != null) && (castedObj.getIdRetrabalho() != null)) { 
        	return getIdRetrabalho().equals(castedObj.getIdRetrabalho());
        }
        
        return false;
    }

}
