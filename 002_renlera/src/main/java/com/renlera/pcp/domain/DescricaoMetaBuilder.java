/*
 * Turns a goal value, goal type, operation and fixed time into one display text. Each part that is
 * present is added with a trailing space, and the result falls back to "?" when nothing was added
 * or a step fails.
 */
package com.renlera.pcp.domain;

import com.renlera.enums.TipoMeta;
import com.renlera.i18n.DefaultMessages;

public class DescricaoMetaBuilder {

  public static String build(Double meta, TipoMeta tipoMeta, OperacaoProducao operacaoProducao,
      Double tempoFixo){
    StringBuilder result = new StringBuilder();

    try{
      if(meta != null){
        result.append(meta).append(" ");
      }
      if(tipoMeta != null){
        // tipoMeta needs operacaoProducao. A null operation throws here, and the catch appends "?"
        // after any text built so far.
        final OperacaoProducao operacao = operacaoProducao;
        String string =
            tipoMeta.toString(operacao.getUnidadeTrabalhoPrincipal(), operacao
                .getUnidadeTrabalhoSecundaria());
        result.append(string).append(" ");
      }
      if(tempoFixo != null){
        if(result.length() > 0){
          result.append("+ ");
        }
        result.append(tempoFixo).append(" ").append(DefaultMessages.get("HORAS")).append(" ");
      }
      if(result.length() == 0){
        result.append("?");
      }
    } catch(Exception e){
      result.append("?");
    }
    return result.toString();
  }

}
