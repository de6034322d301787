/*
 * Enumerates the four arithmetic operations, each with a one-letter code returned by getValue and
 * a message key that toString resolves through DefaultMessages, caching the text on the constant
 * after the first call.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Enum para operacoes aritmeticas.
 *
 */
public enum OperacaoAritmetica implements RenleraEnum
{
	/**
	 * Somar.
	 */
	SOMAR("O", "SOMAR"), 
	/**
	 * Subtrair.
	 */
	SUBTRAIR("U", "SUBTRAIR"),
	/**
	 * Multiplicar.
	 */
	MULTIPLICAR("M", "MULTIPLICAR"),
	/**
	 * Dividir.
	 */
	DIVIDIR("D", "DIVIDIR");

	private String value;
	private String meaningKey;
	private String meaning;
	
	OperacaoAritmetica(String value, String meaningKey)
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
		// Null marks a label that has not been fetched yet.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
			
		return this.meaning;
	}
}
