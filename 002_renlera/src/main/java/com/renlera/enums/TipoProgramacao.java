/*
 * Schedule type, normal or simplified by order, stored as "N" or "S". toString returns the text
 * for the constant's message key.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Tipo de programação.
 */
public enum TipoProgramacao implements RenleraEnum
{
	NORMAL("N", "NORMAL"),
	SIMPLIFICADA_PEDIDO("S", "SIMPLIFICADA_PEDIDO");

	private String value;
	private String meaningKey;
	private String meaning;

	private TipoProgramacao(final String value, final String meaningKey)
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
		// meaning is looked up once in DefaultMessages and cached.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
