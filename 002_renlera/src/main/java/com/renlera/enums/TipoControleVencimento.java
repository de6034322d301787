/*
 * Expiry-control modes coded A, M and S, each with a message key equal to its name. getValue
 * returns the code and toString the label, looked up on first use and then kept.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoControleVencimento implements RenleraEnum {

  /**
   * Automático
   */
  AUTOMATICO("A", "AUTOMATICO"),

  /**
   * Manual
   */
  MANUAL("M", "MANUAL"),

  /**
   * Sem Controle
   */
  SEM_CONTROLE("S", "SEM_CONTROLE");

  private String value;
  private String meaningKey;
  private String meaning;

  private TipoControleVencimento(final String value, final String meaningKey) {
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
