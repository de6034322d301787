/*
 * Converts a quantity between two units through a factor from FatorConversaoUnidadeMedidaService.
 * The area, length, volume and weight converters use it to normalise a quantity before any
 * dimension arithmetic. The DTO form writes the result back but leaves unidadeEntrada unchanged.
 */
package com.renlera.estoque.conversaoUnidades;

import com.renlera.estoque.domain.FatorConversao;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.estoque.service.FatorConversaoUnidadeMedidaService;
import com.renlera.exceptions.RenleraException;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class ConversorUnidadeMedida {

    @Resource
    protected FatorConversaoUnidadeMedidaService fatorConversaoUnidadeMedidaService;

    public void executeConversao(ConversorUnidadeMedidaDTO dto) {

        UnidadeMedida unidadeEntrada = dto.getUnidadeEntrada();
        UnidadeMedida unidadeSaida = dto.getUnidadeSaida();

        Double result = executeConversao(unidadeEntrada, unidadeSaida, dto.getQuantidade(), 20);
        dto.setQuantidade(result);
    }

    public Double executeConversao(UnidadeMedida unidadeEntrada, UnidadeMedida unidadeSaida, Double quantidade, int scale) {

        // Equal units return the quantity untouched, with no factor lookup and no scaling.
        if(unidadeEntrada.equals(unidadeSaida)) {
            return quantidade;
        }

        FatorConversao fatorConversao = fatorConversaoUnidadeMedidaService.getFatorConversao(unidadeEntrada, unidadeSaida);
        // A missing factor is not treated as identity; the exception carries both unit codes for
        // the message.
        if(fatorConversao == null) {
            throw RenleraException.getI18nInstance(
                    "NAO_HA_FATOR_DE_CONVERSAO_DE_X_PARA_Y", true,
                    new String[]{unidadeEntrada.getCdUnidadeMedida(), unidadeSaida.getCdUnidadeMedida()});
        }
        Double result = fatorConversao.converter(quantidade, scale);
        return result;
    }

}
