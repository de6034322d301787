package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Tipo de PED (pesquisa e desenvolvimento); o valor inicia o código do PED.
 */
public enum TipoPED implements RenleraEnum
{
	PESQUISA("P", "PESQUISA"),
	DESENVOLVIMENTO("D", "DESENVOLVIMENTO");

	private String value;
	private String meaningKey;
	private String meaning;

	private TipoPED(final String value, final String meaningKey)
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
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
