/*
 * Four action types coded C, I, M and A. CONTENSAO reads its label from the key CONTENCAO, and
 * toString caches the fetched label in meaning after the first call.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoAcao implements RenleraEnum {

  /**
   * Contenção
   */
  CONTENSAO("C", "CONTENCAO"),

  /**
   * Investigação da Causa
   */
  INVESTIGACAO_DA_CAUSA("I", "INVESTIGACAO_DA_CAUSA"),

  /**
   * Melhoria
   */
  MELHORIA("M", "MELHORIA"),

  /**
   * Avaliação de Eficácia
   */
  AVALIACAO_DE_EFICACIA("A", "AVALIACAO_DE_EFICACIA");

  /**
   * value holds the stored code, meaningKey the message key, and meaning the lazily fetched label.
   */
  private String value;
  private String meaningKey;
  private String meaning;

  private TipoAcao(final String value, final String meaningKey) {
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
