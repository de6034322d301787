/*
 * Lists the destination kinds for a PED, each with a one-letter value and a message key for its
 * display text.
 */
package com.renlera.ped.domain;

import com.renlera.enums.RenleraEnum;
import com.renlera.i18n.DefaultMessages;

public enum TipoDestinoPED implements RenleraEnum {

	EMPRESA("E", "EMPRESA"), MERCADO("M", "MERCADO"), PAIS("P", "PAIS"), MUNDO("U", "MUNDO");

	private String value;
	private String meaningKey;
	private String meaning;

	private TipoDestinoPED(String value, String meaningKey) {
		this.value = value;
		this.meaningKey = meaningKey;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * The first call looks up the localized text for meaningKey and keeps it in meaning, so later
	 * calls return the stored text.
	 */
	public String toString() {
		if (this.meaning == null) {
			this.meaning = DefaultMessages.get(meaningKey);
		}
		return this.meaning;
	}

}
