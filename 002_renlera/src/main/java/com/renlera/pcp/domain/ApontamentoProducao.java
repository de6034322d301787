/*
 * Specialises Apontamento for production work on one operation of a Programacao. It keeps its own
 * programacao and cdProgramacao, returned by the overridden getters, plus a yes/no flag for
 * whether the operation should be closed. Each setter fires a property change with the old and new
 * values.
 */
package com.renlera.pcp.domain;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoApontamento;

public class ApontamentoProducao extends Apontamento {
	
	private OperacaoProgramacao operacaoProgramacao;
	private SimNao dmEncerrarOperacao;
	private Programacao programacao;
	private String cdProgramacao;
	
	public OperacaoProgramacao getOperacaoProgramacao() {
		return operacaoProgramacao;
	}
	
	public void setOperacaoProgramacao(OperacaoProgramacao operacaoProgramacao) {
		final OperacaoProgramacao oldValue = this.operacaoProgramacao;
    	this.operacaoProgramacao = operacaoProgramacao;
        changeSupport.firePropertyChange( "operacaoProgramacao", oldValue, operacaoProgramacao );
	}
	
	public SimNao getDmEncerrarOperacao() {
		return dmEncerrarOperacao;
	}
	
	public void setDmEncerrarOperacao(SimNao dmEncerrarOperacao) {
		final SimNao oldValue = this.dmEncerrarOperacao;
    	this.dmEncerrarOperacao = dmEncerrarOperacao;
        changeSupport.firePropertyChange( "dmEncerrarOperacao", oldValue, dmEncerrarOperacao );
	}
	
	/**
	 * This is true only for SimNao.SIM. A null flag or any other value gives false, and reference
	 * comparison is enough because SimNao is an enum.
	 */
	public boolean encerrarOperacao() {
		return SimNao.SIM == getDmEncerrarOperacao();
	}

	@Override
	public Programacao getProgramacao() {
		return programacao;
	}

	public void setProgramacao(Programacao programacao) {
		final Programacao oldValue = this.programacao;
    	this.programacao = programacao;
        changeSupport.firePropertyChange( "programacao", oldValue, programacao );
	}
	
	@Override
	public String getCdProgramacao() {
		return cdProgramacao;
	}

	public void setCdProgramacao(String cdProgramacao) {
		final String oldValue = this.cdProgramacao;
    	this.cdProgramacao = cdProgramacao;
        changeSupport.firePropertyChange( "cdProgramacao", oldValue, cdProgramacao );
	}
	
	@Override
	public String toFormattedString() {
		// An operation must be set first, because a null operacaoProgramacao throws a
		// NullPointerException here.
		return getOperacaoProgramacao().toString();
	}

	@Override
	public TipoApontamento getDmTipoApontamento() {
		return TipoApontamento.PRODUCAO;
	}
    
}
