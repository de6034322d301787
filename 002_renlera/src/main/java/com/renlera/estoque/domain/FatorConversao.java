/*
 * Pairs a conversion type with a numeric factor and applies it to a quantity. It multiplies or
 * divides through Calculadora at a scale the caller gives.
 */
package com.renlera.estoque.domain;

import com.renlera.enums.TipoFatorConversao;
import com.renlera.util.Calculadora;

import java.io.Serializable;

/**
 * Encapsula um Fator de Conversao entre Unidades de Medida
 */
public class FatorConversao implements Serializable {

    private TipoFatorConversao dmTipoFatorConversao;
    private Double fator;

    public FatorConversao(TipoFatorConversao dmTipoFatorConversao, Double fator) {
        this.dmTipoFatorConversao = dmTipoFatorConversao;
        this.fator = fator;
    }

    public TipoFatorConversao getDmTipoFatorConversao() {
        return dmTipoFatorConversao;
    }

    public Double getFator() {
        return fator;
    }

    public void setFator(Double fator) {
        this.fator = fator;
    }

    /**
     * Only MULTIPLICACAO and DIVISAO produce a value; any other type, including null, returns
     * null. The type has no setter, so it is fixed at construction. Example: with DIVISAO and
     * fator 4, quantidade 10 goes to dividir(10, 4, scale).
     */
    public Double converter(Double quantidade, int scale) {
        if (TipoFatorConversao.MULTIPLICACAO == getDmTipoFatorConversao()) {
            return Calculadora.multiplicar(quantidade, getFator(), scale);
        } else if (TipoFatorConversao.DIVISAO == getDmTipoFatorConversao()) {
            return Calculadora.dividir(quantidade, getFator(), scale);
        } else {
            return null;
        }
    }
}
