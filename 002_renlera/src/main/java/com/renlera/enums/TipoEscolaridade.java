/*
 * Schooling levels coded 0 to 6 in declaration order, each with a message key equal to its name.
 * getValue returns the code and toString the label, fetched once from DefaultMessages.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoEscolaridade implements RenleraEnum {

  /**
   * Ensino Fundamental
   */
  ENSINO_FUNDAMENTAL("0", "ENSINO_FUNDAMENTAL"),

  /**
   * Ensino Médio
   */
  ENSINO_MEDIO("1","ENSINO_MEDIO"),

  /**
   * Ensino Médio Técnico
   */
  ENSINO_MEDIO_TECNICO("2","ENSINO_MEDIO_TECNICO"),

  /**
   * Ensino Superior
   */
  ENSINO_SUPERIOR("3","ENSINO_SUPERIOR"),

  /**
   * Pós-Graduação
   */
  POS_GRADUACAO("4","POS_GRADUACAO"),

  /**
   * Doutorado
   */
  DOUTORADO("5","DOUTORADO"),

  /**
   * Pós Doutorado
   */
  POS_DOUTORADO("6","POS_DOUTORADO");

  /**
   * The codes rise with the level, from ENSINO_FUNDAMENTAL at 0 up to POS_DOUTORADO at 6. They are
   * strings, so comparing them orders by text, which matches level order only while every code
   * stays one digit.
   */
  private String value;
  private String meaningKey;
  private String meaning;

  private TipoEscolaridade(final String value, final String meaningKey) {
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
