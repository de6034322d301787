package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

/**
 * LOGISTICA stores "D" and ATIVIDADE_PED stores "J", so codes cannot be taken from the first
 * letter of the constant name.
 */
public enum TipoApontamento implements RenleraEnum {

  /**
   * Produção
   */
  PRODUCAO("P", "PRODUCAO"),

  /**
   * Manutenção
   */
  MANUTENCAO("M", "MANUTENCAO"),

  /**
   * Treinamento teórico
   */
  TREINAMENTO_TEORICO("T", "TREINAMENTO_TEORICO"),

  /**
   * Avaliação de Treinamento
   */
  AVALIACAO_TREINAMENTO("A", "AVALIACAO_DE_TREINAMENTO"),

  /**
   * Atividades Gerais
   */
  GERAL("G", "GERAL"),

  /**
   * Atividades Logística
   */
  LOGISTICA("D", "LOGISTICA"),

  /**
   * Atividade Processo Envolvido no Desempenho
   */
  ATIVIDADE_PED("J", "ATIVIDADE_PED");

  /**
   * Valor associado ao tipo de apontamento
   */
  private String value;

  /**
   * Nome da chave que contém a descrição para o tipo de apontamento
   */
  private String meaningKey;

  /**
   * Descrição para o tipo de apontamento
   */
  private String meaning;


  /**
   * Construtor
   *
   * @param value      Valor associado ao tipo de apontamento
   * @param meaningKey Chave que contém a descrição para o tipo de apontamento
   */
  private TipoApontamento(final String value, final String meaningKey) {
    this.value = value;
    this.meaningKey = meaningKey;
  }

  @Override
  public String getValue() {
    return this.value;
  }

  @Override
  public String toString() {
    // The first non-null label is kept for the life of the constant.
    if (this.meaning == null) {
      this.meaning = DefaultMessages.get(this.meaningKey);
    }

    return this.meaning;
  }

  /**
   * Returns the raw key, not the label. For example, AVALIACAO_TREINAMENTO yields
   * AVALIACAO_DE_TREINAMENTO.
   */
  public String getMeaningKey() {
    return this.meaningKey;
  }
}
