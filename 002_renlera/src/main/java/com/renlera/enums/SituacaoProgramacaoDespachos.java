/*
 * Dispatch status of a schedule, awaiting departure or finished, stored as "A" or "F". toString
 * returns the translated text.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Situação dos despachos de uma programação.
 */
public enum SituacaoProgramacaoDespachos implements RenleraEnum
{
	AGUARDA_SAIDA("A", "AGUARDA_SAIDA"),
	FINALIZADO("F", "FINALIZADO");

	private String value;
	private String meaningKey;
	private String meaning;

	private SituacaoProgramacaoDespachos(final String value, final String meaningKey)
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
		// The translation is fetched on first use and kept for later calls.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
