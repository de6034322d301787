/*
 * Employee sex, stored as "M" or "F". toString returns the text found under the constant's message
 * key.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Sexo do funcionário.
 */
public enum Sexo implements RenleraEnum
{
	MASCULINO("M", "MASCULINO"),
	FEMININO("F", "FEMININO");

	private String value;
	private String meaningKey;
	private String meaning;

	private Sexo(final String value, final String meaningKey)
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
		// DefaultMessages is consulted only on the first call, and the result is then kept.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
