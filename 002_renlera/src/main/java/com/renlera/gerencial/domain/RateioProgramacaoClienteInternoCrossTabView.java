package com.renlera.gerencial.domain;

import java.io.Serializable;

/**
 * View contendo o rateio, em horas, entre programações internas e outros setores
 */
public class RateioProgramacaoClienteInternoCrossTabView implements Serializable {

	// Atributos
	private String setorOrigem;
	/**
	 * The origem fields describe the internal programacao whose hours are distributed. The destino
	 * fields describe where those hours go.
	 */
	private String programacaoOrigem;
	private String setorContabilDestino;
	private String programacaoDestino;
	/**
	 * Measured in hours, as a Double. This view has no constructor, so each field stays null until
	 * its setter is called.
	 */
	private Double tempoHoras;

	
	/**
	 * @return the setorOrigem
	 */
	public String getSetorOrigem() {
		return setorOrigem;
	}

	/**
	 * @param setorOrigem the setorOrigem to set
	 */
	public void setSetorOrigem(String setorOrigem) {
		this.setorOrigem = setorOrigem;
	}

	/**
	 * @return the programacaoOrigem
	 */
	public String getProgramacaoOrigem() {
		return programacaoOrigem;
	}

	/**
	 * @param programacaoOrigem the programacaoOrigem to set
	 */
	public void setProgramacaoOrigem(String programacaoOrigem) {
		this.programacaoOrigem = programacaoOrigem;
	}

	/**
	 * @return the setorContabilDestino
	 */
	public String getSetorContabilDestino() {
		return setorContabilDestino;
	}

	/**
	 * @param setorContabilDestino the setorContabilDestino to set
	 */
	public void setSetorContabilDestino(String setorContabilDestino) {
		this.setorContabilDestino = setorContabilDestino;
	}

	/**
	 * @return the programacaoDestino
	 */
	public String getProgramacaoDestino() {
		return programacaoDestino;
	}
	/**
	 * @param programacaoDestino the programacaoDestino to set
	 */
	public void setProgramacaoDestino(String programacaoDestino) {
		this.programacaoDestino = programacaoDestino;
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
