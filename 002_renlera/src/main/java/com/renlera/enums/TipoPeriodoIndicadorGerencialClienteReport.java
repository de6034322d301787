/*
 * Chooses which date bounds the per-client management indicator period: managerial accounting or
 * schedule closing. Stored as "1" or "2", with toString giving the translated option.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Data que define o período do indicador gerencial por cliente.
 */
public enum TipoPeriodoIndicadorGerencialClienteReport implements RenleraEnum
{
	CONTABILIDADE_GERENCIAL("1", "CONTABILIDADE_GERENCIAL"),
	ENCERRAMENTO_PROGRAMACAO("2", "ENCERRAMENTO_PROGRAMACAO");

	private String value;
	private String meaningKey;
	private String meaning;

	private TipoPeriodoIndicadorGerencialClienteReport(final String value, final String meaningKey)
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
		// The translation is fetched on first display and kept for this constant.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
