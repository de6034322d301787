/*
 * Open or closed status, persisted as the code "A" or "E" through getValue. toString gives the
 * translated text for the constant's message key.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Situação aberto ou encerrado.
 */
public enum AbertoEncerrado implements RenleraEnum
{
	ABERTO("A", "ABERTO"),
	ENCERRADO("E", "ENCERRADO");

	private String value;
	private String meaningKey;
	private String meaning;

	private AbertoEncerrado(final String value, final String meaningKey)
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
		// The text is fetched from DefaultMessages on first use and then kept for this constant.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
