/*
 * Holds the selection criteria for a purchase-requisition report: company, maintenance order,
 * destination machine, product and supplier code strings, three date ranges (requisition,
 * approval, limit) and two situation values. Every setter fires a property change event carrying
 * the old and new value, so a bound form can react to each edit. The class holds state only and
 * does no filtering itself.
 */
package com.renlera.compras.domain;

import com.renlera.enums.SituacaoItemRequisicaoCompraMaterial;
import com.renlera.enums.SituacaoOrdemManutencao;
import com.renlera.geral.domain.Empresa;
import com.renlera.manutencao.domain.Maquina;
import com.renlera.manutencao.domain.OrdemManutencao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

/**
 * Serializable together with its PropertyChangeSupport. When that support is serialized, it writes
 * only the registered listeners that are themselves Serializable.
 */
public class RequisicaoCompraMaterialReportFilter implements Serializable {

	/**
	 * Any criterion may be null. This class neither treats null nor checks that the pairs of
	 * fields are consistent.
	 */
	private Empresa 						empresa;
	private OrdemManutencao				ordemManutencao;
	private Maquina 						maquinaDestino;
	/**
	 * Kept as single raw strings. This class does not split or validate them.
	 */
	private String 							cdsProdutos;
	private String 							cdsFornecedores;

	/**
	 * Each range is stored as two independent bounds. Nothing here orders the two dates or
	 * requires both to be set.
	 */
	private LocalDate 					dtRequisicaoInicial;
	private LocalDate 					dtRequisicaoFinal;
	private LocalDate 					dtAprovacaoInicial;
	private LocalDate 					dtAprovacaoFinal;
	private LocalDate 					dtLimiteInicial;
	private LocalDate 					dtLimiteFinal;

	/**
	 * Typed with the item situation enum, not a requisition-level one. A separate field holds the
	 * maintenance order's situation.
	 */
	private SituacaoItemRequisicaoCompraMaterial dmSituacao;
	private SituacaoOrdemManutencao 			 dmSituacaoOrdemManutencao;

	public RequisicaoCompraMaterialReportFilter() {
		super();
	}

	/**
	 * Initialized before the constructor body runs, so setters can fire events as soon as the
	 * object exists.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener( l );
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener( l );
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		// Captures the previous value so listeners get both values. No event is fired when old and
		// new are equal and non-null.
		Object oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public OrdemManutencao getOrdemManutencao() {
		return ordemManutencao;
	}

	public void setOrdemManutencao(OrdemManutencao ordemManutencao) {
		Object oldValue = this.ordemManutencao;
		this.ordemManutencao = ordemManutencao;
		changeSupport.firePropertyChange("ordemManutencao", oldValue, ordemManutencao);
	}

	public Maquina getMaquinaDestino() {
		return maquinaDestino;
	}

	public void setMaquinaDestino(Maquina maquinaDestino) {
		Object oldValue = this.maquinaDestino;
		this.maquinaDestino = maquinaDestino;
		changeSupport.firePropertyChange("maquinaDestino", oldValue, maquinaDestino);
	}

	public String getCdsProdutos() {
		return cdsProdutos;
	}

	public void setCdsProdutos(String cdsProdutos) {
		Object oldValue = this.cdsProdutos;
		this.cdsProdutos = cdsProdutos;
		// Fired under the literal property name. Listeners registered for one property must use
		// these exact strings.
		changeSupport.firePropertyChange("cdsProdutos", oldValue, cdsProdutos);
	}

	public String getCdsFornecedores() {
		return cdsFornecedores;
	}

	public void setCdsFornecedores(String cdsFornecedores) {
		Object oldValue = this.cdsFornecedores;
		this.cdsFornecedores = cdsFornecedores;
		changeSupport.firePropertyChange("cdsFornecedores", oldValue, cdsFornecedores);
	}

	public LocalDate getDtRequisicaoInicial() {
		return dtRequisicaoInicial;
	}

	public void setDtRequisicaoInicial(LocalDate dtRequisicaoInicial) {
		Object oldValue = this.dtRequisicaoInicial;
		this.dtRequisicaoInicial = dtRequisicaoInicial;
		changeSupport.firePropertyChange("dtRequisicaoInicial", oldValue, dtRequisicaoInicial);
	}

	public LocalDate getDtRequisicaoFinal() {
		return dtRequisicaoFinal;
	}

	public void setDtRequisicaoFinal(LocalDate dtRequisicaoFinal) {
		Object oldValue = this.dtRequisicaoFinal;
		this.dtRequisicaoFinal = dtRequisicaoFinal;
		changeSupport.firePropertyChange("dtRequisicaoFinal", oldValue, dtRequisicaoFinal);
	}

	public LocalDate getDtAprovacaoInicial() {
		return dtAprovacaoInicial;
	}

	public void setDtAprovacaoInicial(LocalDate dtAprovacaoInicial) {
		Object oldValue = this.dtAprovacaoInicial;
		this.dtAprovacaoInicial = dtAprovacaoInicial;
		changeSupport.firePropertyChange("dtAprovacaoInicial", oldValue, dtAprovacaoInicial);
	}

	public LocalDate getDtAprovacaoFinal() {
		return dtAprovacaoFinal;
	}

	public void setDtAprovacaoFinal(LocalDate dtAprovacaoFinal) {
		Object oldValue = this.dtAprovacaoFinal;
		this.dtAprovacaoFinal = dtAprovacaoFinal;
		changeSupport.firePropertyChange("dtAprovacaoFinal", oldValue, dtAprovacaoFinal);
	}

	public LocalDate getDtLimiteInicial() {
		return dtLimiteInicial;
	}

	public void setDtLimiteInicial(LocalDate dtLimiteInicial) {
		Object oldValue = this.dtLimiteInicial;
		this.dtLimiteInicial = dtLimiteInicial;
		changeSupport.firePropertyChange("dtLimiteInicial", oldValue, dtLimiteInicial);
	}

	public LocalDate getDtLimiteFinal() {
		return dtLimiteFinal;
	}

	public void setDtLimiteFinal(LocalDate dtLimiteFinal) {
		Object oldValue = this.dtLimiteFinal;
		this.dtLimiteFinal = dtLimiteFinal;
		changeSupport.firePropertyChange("dtLimiteFinal", oldValue, dtLimiteFinal);
	}

	public SituacaoItemRequisicaoCompraMaterial getDmSituacao() {
		return dmSituacao;
	}

	public void setDmSituacao(SituacaoItemRequisicaoCompraMaterial dmSituacao) {
		Object oldValue = this.dmSituacao;
		this.dmSituacao = dmSituacao;
		changeSupport.firePropertyChange("dmSituacao", oldValue, dmSituacao);
	}

	public SituacaoOrdemManutencao getDmSituacaoOrdemManutencao() {
		return dmSituacaoOrdemManutencao;
	}

	public void setDmSituacaoOrdemManutencao(SituacaoOrdemManutencao dmSituacaoOrdemManutencao) {
		Object oldValue = this.dmSituacaoOrdemManutencao;
		this.dmSituacaoOrdemManutencao = dmSituacaoOrdemManutencao;
		changeSupport.firePropertyChange("dmSituacaoOrdemManutencao", oldValue, dmSituacaoOrdemManutencao);
	}

}
