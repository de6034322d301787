/*
 * Enumerates the planned, scheduled and completed states, each holding a one-letter code for
 * getValue and a message key that toString resolves once through DefaultMessages.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Enum para os possiveis valores de Previsto / Agendado / Efetivado.
 * 
 */
public enum PrevistoAgendadoEfetivado implements RenleraEnum
{
	/**
	 * Previsto.
	 */
	PREVISTO("P", "PREVISTO"),

	/**
	 * Agendado. 
	 */
	AGENDADO("A", "AGENDADO"), 

	/**
	 * Efetivado.
	 */
	EFETIVADO("E", "EFETIVADO");
	
	private String value;
	private String meaningKey;
	private String meaning;
	
	PrevistoAgendadoEfetivado(String value, String meaningKey)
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
		// The lookup happens on the first toString call; the result is stored in meaning and
		// returned directly afterwards.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
			
		return this.meaning;
	}
}
