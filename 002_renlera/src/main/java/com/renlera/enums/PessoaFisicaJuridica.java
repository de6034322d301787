/*
 * Natural or legal person, persisted as "F" or "J". getValue gives the code and toString the
 * translated description.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Pessoa física ou jurídica.
 */
public enum PessoaFisicaJuridica implements RenleraEnum
{
	FISICA("F", "FISICA"),
	JURIDICA("J", "JURIDICA");

	private String value;
	private String meaningKey;
	private String meaning;

	private PessoaFisicaJuridica(final String value, final String meaningKey)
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
		// The translation is fetched lazily and cached after the first call.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
