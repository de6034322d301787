/*
 * Lists the kinds of expected improvement for a PED: quality, productivity or competitiveness.
 * Each kind pairs a one-letter value with a message key for its label.
 */
package com.renlera.ped.domain;

import com.renlera.enums.RenleraEnum;
import com.renlera.i18n.DefaultMessages;

public enum TipoMelhoriaEsperadaPED implements RenleraEnum {

	QUALIDADE("Q", "QUALIDADE"), PRODUTIVIDADE("P", "PRODUTIVIDADE"), COMPETITIVIDADE("C", "COMPETITIVIDADE");

	private String value;
	private String meaningKey;
	private String meaning;

	private TipoMelhoriaEsperadaPED(String value, String meaningKey) {
		this.value = value;
		this.meaningKey = meaningKey;
	}

	public String getValue() {
		return this.value;
	}

	/**
	 * The first call resolves the label through DefaultMessages and stores it in meaning, and
	 * later calls reuse it.
	 */
	public String toString() {
		if (this.meaning == null) {
			this.meaning = DefaultMessages.get(meaningKey);
		}
		return this.meaning;
	}

}
