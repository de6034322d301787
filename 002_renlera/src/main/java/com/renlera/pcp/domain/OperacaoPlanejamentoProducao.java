/*
 * Describes one planned operation for XStream XML mapping: a code plus primary and secondary
 * quantities. Each is written as an attribute of an element named operacao.
 */
package com.renlera.pcp.domain;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;

@XStreamAlias("operacao")
public class OperacaoPlanejamentoProducao implements Serializable {

	
	/**
	 * Marked as an attribute, so the code is written on the operacao element itself rather than as
	 * a child element.
	 */
	@XStreamAsAttribute 
	private String codigo;
	@XStreamAsAttribute 
	private Double quantidadePrincipal;
	@XStreamAsAttribute
	private Double quantidadeSecundaria;

	/**
	 * Chains to the no-argument constructor and then sets all three fields; any of them may be
	 * null.
	 */
	public OperacaoPlanejamentoProducao(String codigo, Double quantidadePrincipal,
			Double quantidadeSecundaria) {
		this();
		this.codigo = codigo;
		this.quantidadePrincipal = quantidadePrincipal;
		this.quantidadeSecundaria = quantidadeSecundaria;
	}
	
	/**
	 * Leaves all three fields null until they are set through the setters.
	 */
	public OperacaoPlanejamentoProducao() {
		super();
	}
	
	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public Double getQuantidadePrincipal() {
		return quantidadePrincipal;
	}

	public void setQuantidadePrincipal(Double quantidadePrincipal) {
		this.quantidadePrincipal = quantidadePrincipal;
	}


	public Double getQuantidadeSecundaria() {
		return quantidadeSecundaria;
	}

	public void setQuantidadeSecundaria(Double quantidadeSecundaria) {
		this.quantidadeSecundaria = quantidadeSecundaria;
	}

}
