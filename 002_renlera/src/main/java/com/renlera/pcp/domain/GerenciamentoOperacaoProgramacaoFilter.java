/*
 * Holds the search criteria for a production schedule operations screen: company, schedule,
 * production sector, a pair of supervision-closing dates, a cutoff date and two boolean flags.
 * Each setter keeps the old value, assigns the new one, then fires a PropertyChangeEvent named
 * after the field through the shared changeSupport. Bound listeners therefore see every change to
 * the criteria. A listener only receives events from setters that run after it was added with
 * addPropertyChangeListener.
 */
package com.renlera.pcp.domain;

import com.renlera.geral.domain.Empresa;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.joda.time.LocalDate;

public class GerenciamentoOperacaoProgramacaoFilter implements Serializable {

	private Empresa empresa;
	private Programacao programacao;
	private LocalDate dtFinalizacaoSupervisaoInicial;
	private LocalDate dtFinalizacaoSupervisaoFinal;
	private LocalDate dtLimiteApontamentos;
	private SetorProducao setorProducao;

	private boolean showInformacoesInformacoesFuncionarios;
	private boolean showPendencias;

	/**
	 * Created once per instance with this filter as event source. PropertyChangeSupport does not
	 * fire when old and new values are equal and non-null, so setting the same value twice
	 * notifies listeners only once. It is serialized with the filter, and only listeners that are
	 * themselves serializable go with it.
	 */
	private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		this.changeSupport.removePropertyChangeListener(l);
	}

	/**
	 * Both flags start true, so a new filter has them on until a caller turns them off. The object
	 * and date criteria start null.
	 */
	public GerenciamentoOperacaoProgramacaoFilter() {
		showInformacoesInformacoesFuncionarios = true;
		showPendencias = true;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		Object oldValue = this.empresa;
		this.empresa = empresa;
		changeSupport.firePropertyChange("empresa", oldValue, empresa);
	}

	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao programacao) {
		Object oldValue = this.programacao;
		this.programacao = programacao;
		changeSupport.firePropertyChange("programacao", oldValue, programacao);
	}

	public LocalDate getDtFinalizacaoSupervisaoInicial() {
		return dtFinalizacaoSupervisaoInicial;
	}

	public void setDtFinalizacaoSupervisaoInicial(LocalDate dtFinalizacaoSupervisaoInicial) {
		Object oldValue = this.dtFinalizacaoSupervisaoInicial;
		this.dtFinalizacaoSupervisaoInicial = dtFinalizacaoSupervisaoInicial;
		changeSupport.firePropertyChange("dtFinalizacaoSupervisaoInicial", oldValue, dtFinalizacaoSupervisaoInicial);
	}

	public LocalDate getDtFinalizacaoSupervisaoFinal() {
		return dtFinalizacaoSupervisaoFinal;
	}

	public void setDtFinalizacaoSupervisaoFinal(LocalDate dtFinalizacaoSupervisaoFinal) {
		Object oldValue = this.dtFinalizacaoSupervisaoFinal;
		this.dtFinalizacaoSupervisaoFinal = dtFinalizacaoSupervisaoFinal;
		changeSupport.firePropertyChange("dtFinalizacaoSupervisaoFinal", oldValue, dtFinalizacaoSupervisaoFinal);
	}

	public LocalDate getDtLimiteApontamentos() {
		return dtLimiteApontamentos;
	}

	public void setDtLimiteApontamentos(LocalDate dtLimiteApontamentos) {
		Object oldValue = this.dtLimiteApontamentos;
		this.dtLimiteApontamentos = dtLimiteApontamentos;
		changeSupport.firePropertyChange("dtLimiteApontamentos", oldValue, dtLimiteApontamentos);
	}

	public SetorProducao getSetorProducao() {
		return setorProducao;
	}

	public void setSetorProducao(SetorProducao setorProducao) {
		Object oldValue = this.setorProducao;
		this.setorProducao = setorProducao;
		changeSupport.firePropertyChange("setorProducao", oldValue, setorProducao);
	}

	public boolean isShowInformacoesInformacoesFuncionarios() {
		return showInformacoesInformacoesFuncionarios;
	}

	public void setShowInformacoesInformacoesFuncionarios(boolean showInformacoesInformacoesFuncionarios) {
		// The boolean is boxed here, so the event carries Boolean old and new values, and setting
		// an unchanged flag fires nothing.
		Object oldValue = this.showInformacoesInformacoesFuncionarios;
		this.showInformacoesInformacoesFuncionarios = showInformacoesInformacoesFuncionarios;
		changeSupport.firePropertyChange("showInformacoesInformacoesFuncionarios", oldValue, showInformacoesInformacoesFuncionarios);
	}

	public boolean isShowPendencias() {
		return showPendencias;
	}

	public void setShowPendencias(boolean showPendencias) {
		Object oldValue = this.showPendencias;
		this.showPendencias = showPendencias;
		changeSupport.firePropertyChange("showPendencias", oldValue, showPendencias);
	}

}
