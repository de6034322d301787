/*
 * A single e-mail type, DESPACHO_PROGRAMACAO, stored as "D". getValue gives the code and toString
 * gives the translated label.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Tipos de e-mail enviados pelo sistema.
 */
public enum TipoEmail implements RenleraEnum
{
	DESPACHO_PROGRAMACAO("D", "DESPACHO_PROGRAMACAO");

	private String value;
	private String meaningKey;
	private String meaning;

	private TipoEmail(final String value, final String meaningKey)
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
			// The label is fetched on the first toString and reused afterwards.
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
