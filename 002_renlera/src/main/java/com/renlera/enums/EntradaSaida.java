package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Enumerado que representa Entrada e Saida. 
 * 
 */
public enum EntradaSaida implements RenleraEnum
{
	/**
	 * Entrada.
	 */
	ENTRADA("E", "ENTRADA"), 
	
	/**
	 * Saida.
	 */
	SAIDA("S", "SAIDA");
	
	private String value;
	private String meaningKey;
	private String meaning;
	
	EntradaSaida(String value, String meaningKey)
	{ 
		this.value = value;
		this.meaningKey = meaningKey;
	}

	@Override
	public String getValue()
	{
		return this.value;
	}

	@Override
	public String toString()
	{
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
			
		return this.meaning;
	}
	
	/**
	 * Retorna o enumerado de acordo com o valor informado. 
	 * @param sentido Um valor em ENTRADA ou SAIDA. 
	 */
	public static EntradaSaida getFromValue(String sentido)
	{
		if ("E".equals(sentido))
		{
			return EntradaSaida.ENTRADA;
		}
		
		if ("S".equals(sentido))
		{
			return EntradaSaida.SAIDA;
		}
		
		return null;
	}
}
