/*
 * Holds the criteria for a stock balance report: company, balance and movement dates, code lists,
 * lot and supplier-lot filters, report type, and two yes/no display options. Each setter saves the
 * old value, stores the new one and fires a property-change event under the field's name, so bound
 * listeners such as UI views can react. The report type decides two things: which comparator sorts
 * the rows and whether lots are shown. The group code text can also be read back as a list.
 */
package com.renlera.estoque.report.domain;

import com.renlera.enums.SimNao;
import com.renlera.estoque.domain.Lote;
import com.renlera.estoque.domain.LoteFilter;
import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.joda.time.LocalDate;

public class SaldoEstoqueReportFilter implements Serializable {

	private Empresa empresa;
	
	private LocalDate dtSaldo;
	private LocalDate dtMovimentoSaldo;
	/**
	 * These cds fields hold comma-separated code lists in a single string;
	 * getCdsGruposProdutosAsList splits the group codes.
	 */
	private String cdsGruposProdutos;
	private String cdsSubGruposProdutos;
	private String cdsSubGruposProdutosNaoInclusos;
	private String cdsProdutos;
	private String cdsLocalizacoesEstoques;
	
	private Lote lote;
	private LoteFilter loteFilter;
	private String loteFornecedor;
	
	private TipoSaldoEstoqueReport dmTipoRelatorio;
	
	private SimNao dmQuebraPaginaPorLocalizacaoEstoque;
	
	private SimNao dmExibirSaldosZerados;
	
	

	public SaldoEstoqueReportFilter(){
	
		// A LoteFilter is created here, so getLoteFilter returns a non-null value until
		// setLoteFilter replaces it.
		loteFilter = new LoteFilter();
	}
	
	
	
	/**
	 * Field initializers run before the constructor body, so changeSupport already exists when any
	 * setter runs, even one called from a subclass constructor.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}
	
	
	
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {

		// The standard PropertyChangeSupport does not fire an event when the old and new values
		// are equal and non-null, so setting the same value again notifies no one.
		Object oldValue = this.empresa;
		this.empresa = empresa;
		
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public LocalDate getDtSaldo() {
		return dtSaldo;
	}

	public void setDtSaldo(LocalDate dtSaldo) {
		
		Object oldValue = this.dtSaldo;		
		this.dtSaldo = dtSaldo;
		
		changeSupport.firePropertyChange("dtSaldo", oldValue, dtSaldo);
	}

	public LocalDate getDtMovimentoSaldo() {
		return dtMovimentoSaldo;
	}

	public void setDtMovimentoSaldo(LocalDate dtMovimentoSaldo) {
		
		Object oldValue = this.dtMovimentoSaldo;		
		this.dtMovimentoSaldo = dtMovimentoSaldo;
		
		changeSupport.firePropertyChange("dtMovimentoSaldo", oldValue, dtMovimentoSaldo);
	}
	
	
	public String getCdsGruposProdutos() {
		return cdsGruposProdutos;
	}

	public void setCdsGruposProdutos(String cdsGruposProdutos) {
		
		Object oldValue = this.cdsGruposProdutos;
		this.cdsGruposProdutos = cdsGruposProdutos;
		
		changeSupport.firePropertyChange("cdsGruposProdutos", oldValue, cdsGruposProdutos);
	}

	public List<String> getCdsGruposProdutosAsList(){
		
		try {
			// The split does not trim the parts: "A, B" yields "A" and " B". A null string throws
			// NullPointerException inside the try block, which becomes an empty list.
			String[] cds = getCdsGruposProdutos().split(",");
			// Arrays.asList returns a fixed-size list backed by the array, so callers cannot add
			// or remove codes from it.
			return Arrays.asList(cds);
			
		} catch (Exception e) {
			// Any failure, including a null value, is turned into a new empty list instead of
			// being passed on.
			return new ArrayList<>();
		}
	}
	
	
	
	public String getCdsSubGruposProdutos() {
		return cdsSubGruposProdutos;
	}

	public void setCdsSubGruposProdutos(String cdsSubGruposProdutos) {
		
		Object oldValue = this.cdsSubGruposProdutos;
		this.cdsSubGruposProdutos = cdsSubGruposProdutos;
		
		changeSupport.firePropertyChange("cdsSubGruposProdutos", oldValue, cdsSubGruposProdutos);
	}

	
	public String getCdsSubGruposProdutosNaoInclusos() {
		return cdsSubGruposProdutosNaoInclusos;
	}

	public void setCdsSubGruposProdutosNaoInclusos(String cdsSubGruposProdutosNaoInclusos) {
		
		Object oldValue = this.cdsSubGruposProdutosNaoInclusos;
		this.cdsSubGruposProdutosNaoInclusos = cdsSubGruposProdutosNaoInclusos;
		
		changeSupport.firePropertyChange("cdsSubGruposProdutosNaoInclusos", oldValue, cdsSubGruposProdutosNaoInclusos);
	}
	
	
	
	public String getCdsProdutos() {
		return cdsProdutos;
	}

	public void setCdsProdutos(String cdsProdutos) {
		
		Object oldValue = this.cdsProdutos;
		this.cdsProdutos = cdsProdutos;
		
		changeSupport.firePropertyChange("cdsProdutos", oldValue, cdsProdutos);
	}	
	
	
	public String getCdsLocalizacoesEstoques() {
		return cdsLocalizacoesEstoques;
	}

	public void setCdsLocalizacoesEstoques(String cdsLocalizacoesEstoques) {
		
		Object oldValue = this.cdsLocalizacoesEstoques;
		this.cdsLocalizacoesEstoques = cdsLocalizacoesEstoques;
		
		changeSupport.firePropertyChange("cdsLocalizacoesEstoques", oldValue, cdsLocalizacoesEstoques);
	}

	

	public Lote getLote() {
		return lote;
	}

	public void setLote(Lote lote) {
		
		Object oldValue = this.lote;
		this.lote = lote;
		
		changeSupport.firePropertyChange("lote", oldValue, lote);
	}

	
	public LoteFilter getLoteFilter() {
		return loteFilter;
	}

	public void setLoteFilter(LoteFilter loteFilter) {
		
		Object oldValue = this.loteFilter;
		// The replacement can be null, and getLoteFilter then returns null despite the default set
		// in the constructor.
		this.loteFilter = loteFilter;
		
		changeSupport.firePropertyChange("loteFilter", oldValue, loteFilter);
	}

	
	public String getLoteFornecedor() {
		return loteFornecedor;
	}

	public void setLoteFornecedor(String loteFornecedor) {
		
		Object oldValue = this.loteFornecedor;
		this.loteFornecedor = loteFornecedor;
		
		changeSupport.firePropertyChange("loteFornecedor", oldValue, loteFornecedor);
	}

	
	public TipoSaldoEstoqueReport getDmTipoRelatorio() {
		return dmTipoRelatorio;
	}

	public void setDmTipoRelatorio(TipoSaldoEstoqueReport dmTipoRelatorio) {
		
		Object oldValue = this.dmTipoRelatorio;
		this.dmTipoRelatorio = dmTipoRelatorio;
		
		changeSupport.firePropertyChange("dmTipoRelatorio", oldValue, dmTipoRelatorio);
	}

	
	public SimNao getDmQuebraPaginaPorLocalizacaoEstoque() {
		return dmQuebraPaginaPorLocalizacaoEstoque;
	}

	public void setDmQuebraPaginaPorLocalizacaoEstoque(SimNao dmQuebraPaginaPorLocalizacaoEstoque) {
		
		Object oldValue = this.dmQuebraPaginaPorLocalizacaoEstoque;
		this.dmQuebraPaginaPorLocalizacaoEstoque = dmQuebraPaginaPorLocalizacaoEstoque;
		
		changeSupport.firePropertyChange("dmQuebraPaginaPorLocalizacaoEstoque", oldValue, dmQuebraPaginaPorLocalizacaoEstoque);
	}

	
	public SimNao getDmExibirSaldosZerados() {
		return dmExibirSaldosZerados;
	}

	public void setDmExibirSaldosZerados(SimNao dmExibirSaldosZerados) {
		
		Object oldValue = this.dmExibirSaldosZerados;
		this.dmExibirSaldosZerados = dmExibirSaldosZerados;
		
		changeSupport.firePropertyChange("dmExibirSaldosZerados", oldValue, dmExibirSaldosZerados);
	}
	
	
	public boolean exibirSaldosZerados() {
		// Only SIM turns this on; a null or NAO setting hides zero balances.
		return SimNao.SIM == getDmExibirSaldosZerados();
	}
	
	public Comparator<? super SaldoEstoqueReportView> getComparator() {
		// Inventory-check reports sort products by name. Every other type, including a null type,
		// uses the default order by product code.
		if (TipoSaldoEstoqueReport.CONFERENCIA_INVENTARIO == getDmTipoRelatorio()) {
			return new SaldoEstoqueReportComparatorInventario();
		}
		return new SaldoEstoqueReportComparatorDefault();
	}
	
	
	public boolean exibirLotes() {
		// Lots are shown only for the ANALITICO, ANALITICO_COM_RASTREABILIDADE_FORNECEDOR and
		// CONFERENCIA_INVENTARIO types; any other type, or null, hides them.
		return (TipoSaldoEstoqueReport.ANALITICO == getDmTipoRelatorio()
				|| TipoSaldoEstoqueReport.ANALITICO_COM_RASTREABILIDADE_FORNECEDOR == getDmTipoRelatorio()
				|| TipoSaldoEstoqueReport.CONFERENCIA_INVENTARIO == getDmTipoRelatorio());
	}
}
