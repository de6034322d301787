/*
 * Flattens a maintenance-order operation into plain fields for reporting: the operation's id and
 * name, predicted and realised time, and the closing date, time and responsible's name. The
 * copying constructor reads the domain object once, and the view keeps no reference to it, so
 * later changes to the source do not reach the view.
 */
package com.renlera.manutencao.domain;

import java.io.Serializable;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class OperacaoOrdemManutencaoReportView implements Serializable{

	private Integer idOperacaoOrdemManutencao;
	private Integer idOperacao;
	private String nmOperacao;
	private Double tempoPrevisto;
	private Double tempoRealizado;
	private LocalDate dtEncerramento;
	private LocalTime hrEncerramento;
	private String nmResponsavelEncerramento;
	
	/**
	 * Operation id and name are copied only when an OperacaoManutencao is linked, and closing data
	 * only when an encerramento exists; otherwise those fields stay null. When an encerramento
	 * exists, its responsavel must be non-null or a NullPointerException is thrown. tempoRealizado
	 * is not copied and stays null until its setter is called.
	 */
	public OperacaoOrdemManutencaoReportView(OperacaoOrdemManutencao operacao){
		this();
		this.idOperacaoOrdemManutencao = operacao.getIdOperacaoOrdemManutencao();
		if(operacao.getOperacaoManutencao()!=null){
			this.idOperacao = operacao.getOperacaoManutencao().getIdOperacao();
			this.nmOperacao = operacao.getOperacaoManutencao().getNmOperacao();
		}
		this.tempoPrevisto = operacao.getTempoPrevisto();
		
		
		if(operacao.getEncerramento()!=null){
			this.dtEncerramento = operacao.getEncerramento().getDtEncerramento();
			this.hrEncerramento = operacao.getEncerramento().getHrEncerramento();
			this.nmResponsavelEncerramento = operacao.getEncerramento().getResponsavel().getNmFuncionario();
		}
	}
	
	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public OperacaoOrdemManutencaoReportView(){
		
	}
	
	public Integer getIdOperacaoOrdemManutencao() {
		return idOperacaoOrdemManutencao;
	}
	public void setIdOperacaoOrdemManutencao(Integer idOperacaoOrdemManutencao) {
		this.idOperacaoOrdemManutencao = idOperacaoOrdemManutencao;
	}
	public Integer getIdOperacao() {
		return idOperacao;
	}
	public void setIdOperacao(Integer idOperacao) {
		this.idOperacao = idOperacao;
	}
	public String getNmOperacao() {
		return nmOperacao;
	}
	public void setNmOperacao(String nmOperacao) {
		this.nmOperacao = nmOperacao;
	}
	public Double getTempoPrevisto() {
		return tempoPrevisto;
	}
	public void setTempoPrevisto(Double tempoPrevisto) {
		this.tempoPrevisto = tempoPrevisto;
	}
	public Double getTempoRealizado() {
		return tempoRealizado;
	}
	public void setTempoRealizado(Double tempoRealizado) {
		this.tempoRealizado = tempoRealizado;
	}
	public LocalDate getDtEncerramento() {
		return dtEncerramento;
	}
	public void setDtEncerramento(LocalDate dtEncerramento) {
		this.dtEncerramento = dtEncerramento;
	}
	public LocalTime getHrEncerramento() {
		return hrEncerramento;
	}
	public void setHrEncerramento(LocalTime hrEncerramento) {
		this.hrEncerramento = hrEncerramento;
	}
	public String getNmResponsavelEncerramento() {
		return nmResponsavelEncerramento;
	}
	public void setNmResponsavelEncerramento(String nmResponsavelEncerramento) {
		this.nmResponsavelEncerramento = nmResponsavelEncerramento;
	}
	
	
}
