package com.renlera.gerencial.domain;

import java.io.Serializable;

/**
 * View com os resultados de Horas de Rateio entre 
 * Itens Produtivos e Custos
 */
public class ContabilidadeGerencialResultadoView implements Serializable{

	// Atributos
	private String tipoItem;
	private String setorContabil;
	/**
	 * Measured in hours, not seconds. There is no constructor, so every field stays null until it
	 * is set.
	 */
	private Double tempoHoras;
	
	// Getter / Setter
	public String getTipoItem() {
		return tipoItem;
	}
	public void setTipoItem(String tipoItem) {
		this.tipoItem = tipoItem;
	}
	
	public String getSetorContabil() {
		return setorContabil;
	}
	public void setSetorContabil(String setorContabil) {
		this.setorContabil = setorContabil;
	}
	
	public Double getTempoHoras() {
		return tempoHoras;
	}
	public void setTempoHoras(Double tempoHoras) {
		this.tempoHoras = tempoHoras;
	}
}
