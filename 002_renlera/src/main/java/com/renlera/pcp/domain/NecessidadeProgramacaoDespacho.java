/*
 * Adapts a dispatch to the schedule item contract: one worker, all times zero, the dispatch's
 * planned hour, and its programming's text as both title and operation name.
 */
package com.renlera.pcp.domain;

public class NecessidadeProgramacaoDespacho extends ItemNecessidadeProgramacao{

	private DespachoProgramacao despachoProgramacao;
	
	/**
	 * The dispatch must be non-null, because its planned hour is read during construction.
	 */
	public NecessidadeProgramacaoDespacho(DespachoProgramacao despachoProgramacao) {
		setDespachoProgramacao(despachoProgramacao);
		
		setQuantidadeFuncionarios(1);
		setTempoFaltanteSegundos(0);
		setTempoProgramadoSegundos(0);
		setTempoSaldoSegundos(0);
		setHrPrevista(despachoProgramacao.getHrPrevista());
		
	}
	
	
	public DespachoProgramacao getDespachoProgramacao() {
		return despachoProgramacao;
	}

	public void setDespachoProgramacao(DespachoProgramacao despachoProgramacao) {
		this.despachoProgramacao = despachoProgramacao;
	}



	@Override
	public String getTitulo() {
		return getDespachoProgramacao().getProgramacao().toString();
	}
	
	/**
	 * For dispatch id 7 this returns -100007, which stays below the receiving ids -1 to -100000 as
	 * long as dispatch ids are positive.
	 */
	@Override
	public Integer getId() {
		// Offset negative id, kept apart from operation and receiving ids
		return -100000 - getDespachoProgramacao().getIdDespachoProgramacao().intValue();
	}

	@Override
	public String getNmOperacao() {
		return getDespachoProgramacao().getProgramacao().toString();
		}

	/**
	 * A dispatch has no sequence, so code ordering by it must accept null.
	 */
	@Override
	public Integer getSequencia() {
		return null;
	}


}
