/*
 * Print layout choice for the preventive maintenance plan, stored as the digit codes "1" and "2".
 * toString yields the translated layout name.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Layouts de impressão do plano de manutenção preventiva.
 */
public enum LayoutPlanoManutencaoPreventivaReport implements RenleraEnum
{
	ANALITICO("1", "ANALITICO"),
	SINTETICO("2", "SINTETICO");

	private String value;
	private String meaningKey;
	private String meaning;

	private LayoutPlanoManutencaoPreventivaReport(final String value, final String meaningKey)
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
		// The text comes from DefaultMessages the first time it is needed and is then cached per
		// constant.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
