/*
 * Yes or no flag, stored as "S" or "N". getValue gives the code and toString gives the localized
 * word.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Sim ou não.
 */
public enum SimNao implements RenleraEnum
{
	SIM("S", "SIM"),
	NAO("N", "NAO");

	private String value;
	private String meaningKey;
	private String meaning;

	private SimNao(final String value, final String meaningKey)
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
		// The word is loaded on first use and cached in meaning.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
