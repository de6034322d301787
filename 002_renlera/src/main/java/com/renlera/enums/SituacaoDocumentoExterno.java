/*
 * Three document states stored as the digit strings 1 to 3, each with a message key equal to its
 * constant name. getValue exposes the code and toString the cached message text.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum SituacaoDocumentoExterno implements RenleraEnum {

  /**
   * Efetivo
   */
  EFETIVO("1", "EFETIVO"),

  /**
   * Obsoleto
   */
  OBSOLETO("2", "OBSOLETO"),

  /**
   * Não Utilizado
   */
  NAO_UTILIZADO("3", "NAO_UTILIZADO");

  private String value;
  private String meaningKey;
  private String meaning;

  private SituacaoDocumentoExterno(final String value, final String meaningKey) {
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
