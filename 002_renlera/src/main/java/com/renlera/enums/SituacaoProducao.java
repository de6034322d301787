/*
 * Three production states coded A, P and F, each with a message key equal to its constant name.
 * getValue returns the code and toString the label from DefaultMessages.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum SituacaoProducao implements RenleraEnum {

  /**
   * Aguarda início da produção
   */
  AGUARDA_INICIO_PRODUCAO("A", "AGUARDA_INICIO_PRODUCAO"),

  /**
   * Em Produção
   */
  EM_PRODUCAO("P", "EM_PRODUCAO"),

  /**
   * Produção finalizada
   */
  PRODUCAO_FINALIZADA("F", "PRODUCAO_FINALIZADA");

  private String value;
  private String meaningKey;
  private String meaning;

  private SituacaoProducao(final String value, final String meaningKey) {
    this.value = value;
    this.meaningKey = meaningKey;
  }

  @Override
  public String getValue() {
    return this.value;
  }

  /**
   * Lazily fills meaning. A null lookup result is not kept, so it is retried on the next call.
   */
  @Override
  public String toString() {
    if (this.meaning == null) {
      this.meaning = DefaultMessages.get(this.meaningKey);
    }

    return this.meaning;
  }

}
