/*
 * Enumerates the waiting, approved and rejected states, each pairing a stored code returned by
 * getValue with a message key whose text toString fetches from DefaultMessages on first use and
 * then keeps.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Enum para os possiveis valores de AGUARDANDO / APROVADO / REPROVADO.
 * 
 */
public enum AguardandoAprovadoReprovado implements RenleraEnum
{
	/**
	 * Aguardando.
	 */
	AGUARDANDO("1", "AGUARDANDO"),
	/**
	 * Aprovado.
	 */
	APROVADO("2", "APROVADO"),
	/**
	 * Reprovado.
	 */
	REPROVADO("4", "REPROVADO"); 
	
	private String value;
	private String meaningKey;
	private String meaning;
	
	AguardandoAprovadoReprovado(String value, String meaningKey)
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
		// Only the first call does the lookup; later calls return the cached text.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
			
		return this.meaning;
	}
}
