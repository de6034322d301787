/*
 * Check to perform after an external document expires, either immediately or at the next schedule.
 * Stored as "I" or "P", with a translated toString.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Verificação a fazer após o vencimento de um documento externo.
 */
public enum TipoVerificacaoVencimento implements RenleraEnum
{
	VERIFICAR_IMEDIATAMENTE("I", "VERIFICAR_IMEDIATAMENTE"),
	VERIFICAR_NA_PROXIMA_PROGRAMACAO("P", "VERIFICAR_NA_PROXIMA_PROGRAMACAO");

	private String value;
	private String meaningKey;
	private String meaning;

	private TipoVerificacaoVencimento(final String value, final String meaningKey)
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
		// The localized text is loaded on first use and reused afterwards.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
