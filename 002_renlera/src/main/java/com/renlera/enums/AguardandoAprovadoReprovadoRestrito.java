package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Enum para os possiveis valores de AGUARDANDO / APROVADO / REPROVADO RESTRITO (ACEITAR COM RESTRICOES).
 * 
 */
public enum AguardandoAprovadoReprovadoRestrito implements RenleraEnum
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
	 * Aprovado com restricoes.
	 */
	APROVADO_COM_RESTRICOES("3", "APROVADO_COM_RESTRICOES"),
	/**
	 * Reprovado.
	 */
	REPROVADO("4", "REPROVADO"); 
	
	/**
	 * The codes "1", "2" and "4" are shared with AguardandoAprovadoReprovado. Only this enum has
	 * "3".
	 */
	private String value;
	private String meaningKey;
	private String meaning;
	
	AguardandoAprovadoReprovadoRestrito(String value, String meaningKey)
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
