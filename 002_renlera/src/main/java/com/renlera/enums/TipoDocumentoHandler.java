/*
 * Three operation kinds coded C, U and D, each with a message key equal to its name. toString
 * caches the looked-up label in meaning.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoDocumentoHandler implements RenleraEnum {

  GERACAO("C", "GERACAO"),
  MANUTENCAO("U", "MANUTENCAO"),
  EXCLUSAO("D", "EXCLUSAO"),
  /**
   * The trailing comma before the semicolon is legal Java and lets constants be appended without
   * editing this line.
   */
  ;

  private String value;
  private String meaning;
  private String meaningKey;

  private TipoDocumentoHandler(final String value, final String meaningKey) {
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
