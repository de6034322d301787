/*
 * Three result constants, each pairing a one-letter code returned by getValue with a message key.
 * toString fetches the key's text from DefaultMessages on first use and then keeps it in meaning.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum ResultadoReinspecaoPNC implements RenleraEnum {

  APROVADO("A", "APROVADO"),
  REPROVADO("R", "REPROVADO"),
  NAO_APLICAVEL("N", "NAO_APLICAVEL");

  private String value;
  private String meaningKey;
  private String meaning;

  private ResultadoReinspecaoPNC(final String value, final String meaningKey) {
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
