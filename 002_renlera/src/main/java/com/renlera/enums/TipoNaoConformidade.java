/*
 * Audit nonconformity class, major or minor, stored as the digit codes "1" and "2". toString
 * returns the translated class name.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Classificação da não conformidade de auditoria.
 */
public enum TipoNaoConformidade implements RenleraEnum
{
	MAIOR("1", "MAIOR"),
	MENOR("2", "MENOR");

	private String value;
	private String meaningKey;
	private String meaning;

	private TipoNaoConformidade(final String value, final String meaningKey)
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
		// The message is resolved once per constant and cached in meaning.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
