/*
 * Outcome of an execution, OK or ERRO, stored as "O" or "E". toString returns the localized label.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Resultado de uma execução: ok ou erro.
 */
public enum OkErro implements RenleraEnum
{
	OK("O", "OK"),
	ERRO("E", "ERRO");

	private String value;
	private String meaningKey;
	private String meaning;

	private OkErro(final String value, final String meaningKey)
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
		// The label is loaded on first use from DefaultMessages and kept in meaning.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
