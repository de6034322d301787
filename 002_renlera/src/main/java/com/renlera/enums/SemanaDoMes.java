/*
 * Week-of-month constants with codes 1 to 4. getSemana gives the same number as an int, and
 * toString reads the label from DefaultMessages once per constant.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum SemanaDoMes implements RenleraEnum {

  PRIMEIRA_SEMANA("1", "PRIMEIRA_SEMANA"),
  SEGUNDA_SEMANA("2", "SEGUNDA_SEMANA"),
  TERCEIRA_SEMANA("3", "TERCEIRA_SEMANA"),
  QUARTA_SEMANA("4", "QUARTA_SEMANA");

  private String value;
  private String meaningKey;
  private String meaning;

  private SemanaDoMes(final String value, final String meaningKey) {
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
   * Each case returns the digit held in value; for example, TERCEIRA_SEMANA gives 3. The default
   * branch is reached only by a constant without a case here, and then yields 1.
   */
  public int getSemana() {
    switch (this) {
      case PRIMEIRA_SEMANA:
        return 1;
      case SEGUNDA_SEMANA:
        return 2;
      case TERCEIRA_SEMANA:
        return 3;
      case QUARTA_SEMANA:
        return 4;
      default:
        return 1;
    }
  }
}
