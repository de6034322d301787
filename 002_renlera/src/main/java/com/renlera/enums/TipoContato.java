/*
 * Contact kinds coded by the two-digit strings 01 to 05, each with a message key equal to its
 * name. toString fetches and caches the label.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoContato implements RenleraEnum {

  /**
   * Telefone
   */
  TELEFONE("01", "TELEFONE"),

  /**
   * Celular
   */
  CELULAR("02", "CELULAR"),

  /**
   * Email
   */
  EMAIL("03", "EMAIL"),

  /**
   * Website
   */
  WEBSITE("04", "WEBSITE"),

  /**
   * Fax
   */
  FAX("05", "FAX");

  /**
   * Codes keep their leading zero, so a string comparison against 1 instead of 01 would not match.
   */
  private String value;
  private String meaningKey;
  private String meaning;

  private TipoContato(final String value, final String meaningKey) {
    this.value = value;
    this.meaningKey = meaningKey;
  }

  @Override
  public String getValue() {
    return this.value;
  }

  @Override
  public String toString() {
    if (this.meaning == null) {
      this.meaning = DefaultMessages.get(this.meaningKey);
    }

    return this.meaning;
  }

}
