/*
 * Three progress states coded N, E and F. Two of them use message keys ending in _A rather than
 * their own names, and getFromValue maps a code back to its state.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum SituacaoBateria implements RenleraEnum {

  NAO_INICIADO("N", "NAO_INICIADO_A"),
  EM_ANDAMENTO("E", "EM_ANDAMENTO"),
  FINALIZADO("F", "FINALIZADO_A");

  private String value;
  private String meaningKey;
  private String meaning;

  private SituacaoBateria(final String value, final String meaningKey) {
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

  /**
   * Linear scan over values(). A code matching no constant, or null, returns null, so callers must
   * check the result before using it.
   */
  public static SituacaoBateria getFromValue(final String value) {
    for (final SituacaoBateria simNao : SituacaoBateria.values()) {
      if (simNao.getValue().equals(value)) {
        return simNao;
      }
    }

    return null;
  }
}
