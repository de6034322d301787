/*
 * Internal or external origin, stored as "I" or "E". getValue gives the stored code and toString
 * gives the translated label.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Origem interna ou externa.
 */
public enum InternoExterno implements RenleraEnum
{
	INTERNO("I", "INTERNO"),
	EXTERNO("E", "EXTERNO");

	private String value;
	private String meaningKey;
	private String meaning;

	private InternoExterno(final String value, final String meaningKey)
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
		// meaning stays null until the first toString, which loads it from DefaultMessages.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
