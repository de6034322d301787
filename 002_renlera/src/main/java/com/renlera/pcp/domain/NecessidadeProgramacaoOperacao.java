/*
 * Adapts a programmed operation to the schedule item contract, taking the id, title, name and
 * sequence from it.
 */
package com.renlera.pcp.domain;

public class NecessidadeProgramacaoOperacao extends ItemNecessidadeProgramacao{

	/**
	 * Set only through the setter, as there is no constructor; until then getTitulo, getId and
	 * getNmOperacao throw NullPointerException, while getSequencia returns null.
	 */
	private OperacaoProgramacao operacaoProgramacao;
	
	public OperacaoProgramacao getOperacaoProgramacao() {
		return operacaoProgramacao;
	}


	public void setOperacaoProgramacao(OperacaoProgramacao operacaoProgramacao) {
		this.operacaoProgramacao = operacaoProgramacao;
	}


	@Override
	public String getTitulo() {
		return getOperacaoProgramacao().toString();
	}
	
	@Override
	public Integer getId() {
		return getOperacaoProgramacao().getIdOperacaoProgramacao(); 
	}

	@Override
	public String getNmOperacao() {
		return getOperacaoProgramacao().getOperacaoProducao().getNmOperacao();
	}

	@Override
	public Integer getSequencia() {
		return operacaoProgramacao != null ? operacaoProgramacao.getSeqOperacaoProgramacao():null;
	}


}
