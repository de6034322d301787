/*
 * Document types, each holding a two-digit code, a message key and a cdProgramaOrigem string.
 * getValue and getCdProgramaOrigem return the stored values, and toString asks DefaultMessages for
 * the label on every call.
 */
package com.renlera.enums;

import com.renlera.i18n.DefaultMessages;

public enum TipoDocumento implements RenleraEnum {

  RECEBIMENTO_MATERIAL("01", "RECEBIMENTO_DE_MATERIAIS", "B11"),
  INSPECAO_FISICA_RECEBIMENTO_DE_TAMBORES("02", "INSPECAO_FISICA_NO_RECEBIMENTO_DE_TAMBORES", "B190"),
  INSPECAO_FISICA_RECEBIMENTO_DE_BOBINAS("03", "INSPECAO_FISICA_NO_RECEBIMENTO_DE_BOBINAS", "B192"),
  REQUISICAO_ESTOQUE("04", "REQUISICAO_ESTOQUE", "B12"),
  DESMEMBRAMENTO_LOTES("05", "DESMEMBRADOR_DE_LOTES", "B13"),
  TRANSFORMACAO_DE_MATERIAIS("06", "TRANSFORMACAO_DE_MATERIAIS", "B14"),
  MOVIMENTACAO_ESTOQUE_DESPACHO_PROGRAMACAO("07", "MOVIMENTACAO_ESTOQUE_DESPACHO_PROGRAMACAO", "B17"),
  PRODUCAO_DE_BLOCOS("08", "PRODUCAO_DE_BLOCOS", "P09"),
  /**
   * Codes jump from 08 to 10, so no constant has code 09.
   */
  RESERVA_ESTOQUE_PARA_PROGRAMACAO("10", "RESERVA_DE_ESTOQUE_PARA_PROGRAMACAO", "B18"),
  PRODUCAO_DE_PLACAS_NA_LAMINACAO("11", "PRODUCAO_DE_PLACAS_NA_LAMINACAO_DE_BLOCOS", "P09"),
  PRODUCAO_DE_PLACAS_NO_RECORTE("12", "PRODUCAO_DE_PLACAS_NO_RECORTE_DE_LAMINAS", "P09");

  private String value;
  private String meaningKey;
  /**
   * Not unique: PRODUCAO_DE_BLOCOS and both placas constants hold P09, so this value cannot
   * identify a single constant.
   */
  private String cdProgramaOrigem;

  TipoDocumento(final String value, final String meaningKey, final String cdProgramaOrigem) {
    this.value = value;
    this.meaningKey = meaningKey;
    this.cdProgramaOrigem = cdProgramaOrigem;
  }

  @Override
  public String getValue() {
    return this.value;
  }

  @Override
  public String toString() {
    // There is no cached field here, unlike the other enums, so each call repeats the lookup.
    return DefaultMessages.get(this.meaningKey);
  }

  public String getCdProgramaOrigem() {
    return this.cdProgramaOrigem;
  }
}
