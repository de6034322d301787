package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * INATIVA_TEMPORARIAMENTE stores "T" because INATIVA already holds "I". Codes must stay distinct
 * to tell the three states apart.
 */
public enum SituacaoMaquina implements RenleraEnum {

  /**
   * Ativa
   */
  ATIVA("A", "ATIVA"),

  /**
   * Inativa
   */
  INATIVA("I", "INATIVA"),

  /**
   * Inativa Temporariamente
   */
  INATIVA_TEMPORARIAMENTE("T", "INATIVA_TEMPORARIAMENTE");

  private String value;
  private String meaningKey;
  private String meaning;

  private SituacaoMaquina(final String value, final String meaningKey) {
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
