/*
 * Analytic or synthetic report layout, stored as "A" or "S". getValue returns the stored code and
 * toString returns the translated label.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Layout analítico ou sintético de relatório.
 */
public enum AnaliticoSintetico implements RenleraEnum
{
	ANALITICO("A", "ANALITICO"),
	SINTETICO("S", "SINTETICO");

	private String value;
	private String meaningKey;
	private String meaning;

	private AnaliticoSintetico(final String value, final String meaningKey)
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
		// Looked up once per constant in DefaultMessages and cached in meaning for later calls.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
