package com.renlera.gerencial.domain;

import com.renlera.pcp.domain.Programacao;

import java.io.Serializable;

/**
 * Bean que substancia todas as horas de produção que serão 
 * rateadas ao setor INTERNO
 */
public class RateioProgramacaoClienteInterno implements Serializable {

	// Atributos
	private Programacao programacao;
	/**
	 * Stays null when the no-arg constructor is used and setTempoSegundos is never called.
	 */
	private Long tempoSegundos;
	
	/**
	 * Construtor completo
	 * @param programacao
	 */
	public RateioProgramacaoClienteInterno(Programacao programacao ){
		this();
		this.setProgramacao(programacao);
		// Copies the total production apontamento seconds into a Long at construction, so later
		// apontamentos are not reflected. The programacao must be non-null.
		this.setTempoSegundos(programacao.getTempoTotalSegundosApontamentosProducao());
	}
	
	public RateioProgramacaoClienteInterno(){
		
	}

	/**
	 * Retorna a programação referência
	 * @return the programacao
	 */
	public Programacao getProgramacao() {
		return programacao;
	}

	/**
	 * Seta a programação referência
	 * @param programacao the programacao to set
	 */
	public void setProgramacao(Programacao programacao) {
		this.programacao = programacao;
	}

	/**
	 * Retorna o tempo total considerado na programação
	 * @return the tempoSegundos
	 */
	public Long getTempoSegundos() {
		return tempoSegundos;
	}

	/**
	 * Seta o tempo total considerado na programação
	 * @param tempoSegundos the tempoSegundos to set
	 */
	public void setTempoSegundos(Long tempoSegundos) {
		this.tempoSegundos = tempoSegundos;
	}
	
}
