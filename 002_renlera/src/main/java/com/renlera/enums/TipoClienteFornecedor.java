/*
 * Party types coded C, F and O, each paired with a message key equal to its name. toString looks
 * the label up once and returns the kept value on later calls.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoClienteFornecedor implements RenleraEnum {

  /**
   * Cliente
   */
  CLIENTE("C", "CLIENTE"),

  /**
   * Fornecedor
   */
  FORNECEDOR("F", "FORNECEDOR"),

  /**
   * Outros
   */
  OUTROS("O", "OUTROS");

  private String value;
  private String meaningKey;
  private String meaning;

  private TipoClienteFornecedor(final String value, final String meaningKey) {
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
