package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Origens de criacao de um lote com restricao.
 * 
 */
public enum OrigemLoteRestricao implements RenleraEnum
{
	/**
	 * Recebimento de material.
	 */
	RECEBIMENTO_DE_MATERIAIS("R", "RECEBIMENTO_DE_MATERIAIS"),
	
	/**
	 * Compras.
	 */	
	COMPRAS("C", "COMPRAS"),
	
	/**
	 * Qualidade.
	 */
	QUALIDADE("Q", "QUALIDADE");

	private String value;
	private String meaningKey;
	private String meaning;
	
	OrigemLoteRestricao(String value, String meaningKey)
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
