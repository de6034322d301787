/*
 * Cause-investigation categories with numeric string codes and localized labels; getValuesAsString
 * relies on getFromValue to turn a space-separated code list into comma-joined labels.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

import org.apache.commons.lang3.StringUtils;

public enum TipoInvestigacaoCausa implements RenleraEnum { METODO("1", "METODO"), 
																				MAQUINA("2", "MAQUINA"),
																			    MEDICAO("3", "MEDICAO"),
																			    MEIO("4", "MEIO"),
																			    MAO_DE_OBRA("5", "MAO_DE_OBRA"),
																			    MATERIA_PRIMA("6", "MATERIA_PRIMA")
																			    ;
	
	private TipoInvestigacaoCausa(String value, String meaningKey) {
		this.value = value;
		this.meaningKey = meaningKey;
	}
	
	private String value;
	private String meaningKey;
	private String meaning;
	
	public String getValue() {
		return value;
	}
	
	public String toString() {
		if(this.meaning == null)
			this.meaning = DefaultMessages.get(meaningKey);
		return this.meaning;
	}
	
	/**
	 * Example: "1 3 9" gives the METODO and MEDICAO labels joined by ", ", and 9 is dropped
	 * because it matches no code. Null or blank input returns an empty string.
	 */
	public static String getValuesAsString(String cds) {
		StringBuilder result = new StringBuilder();
		
		if(StringUtils.isBlank(cds)) return result.toString();
		
		for(String v : cds.split(" ") ) {
			TipoInvestigacaoCausa val = getFromValue(v);
			if(val == null) continue;
			if(result.length() > 0) result.append(", ");
			result.append(val.toString());
		}
		
		return result.toString();
	}
	
	/**
	 * Scans values() in order and returns null when no code matches, including for null input.
	 */
	public static TipoInvestigacaoCausa getFromValue(String value) {
		for(TipoInvestigacaoCausa t:TipoInvestigacaoCausa.values()) {
			if(t.getValue().equals(value)) return t;
		}
		return null;
	}

}
