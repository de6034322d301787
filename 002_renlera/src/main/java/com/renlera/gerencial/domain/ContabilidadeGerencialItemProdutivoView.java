package com.renlera.gerencial.domain;

import com.renlera.enums.TipoContabilidadeGerencialItemProdutivo;
import com.renlera.pcp.domain.Programacao;

/**
 * View com dados de Itens Produtivos da Contabilidade Gerencial
 */
public class ContabilidadeGerencialItemProdutivoView {

	// Atributos
	private String setorProgramacao;
	/**
	 * Holds display text, not the Programacao entity.
	 */
	private String programacao;
	private String setorContabil;
	private String tipoItem;
	private Double tempoHoras;
	
	/**
	 * Construtor completo
	 * @param itemProdutivo
	 */
	public ContabilidadeGerencialItemProdutivoView(ContabilidadeGerencialItemProdutivo itemProdutivo){
		// Reads the item's programacao, accounting sector, type and hours, then delegates. The
		// same non-null rules apply.
		this(
			itemProdutivo.getProgramacao(),
			itemProdutivo.getSetorContabil(),
			itemProdutivo.getDmTipoItemProdutivo(),
			itemProdutivo.getTempoHoras()
		);
	}
	
	/**
	 * Construtor completo
	 * @param programacao
	 * @param setorContabil
	 * @param tipoItem
	 * @param tempoHoras
	 */
	public ContabilidadeGerencialItemProdutivoView(Programacao programacao, SetorContabil setorContabil, TipoContabilidadeGerencialItemProdutivo tipoItem, Double tempoHoras ){
		// Built as id, " - ", then toString(). For example, id 42 gives "42 - " followed by the
		// programacao's own text.
		this.programacao = programacao.getIdProgramacao() + " - " + programacao.toString();
		// Requires the programacao to have a setorProducao. Otherwise this line throws
		// NullPointerException.
		this.setorProgramacao = programacao.getSetorProducao().getCdSetor();
		this.setorContabil = setorContabil.getNmSetorContabil();
		// The programacao, setorContabil and tipoItem arguments must all be non-null, because each
		// is dereferenced here.
		this.tipoItem = tipoItem.toString();
		// tempoHoras is stored as given, so a null is kept.
		this.tempoHoras = tempoHoras;
	}
	
	/**
	 * @return the setorProgramacao
	 */
	public String getSetorProgramacao() {
		return setorProgramacao;
	}
	/**
	 * @param setorProgramacao the setorProgramacao to set
	 */
	public void setSetorProgramacao(String setorProgramacao) {
		this.setorProgramacao = setorProgramacao;
	}
	/**
	 * @return the programacao
	 */
	public String getProgramacao() {
		return programacao;
	}
	/**
	 * @param programacao the programacao to set
	 */
	public void setProgramacao(String programacao) {
		this.programacao = programacao;
	}
	/**
	 * @return the setorContabil
	 */
	public String getSetorContabil() {
		return setorContabil;
	}
	/**
	 * @param setorContabil the setorContabil to set
	 */
	public void setSetorContabil(String setorContabil) {
		this.setorContabil = setorContabil;
	}
	/**
	 * @return the tipoItem
	 */
	public String getTipoItem() {
		return tipoItem;
	}
	/**
	 * @param tipoItem the tipoItem to set
	 */
	public void setTipoItem(String tipoItem) {
		this.tipoItem = tipoItem;
	}
	/**
	 * @return the tempoHoras
	 */
	public Double getTempoHoras() {
		return tempoHoras;
	}
	/**
	 * @param tempoHoras the tempoHoras to set
	 */
	public void setTempoHoras(Double tempoHoras) {
		this.tempoHoras = tempoHoras;
	}

	
	
}
