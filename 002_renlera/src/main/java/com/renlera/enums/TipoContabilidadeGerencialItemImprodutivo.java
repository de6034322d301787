/*
 * Five non-productive accounting categories coded 1 to 5 in declaration order.
 * AVALIACAO_TREINAMENTO uses the key AVALIACAO_DE_TREINAMENTO, the rest use their own names, and
 * toString fetches and caches the label.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoContabilidadeGerencialItemImprodutivo implements RenleraEnum {

  /**
   * Atividades Gerais
   */
  ATIVIDADES_GERAIS("1", "ATIVIDADES_GERAIS"),

  /**
   * Processo Envolvido no Desempenho
   */
  PED("2", "PED"),

  /**
   * Treinamento
   */
  TREINAMENTO("3", "TREINAMENTO"),

  /**
   * Avaliação de Treinamento
   */
  AVALIACAO_TREINAMENTO("4", "AVALIACAO_DE_TREINAMENTO"),

  /**
   * Manutenção
   */
  MANUTENCAO("5", "MANUTENCAO");

  /**
   * value, meaningKey and meaning are per constant. meaning starts null and is filled by the first
   * toString call.
   */
  private String value;
  private String meaningKey;
  private String meaning;

  private TipoContabilidadeGerencialItemImprodutivo(final String value, final String meaningKey) {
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
