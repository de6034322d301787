/*
 * Four productive accounting categories coded 1 to 4, each with a message key equal to its
 * constant name. getValue gives the code and toString the label from DefaultMessages.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoContabilidadeGerencialItemProdutivo implements RenleraEnum {

  /**
   * Produção Direta
   */
  PRODUCAO_DIRETA("1", "PRODUCAO_DIRETA"),

  /**
   * Produção Indireta
   */
  PRODUCAO_INDIRETA("2", "PRODUCAO_INDIRETA"),

  /**
   * Despacho de Programação
   */
  DESPACHO_PROGRAMACAO("3", "DESPACHO_PROGRAMACAO"),

  /**
   * Atividades Gerais de Produção
   */
  ATIVIDADE_GERAL_PRODUCAO("4", "ATIVIDADE_GERAL_PRODUCAO");

  private String value;
  private String meaningKey;
  private String meaning;

  private TipoContabilidadeGerencialItemProdutivo(final String value, final String meaningKey) {
    this.value = value;
    this.meaningKey = meaningKey;
  }

  @Override
  public String getValue() {
    return this.value;
  }

  /**
   * The first call stores the looked-up label in meaning. Later calls return it without another
   * lookup, unless it was null.
   */
  @Override
  public String toString() {
    if (this.meaning == null) {
      this.meaning = DefaultMessages.get(this.meaningKey);
    }

    return this.meaning;
  }
}
