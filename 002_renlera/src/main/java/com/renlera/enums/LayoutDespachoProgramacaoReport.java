package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Enum de representa os layouts de impressao da consulta de despacho de programacao. 
 * 
 */
public enum LayoutDespachoProgramacaoReport implements RenleraEnum
{
	/**
	 * Previsto.
	 */
	PREVISTO("1", "PREVISTO"),
	
	/**
	 * Agendado.
	 */
	AGENDADO("2", "AGENDADO"),

	/**
	 * Previsto ou Agendado.
	 */
	PREVISTO_OU_AGENDADO("3", "PREVISTO_OU_AGENDADO"),
	
	/**
	 * Efetivado.
	 */
	EFETIVADO("4", "EFETIVADO");

	/**
	 * The codes run "1" to "4", and PREVISTO_OU_AGENDADO has its own code "3".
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
	private LayoutDespachoProgramacaoReport(String value, String meaningKey)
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
