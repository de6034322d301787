/*
 * Three ways of computing performance, coded 1 to 3, each with a message key equal to its name.
 * getValue returns the code and toString the label fetched from DefaultMessages on the first call.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoCalculoDesempenho implements RenleraEnum {

  /**
   * Tempo Decorrido
   */
  TEMPO_DECORRIDO("1", "TEMPO_DECORRIDO"),

  /**
   * Quantidade Produzida da Equipe
   */
  QUANTIDADE_PRODUZIDA_EQUIPE("2", "QUANTIDADE_PRODUZIDA_EQUIPE"),

  /**
   * Quantidade Produzida Individual
   */
  QUANTIDADE_PRODUZIDA_INDIVIDUAL("3", "QUANTIDADE_PRODUZIDA_INDIVIDUAL");

  private String value;
  private String meaningKey;
  private String meaning;

  private TipoCalculoDesempenho(final String value, final String meaningKey) {
    this.value = value;
    this.meaningKey = meaningKey;
  }

  @Override
  public String getValue() {
    return this.value;
  }

  /**
   * Caches the label in meaning so the message lookup happens once per constant.
   */
  @Override
  public String toString() {
    if (this.meaning == null) {
      this.meaning = DefaultMessages.get(this.meaningKey);
    }

    return this.meaning;
  }
}
