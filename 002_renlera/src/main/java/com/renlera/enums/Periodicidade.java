/*
 * Six periods stored as the codes "1" (DIARIA) to "6" (ANUAL). Declaration order, which
 * Enum.compareTo follows, runs from shortest to longest, so DIARIA sorts before SEMANAL.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * Periodicidades, declaradas da menor para a maior (a ordenação segue esta ordem).
 */
public enum Periodicidade implements RenleraEnum
{
	DIARIA("1", "DIARIA"),
	SEMANAL("2", "SEMANAL"),
	MENSAL("3", "MENSAL"),
	TRIMESTRAL("4", "TRIMESTRAL"),
	SEMESTRAL("5", "SEMESTRAL"),
	ANUAL("6", "ANUAL");

	private String value;
	private String meaningKey;
	private String meaning;

	private Periodicidade(final String value, final String meaningKey)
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
		// The translated name is fetched once from DefaultMessages and cached per constant.
		if (this.meaning == null)
		{
			this.meaning = DefaultMessages.get(this.meaningKey);
		}
		return this.meaning;
	}
}
