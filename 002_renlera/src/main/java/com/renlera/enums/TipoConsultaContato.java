/*
 * Word-matching mode for the contact search, any word or all words, persisted as "Q" or "T".
 * toString gives the localized mode name.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Modo de busca das palavras na consulta de contatos.
 */
public enum TipoConsultaContato implements RenleraEnum
{
	QUALQUER_PALAVRA("Q", "QUALQUER_PALAVRA"),
	TODAS_AS_PALAVRAS("T", "TODAS_AS_PALAVRAS");

	private String value;
	private String meaningKey;
	private String meaning;

	private TipoConsultaContato(final String value, final String meaningKey)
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
		// The text is loaded lazily from DefaultMessages and cached per constant.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
