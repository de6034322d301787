/*
 * Active or inactive status with database codes "A" and "I". toString shows the message looked up
 * by the constant's key.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Situação ativo ou inativo.
 */
public enum AtivoInativo implements RenleraEnum
{
	ATIVO("A", "ATIVO"),
	INATIVO("I", "INATIVO");

	private String value;
	private String meaningKey;
	private String meaning;

	private AtivoInativo(final String value, final String meaningKey)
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
		// The first call fills meaning from DefaultMessages, and later calls return the cached
		// text.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
