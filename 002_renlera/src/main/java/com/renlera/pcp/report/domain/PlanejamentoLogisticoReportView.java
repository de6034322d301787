/*
 * Holds one row of a planning report: planned and real date and time, a product, and quantities in
 * two units of measure, A and B, with their decimal places, plus a direction and a status. Derived
 * getters use the real date and time when present and fall back to the planned ones. They also
 * build a label from the direction and id, and create totalizers over the list of sibling rows
 * held in allViews. Rows sort by effective date and time, then planned date and time, then id,
 * then product code.
 */
package com.renlera.pcp.report.domain;

import com.renlera.enums.EntradaSaida;
import com.renlera.enums.PrevistoAgendadoEfetivado;
import com.renlera.i18n.DefaultMessages;
import com.renlera.util.NumberFormatArgsBuilder;
import com.renlera.util.TotalizadorQuantidadePorUnidadeMedida;

import java.io.Serializable;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class PlanejamentoLogisticoReportView implements Serializable, Comparable<PlanejamentoLogisticoReportView> {

	private					Integer														id;
	private					String														cdProgramacao;
	private					LocalDate													dtPrevista;
	private					LocalTime													hrPrevista;
	private					LocalDate													dtReal;
	private					LocalTime													hrReal;
	private					String														cdProduto;
	private					String														nmProduto;
	private					String														cdUnidadeMedidaA;
	private					String														cdUnidadeMedidaB;
	private					Integer														quantidadeCasasDecimaisA;
	private					Integer														quantidadeCasasDecimaisB;
	private					Double														quantidadeA;
	private					Double														quantidadeB;
	private					String														transportadora;
	private					String														nmClienteFornecedor;
	private					PrevistoAgendadoEfetivado									dmSituacao;
	private					Double														tempoEmHoras;
	private					EntradaSaida												dmSentido;
	/**
	 * Set from outside and held by reference. Both totalizer getters pass this list on together
	 * with this row.
	 */
	private					List<PlanejamentoLogisticoReportView>						allViews;
	
	
	// GETs & SETs
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getCdProgramacao() {
		return cdProgramacao;
	}
	public void setCdProgramacao(String cdProgramacao) {
		this.cdProgramacao = cdProgramacao;
	}
	public LocalDate getDtPrevista() {
		return dtPrevista;
	}
	public void setDtPrevista(LocalDate dtPrevista) {
		this.dtPrevista = dtPrevista;
	}
	public LocalTime getHrPrevista() {
		return hrPrevista;
	}
	public void setHrPrevista(LocalTime hrPrevista) {
		this.hrPrevista = hrPrevista;
	}
	public LocalDate getDtReal() {
		return dtReal;
	}
	public void setDtReal(LocalDate dtReal) {
		this.dtReal = dtReal;
	}
	public LocalTime getHrReal() {
		return hrReal;
	}
	public void setHrReal(LocalTime hrReal) {
		this.hrReal = hrReal;
	}
	public String getCdProduto() {
		return cdProduto;
	}
	public void setCdProduto(String cdProduto) {
		this.cdProduto = cdProduto;
	}
	public String getNmProduto() {
		return nmProduto;
	}
	public void setNmProduto(String nmProduto) {
		this.nmProduto = nmProduto;
	}
	public String getCdUnidadeMedidaA() {
		return cdUnidadeMedidaA;
	}
	public void setCdUnidadeMedidaA(String cdUnidadeMedidaA) {
		this.cdUnidadeMedidaA = cdUnidadeMedidaA;
	}
	public String getCdUnidadeMedidaB() {
		return cdUnidadeMedidaB;
	}
	public void setCdUnidadeMedidaB(String cdUnidadeMedidaB) {
		this.cdUnidadeMedidaB = cdUnidadeMedidaB;
	}
	public Integer getQuantidadeCasasDecimaisA() {
		return quantidadeCasasDecimaisA;
	}
	public void setQuantidadeCasasDecimaisA(Integer quantidadeCasasDecimaisA) {
		this.quantidadeCasasDecimaisA = quantidadeCasasDecimaisA;
	}
	public Integer getQuantidadeCasasDecimaisB() {
		return quantidadeCasasDecimaisB;
	}
	public void setQuantidadeCasasDecimaisB(Integer quantidadeCasasDecimaisB) {
		this.quantidadeCasasDecimaisB = quantidadeCasasDecimaisB;
	}
	public Double getQuantidadeA() {
		return quantidadeA;
	}
	public void setQuantidadeA(Double quantidadeA) {
		this.quantidadeA = quantidadeA;
	}
	public Double getQuantidadeB() {
		return quantidadeB;
	}
	public void setQuantidadeB(Double quantidadeB) {
		this.quantidadeB = quantidadeB;
	}
	public String getTransportadora() {
		return transportadora;
	}
	public void setTransportadora(String transportadora) {
		this.transportadora = transportadora;
	}
	public String getNmClienteFornecedor() {
		return nmClienteFornecedor;
	}
	public void setNmClienteFornecedor(String nmClienteFornecedor) {
		this.nmClienteFornecedor = nmClienteFornecedor;
	}
	public PrevistoAgendadoEfetivado getDmSituacao() {
		return dmSituacao;
	}
	public void setDmSituacao(PrevistoAgendadoEfetivado dmSituacao) {
		this.dmSituacao = dmSituacao;
	}
	public EntradaSaida getDmSentido() {
		return dmSentido;
	}
	public void setDmSentido(EntradaSaida dmSentido) {
		this.dmSentido = dmSentido;
	}
	public Double getTempoEmHoras() {
		return tempoEmHoras;
	}
	public void setTempoEmHoras(Double tempoEmHoras) {
		this.tempoEmHoras = tempoEmHoras;
	}
	public List<PlanejamentoLogisticoReportView> getAllViews() {
		return allViews;
	}
	public void setAllViews(List<PlanejamentoLogisticoReportView> allViews) {
		this.allViews = allViews;
	}
	
	
	// Transients
	public LocalDate getDt(){
		// Falls back to the planned date only when the real date is null.
		return this.getDtReal() != null ? this.getDtReal() : this.getDtPrevista();
	}
	
	public LocalTime getHr(){
		// Chosen independently of getDt, so a row with dtReal set but hrReal null pairs the real
		// date with the planned hour.
		return this.getHrReal() != null ? this.getHrReal() : this.getHrPrevista();
	}
	
	public String getIdentificadorRegistro(){
		// ENTRADA selects the AGENDAMENTO_RECEBIMENTO_COMPRAS message, and any other direction,
		// null included, selects DESPACHO_PROGRAMACAO. A null id prints as the text null under %d.
		return String.format("%s %d", 
			EntradaSaida.ENTRADA == this.getDmSentido() ? DefaultMessages.get("AGENDAMENTO_RECEBIMENTO_COMPRAS") : DefaultMessages.get("DESPACHO_PROGRAMACAO"), 
			this.getId());
	}
	
	
	// Ordena por data/hora (real ou prevista), data/hora prevista, id e produto
	@Override
	public int compareTo(PlanejamentoLogisticoReportView o) {
		// A date or time key is compared only when both rows have it; if either side is null, that
		// key is skipped rather than placing nulls first or last. For example, when one row has no
		// effective date at all, the comparison moves on to the hour, then the planned keys, then
		// the id.
		int result = 0;
		
		if (result == 0 && this.getDt() != null && o.getDt() != null){								
			result = this.getDt().compareTo(o.getDt());
		}
		
		if (result == 0 && this.getHr() != null && o.getHr() != null){								
			result = this.getHr().compareTo(o.getHr());
		}
		
		// Rows with the same effective date and time are then separated by their planned date and
		// time.
		if (result == 0 && this.getDtPrevista() != null && o.getDtPrevista() != null){
			result = this.getDtPrevista().compareTo(o.getDtPrevista());
		}
		
		if (result == 0 && this.getHrPrevista() != null && o.getHrPrevista() != null){
			result = this.getHrPrevista().compareTo(o.getHrPrevista());
		}
		
		// The id and cdProduto keys have no null guard, so they must be set on both rows or a
		// NullPointerException is thrown.
		if (result == 0){
			result = this.getId().compareTo(o.getId());
		}
		
		if (result == 0){
			result = this.getCdProduto().compareTo(o.getCdProduto());
		}
		
		return result;
	}
	
	/**
	 * Returns a new totalizer on each call, built from this row, allViews and the names of the A
	 * and B unit, quantity and decimal-place properties. The last argument, dt, corresponds to the
	 * derived getDt value. These literals match this class's getter names, so renaming a getter
	 * means changing the literal too.
	 */
	public TotalizadorQuantidadePorUnidadeMedida<PlanejamentoLogisticoReportView> getTotalizadorPorData(){
		return new TotalizadorQuantidadePorUnidadeMedida<PlanejamentoLogisticoReportView>(
				this.getClass(), this, getAllViews(),
				"cdUnidadeMedidaA", "quantidadeA", "quantidadeCasasDecimaisA",
				"cdUnidadeMedidaB", "quantidadeB", "quantidadeCasasDecimaisB",
				"dt");
	}
	
	public TotalizadorQuantidadePorUnidadeMedida<PlanejamentoLogisticoReportView> getTotalizadorPorDespacho(){
		// Built the same way as the date totalizer, except that the last property name is id
		// instead of dt.
		return new TotalizadorQuantidadePorUnidadeMedida<PlanejamentoLogisticoReportView>(
				this.getClass(), this, getAllViews(),
				"cdUnidadeMedidaA", "quantidadeA", "quantidadeCasasDecimaisA",
				"cdUnidadeMedidaB", "quantidadeB", "quantidadeCasasDecimaisB",
				"id");
	}
	
	public String getQuantidadeFormatterA(){
		// Builds format arguments for unit A quantities from quantidadeCasasDecimaisA; the B
		// variant below does the same with B's decimal places.
		return NumberFormatArgsBuilder.buildArgs(getQuantidadeCasasDecimaisA());
	}
	
	public String getQuantidadeFormatterB(){
		return NumberFormatArgsBuilder.buildArgs(getQuantidadeCasasDecimaisB());
	}
}
