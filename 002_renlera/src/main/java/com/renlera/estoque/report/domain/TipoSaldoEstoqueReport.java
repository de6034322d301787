/*
 * Lists the stock balance report types, each pairing a code returned by getValue with a message
 * key that toString turns into display text.
 */
package com.renlera.estoque.report.domain;

import com.renlera.enums.RenleraEnum;
import com.renlera.i18n.DefaultMessages;

public enum TipoSaldoEstoqueReport implements RenleraEnum {

    ANALITICO("1", "ANALITICO"),
    ANALITICO_COM_RASTREABILIDADE_FORNECEDOR("2", "ANALITICO_COM_RASTREABILIDADE_FORNECEDOR"),
    CONFERENCIA_INVENTARIO("3", "CONFERENCIA_DE_INVENTARIO"),
    SINTETICO("4", "SINTETICO"),
    SINTETICO_POR_UNIDADE_INTEGRACAO("5", "SINTETICO_POR_UNIDADE_INTEGRACAO"),
    SALDO_ESTOQUE_COM_POSICAO_DE_RESERVAS("6", "SALDO_ESTOQUE_COM_POSICAO_RESERVAS");

    private String value;

    private String meaningKey;

    /**
     * Display text, looked up on the first toString call and reused afterwards; each constant is
     * one shared instance, so the first lookup's result is kept for every later caller.
     */
    private String meaning;

    private TipoSaldoEstoqueReport(String value, String meaningKey) {
        this.value = value;
        this.meaningKey = meaningKey;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        if (meaning == null) {
            meaning = DefaultMessages.get(meaningKey);
        }
        return meaning;
    }
}
