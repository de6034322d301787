/*
 * Operation type, maintenance or production, persisted as "M" or "P". getValue returns the code
 * and toString the localized name.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Tipo de operação: manutenção ou produção.
 */
public enum TipoOperacao implements RenleraEnum
{
	MANUTENCAO("M", "MANUTENCAO"),
	PRODUCAO("P", "PRODUCAO");

	private String value;
	private String meaningKey;
	private String meaning;

	private TipoOperacao(final String value, final String meaningKey)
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
		// The first call loads the text from DefaultMessages, and later calls reuse it.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
