package com.renlera.pcp.domain;

/**
 * Necessidade de programação geral (sem operação, despacho ou recebimento), identificada pelo título do agendamento.
 */
public class NecessidadeProgramacaoGeral extends ItemNecessidadeProgramacao {

	private Integer id;
	private String titulo;

	public NecessidadeProgramacaoGeral() {
		setQuantidadeFuncionarios(1);
		setTempoFaltanteSegundos(0);
		setTempoProgramadoSegundos(0);
		setTempoSaldoSegundos(0);
	}

	@Override
	public Integer getId() {
		// Offset negative id, kept apart from operation, receiving and dispatch ids
		return Integer.MIN_VALUE + id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	@Override
	public String getNmOperacao() {
		return getTitulo();
	}

	@Override
	public Integer getSequencia() {
		return null;
	}

}
