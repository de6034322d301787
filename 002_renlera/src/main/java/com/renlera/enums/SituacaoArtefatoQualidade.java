/*
 * Four states of a quality artifact, coded E, O, R and I, each with a message key equal to its
 * constant name. getValue exposes the code and toString the label from DefaultMessages.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum SituacaoArtefatoQualidade implements RenleraEnum {

  /**
   * Efetivo
   */
  EFETIVO("E", "EFETIVO"),

  /**
   * Em construção
   */
  EM_CONSTRUCAO("O", "EM_CONSTRUCAO"),

  /**
   * Em revisão
   */
  EM_REVISAO("R", "EM_REVISAO"),

  /**
   * Inativo
   */
  INATIVO("I", "INATIVO");

  private String value;
  private String meaningKey;
  private String meaning;

  private SituacaoArtefatoQualidade(String value, String meaningKey) {
    this.value = value;
    this.meaningKey = meaningKey;
  }

  @Override
  public String getValue() {
    return this.value;
  }

  /**
   * The looked-up text is stored in meaning and shared by every caller of this constant. A null
   * result leaves meaning null, so the next call looks it up again.
   */
  @Override
  public String toString() {
    if (this.meaning == null) {
      this.meaning = DefaultMessages.get(this.meaningKey);
    }

    return this.meaning;
  }

}
