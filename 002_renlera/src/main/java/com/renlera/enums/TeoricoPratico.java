/*
 * Theoretical or practical training, stored as "T" or "P". getValue returns the code and toString
 * returns the translated name.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Treinamento teórico ou prático.
 */
public enum TeoricoPratico implements RenleraEnum
{
	TEORICO("T", "TEORICO"),
	PRATICO("P", "PRATICO");

	private String value;
	private String meaningKey;
	private String meaning;

	private TeoricoPratico(final String value, final String meaningKey)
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
		// Looked up once in DefaultMessages, then served from meaning.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
