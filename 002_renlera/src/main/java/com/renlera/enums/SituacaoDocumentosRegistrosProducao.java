/*
 * Three production-record states coded A, P and F. AGUARDA_ENTRADA takes its text from the longer
 * key AGUARDA_ENTRADA_EM_PRODUCAO, so the label shown is set by the key, not by the constant name.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum SituacaoDocumentosRegistrosProducao implements RenleraEnum {

  /**
   * Aguarda Entrada em Produção
   */
  AGUARDA_ENTRADA("A", "AGUARDA_ENTRADA_EM_PRODUCAO"),

  /**
   * Em Produção
   */
  EM_PRODUCAO("P", "EM_PRODUCAO"),

  /**
   * Arquivados
   */
  ARQUIVADOS("F", "ARQUIVADOS");

  private String value;
  private String meaningKey;
  private String meaning;

  private SituacaoDocumentosRegistrosProducao(final String value, final String meaningKey) {
    this.value = value;
    this.meaningKey = meaningKey;
  }

  @Override
  public String getValue() {
    return this.value;
  }

  /**
   * Text is fetched once per constant and then reused from meaning.
   */
  @Override
  public String toString() {
    if (this.meaning == null) {
      this.meaning = DefaultMessages.get(this.meaningKey);
    }

    return this.meaning;
  }

}
