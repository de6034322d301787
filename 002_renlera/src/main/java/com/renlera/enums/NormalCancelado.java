/*
 * Normal or cancelled status with codes "N" and "C". getValue returns the persisted code and
 * toString returns the translated text.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Situação normal ou cancelado.
 */
public enum NormalCancelado implements RenleraEnum
{
	NORMAL("N", "NORMAL"),
	CANCELADO("C", "CANCELADO");

	private String value;
	private String meaningKey;
	private String meaning;

	private NormalCancelado(final String value, final String meaningKey)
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
		// The message is fetched once and reused for every later call.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
