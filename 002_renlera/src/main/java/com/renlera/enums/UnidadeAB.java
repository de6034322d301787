/*
 * Product unit A or B, stored as "A" or "B". Its message keys are UNIDADE_A and UNIDADE_B, not the
 * constant names.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Unidade de medida A ou B do produto.
 */
public enum UnidadeAB implements RenleraEnum
{
	A("A", "UNIDADE_A"),
	B("B", "UNIDADE_B");

	private String value;
	private String meaningKey;
	private String meaning;

	private UnidadeAB(final String value, final String meaningKey)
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
		// The translated unit name is fetched once from DefaultMessages and cached.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
