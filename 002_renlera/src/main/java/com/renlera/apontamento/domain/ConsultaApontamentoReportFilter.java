/*
 * Carries the appointment report's criteria as a bound JavaBean and uses the chosen layout to pick
 * both the row sort order and the compiled report file. Every setter stores its value and then
 * fires a property change named after the field through a shared PropertyChangeSupport.
 * getComparator and getReportFileName test dmLayout against the same five values in the same
 * order. Both fall back to the ungrouped choice, so the comparator and the file always come from
 * the same layout.
 */
package com.renlera.apontamento.domain;

import com.renlera.apontamento.service.ApontamentoReportPorAtividadeComparable;
import com.renlera.apontamento.service.ApontamentoReportPorAtividadeOperacaoComparable;
import com.renlera.apontamento.service.ApontamentoReportPorExecutorComparable;
import com.renlera.apontamento.service.ApontamentoReportPorMaquinaComparable;
import com.renlera.apontamento.service.ApontamentoReportPorOrdemManutencaoComparable;
import com.renlera.apontamento.service.ApontamentoReportSemAgrupamentoComparable;
import com.renlera.enums.LayoutApontamentoReport;
import com.renlera.enums.SimNao;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Comparator;

import org.joda.time.LocalDate;

public class ConsultaApontamentoReportFilter implements Serializable {

	/* 
	 * Campos transientes
	 */
	private LocalDate dtInicial;
	private LocalDate dtFinal;
	/**
	 * These lists are plain strings. This class neither parses nor checks them, so their format is
	 * whatever the query that reads them expects.
	 */
	private String idsFuncionarios;
	private String cdsClientesFornecedoresTerceiros;
	private String cdsAreas;
	private String cdsSetores;
	private String cdsOperacoes;
	private String idsAtividades;
	private String cdsOrdensManutencao;
	private String idsProgramacoes;
	private String idsMaquinas;
	private String idsTreinamentos;
	/**
	 * Selects the grouping and drives both getComparator and getReportFileName. Null selects the
	 * ungrouped comparator and report.
	 */
	private LayoutApontamentoReport dmLayout;
	/**
	 * A yes/no flag kept for the report. It plays no part here in choosing the comparator or the
	 * file name.
	 */
	private SimNao dmTotalizarPorDia;
	
	/**
	 * Kit de property change support do java bean.
	 */
    protected PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public ConsultaApontamentoReportFilter() {
		super();
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

	public LocalDate getDtInicial() {
		return dtInicial;
	}

	public void setDtInicial(LocalDate dtInicial) {
		// The old value is captured first so listeners can compare before and after.
		// PropertyChangeSupport skips the event when both values are equal and non-null.
		Object oldValue = this.dtInicial;
		this.dtInicial = dtInicial;
        changeSupport.firePropertyChange("dtInicial", oldValue, dtInicial);
	}

	public LocalDate getDtFinal() {
		return dtFinal;
	}

	public void setDtFinal(LocalDate dtFinal) {
		Object oldValue = this.dtFinal;
		this.dtFinal = dtFinal;
        changeSupport.firePropertyChange("dtFinal", oldValue, dtFinal);
	}
	
	public String getIdsFuncionarios() {
		return idsFuncionarios;
	}

	public void setIdsFuncionarios(String idsFuncionarios) {
		Object oldValue = this.idsFuncionarios;
		this.idsFuncionarios = idsFuncionarios;
        changeSupport.firePropertyChange("idsFuncionarios", oldValue, idsFuncionarios);
	}

	public String getCdsClientesFornecedoresTerceiros() {
		return cdsClientesFornecedoresTerceiros;
	}

	public void setCdsClientesFornecedoresTerceiros(String cdsClientesFornecedoresTerceiros) {
		Object oldValue = this.cdsClientesFornecedoresTerceiros;
		this.cdsClientesFornecedoresTerceiros = cdsClientesFornecedoresTerceiros;
        changeSupport.firePropertyChange("cdsClientesFornecedoresTerceiros", oldValue, cdsClientesFornecedoresTerceiros);
	}
	
	public String getCdsAreas() {
		return cdsAreas;
	}

	public void setCdsAreas(String cdsAreas) {
		Object oldValue = this.cdsAreas;
		this.cdsAreas = cdsAreas;
        changeSupport.firePropertyChange("cdsAreas", oldValue, cdsAreas);
	}

	public String getCdsSetores() {
		return cdsSetores;
	}

	public void setCdsSetores(String cdsSetores) {
		Object oldValue = this.cdsSetores;
		this.cdsSetores = cdsSetores;
        changeSupport.firePropertyChange("cdsSetores", oldValue, cdsSetores);
	}

	public String getCdsOperacoes() {
		return cdsOperacoes;
	}

	public void setCdsOperacoes(String cdsOperacoes) {
		Object oldValue = this.cdsOperacoes;
		this.cdsOperacoes = cdsOperacoes;
        changeSupport.firePropertyChange("cdsOperacoes", oldValue, cdsOperacoes);
	}

	public String getIdsAtividades() {
		return idsAtividades;
	}

	public void setIdsAtividades(String idsAtividades) {
		Object oldValue = this.idsAtividades;
		this.idsAtividades = idsAtividades;
        changeSupport.firePropertyChange("idsAtividades", oldValue, idsAtividades);
	}
	
	public String getCdsOrdensManutencao() {
		return cdsOrdensManutencao;
	}

	public void setCdsOrdensManutencao(String cdsOrdensManutencao) {
		Object oldValue = this.cdsOrdensManutencao;
		this.cdsOrdensManutencao = cdsOrdensManutencao;
        changeSupport.firePropertyChange("cdsOrdensManutencao", oldValue, cdsOrdensManutencao);
	}

	public String getIdsProgramacoes() {
		return idsProgramacoes;
	}

	public void setIdsProgramacoes(String idsProgramacoes) {
		Object oldValue = this.idsProgramacoes;
		this.idsProgramacoes = idsProgramacoes;
        changeSupport.firePropertyChange("idsProgramacoes", oldValue, idsProgramacoes);
	}	
	
	public String getIdsMaquinas() {
		return idsMaquinas;
	}

	public void setIdsMaquinas(String idsMaquinas) {
		Object oldValue = this.idsMaquinas;
		this.idsMaquinas = idsMaquinas;
        changeSupport.firePropertyChange("idsMaquinas", oldValue, idsMaquinas);
	}	
	
	public String getIdsTreinamentos() {
		return idsTreinamentos;
	}

	public void setIdsTreinamentos(String idsTreinamentos) {
		Object oldValue = this.idsTreinamentos;
		this.idsTreinamentos = idsTreinamentos;
        changeSupport.firePropertyChange("idsTreinamentos", oldValue, idsTreinamentos);
	}

	public LayoutApontamentoReport getDmLayout() {
		return dmLayout;
	}

	public void setDmLayout(LayoutApontamentoReport dmLayout) {
		Object oldValue = this.dmLayout;
		this.dmLayout = dmLayout;
        changeSupport.firePropertyChange("dmLayout", oldValue, dmLayout);
	}
	
	public SimNao getDmTotalizarPorDia() {
		return dmTotalizarPorDia;
	}

	public void setDmTotalizarPorDia(SimNao dmTotalizarPorDia) {
		Object oldValue = this.dmTotalizarPorDia;
		this.dmTotalizarPorDia = dmTotalizarPorDia;
        changeSupport.firePropertyChange("dmTotalizarPorDia", oldValue, dmTotalizarPorDia);
	}

	/**
	 * Builds a new comparator on every call by testing dmLayout with ==, which works because enum
	 * constants are singletons, and the first match returns at once. For example, MAQUINA gives
	 * ApontamentoReportPorMaquinaComparable. Null, or any layout not listed, falls through to
	 * ApontamentoReportSemAgrupamentoComparable. A new layout value needs a branch here and in
	 * getReportFileName, or its rows are sorted the ungrouped way.
	 */
	public Comparator<ApontamentoReportView> getComparator(){
		if (LayoutApontamentoReport.EXECUTOR == getDmLayout()){
			return new ApontamentoReportPorExecutorComparable();
		}
		else if (LayoutApontamentoReport.ATIVIDADE == getDmLayout()){
			return new ApontamentoReportPorAtividadeComparable();
		}
		else if (LayoutApontamentoReport.ATIVIDADE_OPERACAO == getDmLayout()){
			return new ApontamentoReportPorAtividadeOperacaoComparable();
		}
		else if (LayoutApontamentoReport.ORDEM_MANUTENCAO == getDmLayout()){
			return new ApontamentoReportPorOrdemManutencaoComparable();
		}
		else if (LayoutApontamentoReport.MAQUINA == getDmLayout()){
			return new ApontamentoReportPorMaquinaComparable();
		}
		//default - Sem agrupamento
		return new ApontamentoReportSemAgrupamentoComparable();
	}
	
	/**
	 * Maps the layout to a compiled report file name using the same branch order as getComparator,
	 * so the file and the comparator always come from one layout. For example, ATIVIDADE_OPERACAO
	 * gives apontamentoPorAtividadeOperacaoRep.jasper, while null or an unlisted layout gives
	 * apontamentoRep.jasper. Only the name is returned; the caller locates and loads the file.
	 */
	public String getReportFileName(){
		
		if (LayoutApontamentoReport.EXECUTOR == getDmLayout()){
			return "apontamentoPorExecutorRep.jasper";
		}
		else if (LayoutApontamentoReport.ATIVIDADE == getDmLayout()){
			return "apontamentoPorAtividadeRep.jasper";
		}
		else if (LayoutApontamentoReport.ATIVIDADE_OPERACAO == getDmLayout()){
			return "apontamentoPorAtividadeOperacaoRep.jasper";
		}
		else if (LayoutApontamentoReport.ORDEM_MANUTENCAO == getDmLayout()){
			return "apontamentoPorOrdemManutencaoRep.jasper";
		}
		else if (LayoutApontamentoReport.MAQUINA == getDmLayout()){
			return "apontamentoPorMaquinaRep.jasper";
		}
		//default - Sem agrupamento
		return "apontamentoRep.jasper";
	}
}
