/*
 * Holds the filter criteria for the material request report: company, a request date range, and
 * machine, supplier and product selections given as strings, plus name fragments. Each setter
 * stores the new value and then notifies listeners registered through addPropertyChangeListener,
 * passing the field's own name as the property name, so an observer bound to the filter can react
 * to each change.
 */
package com.renlera.estoque.report.domain;

import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

public class SolicitacaoMaterialReportFilter implements Serializable {
	private Empresa empresa;
	
	private LocalDate dtSolicitacaoInicial;
	private LocalDate dtSolicitacaoFinal;
	
	/**
	 * Multiple machines, suppliers or products are held in single String fields; their format is
	 * not parsed here.
	 */
	private String idsMaquinas;
	private String cdsFornecedores;
	private String nmFornecedor;
	
	private String cdsProdutos;
	private String nmProduto;
	
	/**
	 * Created per instance with this filter as the event source; PropertyChangeSupport skips the
	 * event when old and new values are equal and non-null, so setting the same value again
	 * notifies nobody.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}		

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}		

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		// The old value is captured before assignment so the event carries both; listeners run
		// synchronously inside the setter, after the field already holds the new value.
		Object oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}	

	public LocalDate getDtSolicitacaoInicial() {
		return dtSolicitacaoInicial;
	}

	public void setDtSolicitacaoInicial(LocalDate dtSolicitacaoInicial) {
		Object oldValue = this.dtSolicitacaoInicial;
		this.dtSolicitacaoInicial = dtSolicitacaoInicial;
		changeSupport.firePropertyChange("dtSolicitacaoInicial", oldValue, dtSolicitacaoInicial);
	}

	public LocalDate getDtSolicitacaoFinal() {
		return dtSolicitacaoFinal;
	}

	public void setDtSolicitacaoFinal(LocalDate dtSolicitacaoFinal) {
		Object oldValue = this.dtSolicitacaoFinal;
		this.dtSolicitacaoFinal = dtSolicitacaoFinal;
		changeSupport.firePropertyChange("dtSolicitacaoFinal", oldValue, dtSolicitacaoFinal);
	}

	public String getIdsMaquinas() {
		return idsMaquinas;
	}

	public void setIdsMaquinas(String idsMaquinas) {
		Object oldValue = this.idsMaquinas;
		this.idsMaquinas = idsMaquinas;
		changeSupport.firePropertyChange("idsMaquinas", oldValue, idsMaquinas);
	}

	public String getCdsFornecedores() {
		return cdsFornecedores;
	}

	public void setCdsFornecedores(String cdsFornecedores) {
		Object oldValue = this.cdsFornecedores;
		this.cdsFornecedores = cdsFornecedores;
		changeSupport.firePropertyChange("cdsFornecedores", oldValue, cdsFornecedores);
	}

	public String getNmFornecedor() {
		return nmFornecedor;
	}

	public void setNmFornecedor(String nmFornecedor) {
		Object oldValue = this.nmFornecedor;
		this.nmFornecedor = nmFornecedor;
		changeSupport.firePropertyChange("nmFornecedor", oldValue, nmFornecedor);
	}

	public String getCdsProdutos() {
		return cdsProdutos;
	}

	public void setCdsProdutos(String cdsProdutos) {
		Object oldValue = this.cdsProdutos;
		this.cdsProdutos = cdsProdutos;
		changeSupport.firePropertyChange("cdsProdutos", oldValue, cdsProdutos);
	}

	public String getNmProduto() {
		return nmProduto;
	}

	public void setNmProduto(String nmProduto) {
		Object oldValue = this.nmProduto;
		this.nmProduto = nmProduto;
		changeSupport.firePropertyChange("nmProduto", oldValue, nmProduto);
	}	
}
