/*
 * Holds a stored suggestion for stock operations: the company, program, group and subgroup it
 * applies to, an operation type, an entry and an exit operation with their stock locations, and a
 * change date and user name. It is a bound JavaBean in which each setter replaces its field and
 * reports old and new values through one PropertyChangeSupport. Nothing here derives or validates
 * one field from another. It overrides neither equals nor hashCode, so two instances are equal
 * only when they are the same object.
 */
package com.renlera.estoque.domain;

import com.renlera.enums.TipoOperacaoEstoque;
import com.renlera.geral.domain.Empresa;
import com.renlera.sistema.domain.Programa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Date;

public class SugestaoOperacaoEstoque implements Serializable{

	private Integer idSugestaoOperacaoEstoque;
	private String txDescricao;
	private Empresa empresa;
	private Programa programa;
	private GrupoProduto grupoProduto;
	private SubGrupoProduto subGrupoProduto;
	private TipoOperacaoEstoque dmTipoOperacaoEstoque;
	private OperacaoEstoque operacaoEstoqueEntrada;
	private OperacaoEstoque operacaoEstoqueSaida;
	private LocalizacaoEstoque localizacaoEstoqueEntrada;
	private LocalizacaoEstoque localizacaoEstoqueSaida;
	private Date dtAlteracao;
	private String nmUsuarioAlteracao;

    /**
     * Listeners run synchronously inside each setter, before it returns. No event is sent when the
     * old and new values are equal by their equals.
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

	public Integer getIdSugestaoOperacaoEstoque() {
		return this.idSugestaoOperacaoEstoque;
	}
	
	/**
	 * The id takes no part in equality here, so setting it does not change how instances match in
	 * collections.
	 */
	public void setIdSugestaoOperacaoEstoque(Integer idSugestaoOperacaoEstoque) {
		Integer oldValue = this.idSugestaoOperacaoEstoque;
		this.idSugestaoOperacaoEstoque = idSugestaoOperacaoEstoque;
		changeSupport.firePropertyChange("idSugestaoOperacaoEstoque", oldValue, idSugestaoOperacaoEstoque);
	}
	
	public String getTxDescricao() {
		return this.txDescricao;
	}
	
	public void setTxDescricao(String txDescricao) {
		String oldValue = this.txDescricao;
		this.txDescricao = txDescricao;
		changeSupport.firePropertyChange("txDescricao", oldValue, txDescricao);
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		Empresa oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public GrupoProduto getGrupoProduto() {
        return this.grupoProduto;
    }
    
    public void setGrupoProduto(GrupoProduto grupoProduto) {
        GrupoProduto oldValue = this.grupoProduto;
        this.grupoProduto = grupoProduto;
        // Group and subgroup are stored independently, and nothing here checks that the subgroup
        // belongs to this group.
        changeSupport.firePropertyChange("grupoProduto", oldValue, grupoProduto);
    }

	public Programa getPrograma() {
		return this.programa;
	}
	
	public void setPrograma(Programa programa) {
		Programa oldValue = this.programa;
		this.programa = programa;
		changeSupport.firePropertyChange("programa", oldValue, programa);
	}

	public SubGrupoProduto getSubGrupoProduto() {
		return this.subGrupoProduto;
	}
	
	public void setSubGrupoProduto(SubGrupoProduto subGrupoProduto) {
		SubGrupoProduto oldValue = this.subGrupoProduto;
		this.subGrupoProduto = subGrupoProduto;
		// SubGrupoProduto.equals compares ids, so swapping in another instance with the same id
		// fires no event. Two different instances that both lack an id always fire one.
		changeSupport.firePropertyChange("subGrupoProduto", oldValue, subGrupoProduto);
	}

	public TipoOperacaoEstoque getDmTipoOperacaoEstoque() {
		return this.dmTipoOperacaoEstoque;
	}
	
	public void setDmTipoOperacaoEstoque(TipoOperacaoEstoque dmTipoOperacaoEstoque) {
		TipoOperacaoEstoque oldValue = this.dmTipoOperacaoEstoque;
		this.dmTipoOperacaoEstoque = dmTipoOperacaoEstoque;
		// Nothing here ties the type to which of the entry or exit fields are filled.
		changeSupport.firePropertyChange("dmTipoOperacaoEstoque", oldValue, dmTipoOperacaoEstoque);
	}

	public OperacaoEstoque getOperacaoEstoqueEntrada() {
		return operacaoEstoqueEntrada;
	}

	public void setOperacaoEstoqueEntrada(
			OperacaoEstoque operacaoEstoqueEntrada) {
		OperacaoEstoque oldValue = this.operacaoEstoqueEntrada;
		this.operacaoEstoqueEntrada = operacaoEstoqueEntrada;
		// Entry and exit operations are held in separate fields, and nothing prevents either from
		// being null.
		changeSupport.firePropertyChange("operacaoEstoqueEntrada", oldValue, operacaoEstoqueEntrada);
	}

	public OperacaoEstoque getOperacaoEstoqueSaida() {
		return operacaoEstoqueSaida;
	}

	public void setOperacaoEstoqueSaida(OperacaoEstoque operacaoEstoqueSaida) {
		OperacaoEstoque oldValue = this.operacaoEstoqueSaida;
		this.operacaoEstoqueSaida = operacaoEstoqueSaida;
		changeSupport.firePropertyChange("operacaoEstoqueSaida", oldValue, operacaoEstoqueSaida);
	}

	public LocalizacaoEstoque getLocalizacaoEstoqueEntrada() {
		return localizacaoEstoqueEntrada;
	}

	public void setLocalizacaoEstoqueEntrada(
			LocalizacaoEstoque localizacaoEstoqueEntrada) {
		LocalizacaoEstoque oldValue = this.localizacaoEstoqueEntrada;
		this.localizacaoEstoqueEntrada = localizacaoEstoqueEntrada;
		// Pairs with operacaoEstoqueEntrada, but the location is not checked against that
		// operation.
		changeSupport.firePropertyChange("localizacaoEstoqueEntrada", oldValue, localizacaoEstoqueEntrada);
	}

	public LocalizacaoEstoque getLocalizacaoEstoqueSaida() {
		return localizacaoEstoqueSaida;
	}

	public void setLocalizacaoEstoqueSaida(
			LocalizacaoEstoque localizacaoEstoqueSaida) {
		LocalizacaoEstoque oldValue = this.localizacaoEstoqueSaida;
		this.localizacaoEstoqueSaida = localizacaoEstoqueSaida;
		changeSupport.firePropertyChange("localizacaoEstoqueSaida", oldValue, localizacaoEstoqueSaida);
	}

	public Date getDtAlteracao() {
		return this.dtAlteracao;
	}
	
	public void setDtAlteracao(Date dtAlteracao) {
		Date oldValue = this.dtAlteracao;
		this.dtAlteracao = dtAlteracao;
		// Keeps the given Date reference, so changes made to that object later alter this field
		// without an event.
		changeSupport.firePropertyChange("dtAlteracao", oldValue, dtAlteracao);
	}
	
	public String getNmUsuarioAlteracao() {
		return this.nmUsuarioAlteracao;
	}
	
	public void setNmUsuarioAlteracao(String nmUsuarioAlteracao) {
		String oldValue = this.nmUsuarioAlteracao;
		this.nmUsuarioAlteracao = nmUsuarioAlteracao;
		// The name is stored exactly as given, with no trimming or length check here.
		changeSupport.firePropertyChange("nmUsuarioAlteracao", oldValue, nmUsuarioAlteracao);
	}
}
