/*
 * Corrective or preventive nature, persisted as "C" or "P" via getValue. toString returns the
 * localized name for its key.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Natureza corretiva ou preventiva da RACP.
 */
public enum CorretivoPreventivo implements RenleraEnum
{
	CORRETIVO("C", "CORRETIVO"),
	PREVENTIVO("P", "PREVENTIVO");

	private String value;
	private String meaningKey;
	private String meaning;

	private CorretivoPreventivo(final String value, final String meaningKey)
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
		// The translation is resolved lazily on first display and reused afterwards.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
