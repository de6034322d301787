package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Enum de representa os layouts de impressao da consulta de apontamentos.
 * 
 */
public enum LayoutApontamentoReport implements RenleraEnum
{
	/**
	 * Agrupado por pessoa executora.
	 */
	EXECUTOR("1", "AGRUPADO_POR_EXECUTOR"),

	/**
	 * Agrupado por ordem de manutecao.
	 */
	ORDEM_MANUTENCAO("2", "AGRUPADO_POR_ORDEM_MANUTENCAO"),

	/**
	 * Agrupado por atividade de manutencao.
	 */
	ATIVIDADE("3", "AGRUPADO_POR_ATIVIDADE"),

	/**
	 * Agrupado por atividade de operacao em maquina.
	 */
	ATIVIDADE_OPERACAO("4", "AGRUPADO_POR_ATIVIDADE_OPERACAO"),

	/**
	 * Agrupado por maquina.
	 */
	MAQUINA("5", "AGRUPADO_POR_MAQUINA"),
	
	/**
	 * Sem agrupamento.
	 */
	SEM_AGRUPAMENTO("9", "SEM_AGRUPAMENTO");

	/**
	 * The codes are "1" to "5" and "9". SEM_AGRUPAMENTO is "9", not "6".
	 */
	private String value;
	private String meaningKey;
	private String meaning;
	
	/**
	 * Inicializa o layout.
	 * 
	 * @param value valor.
	 * @param meaningKey significado.
	 */
	private LayoutApontamentoReport(String value, String meaningKey)
	{ 
		this.value = value;
		this.meaningKey = meaningKey;
	}
	
	@Override
	public String getValue()
	{
		return this.value;
	}

	/* (non-Javadoc)
	 * @see Enum#toString()
	 */
	public String toString()
	{
		// The text from the first lookup is kept, and later calls don't look up again.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
			
		return this.meaning;
	}
}
