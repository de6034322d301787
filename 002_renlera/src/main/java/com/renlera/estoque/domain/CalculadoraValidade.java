/*
 * Static helpers that move between manufacture date, expiry date and shelf life, counted in days
 * or months. Each returns null when any argument is null. Month arithmetic clamps to the month's
 * last day, so day 31 plus one month into a 30-day month lands on day 30, and subtracting the
 * month back does not restore day 31.
 */
package com.renlera.estoque.domain;

import com.renlera.util.BCDateUtils;

import org.joda.time.LocalDate;

public class CalculadoraValidade {

    public CalculadoraValidade() {
    }

    /**
     * A negative number of days yields a date before dtFabricacao.
     */
    public static LocalDate calcularValidadePorDia(LocalDate dtFabricacao, Integer qtDiasPrazo) {
        LocalDate dtValidade = null;
        if (dtFabricacao != null && qtDiasPrazo != null) {
            dtValidade = dtFabricacao.plusDays(qtDiasPrazo);
        }

        return dtValidade;
    }

    public static LocalDate calcularFabricacaoPorDia(LocalDate dtValidade, Integer qtDiasPrazo) {
        LocalDate dtFabricacao = null;
        if (dtValidade != null && qtDiasPrazo != null) {
            dtFabricacao = dtValidade.minusDays(qtDiasPrazo);
        }

        return dtFabricacao;
    }

    public static LocalDate calcularValidadePorMes(LocalDate dtFabricacao, Integer qtMesesPrazo) {
        LocalDate dtValidade = null;
        if (dtFabricacao != null && qtMesesPrazo != null) {
            dtValidade = dtFabricacao.plusMonths(qtMesesPrazo);
        }

        return dtValidade;
    }

    public static LocalDate calcularFabricacaoPorMes(LocalDate dtValidade, Integer qtMesesPrazo) {
        LocalDate dtFabricacao = null;
        if (dtValidade != null && qtMesesPrazo != null) {
            dtFabricacao = dtValidade.minusMonths(qtMesesPrazo);
        }

        return dtFabricacao;
    }

    /**
     * The difference itself comes from BCDateUtils.getDiferencaEmDias; this method only adds the
     * null guard.
     */
    public static Integer calcularQtDiasValidade(LocalDate dtFabricacao,
            LocalDate dtValidade) {
        Integer diferencaEmDias = null;
        if (dtFabricacao != null && dtValidade != null) {
            diferencaEmDias = BCDateUtils.getDiferencaEmDias(dtFabricacao, dtValidade);
        }
        return diferencaEmDias;
    }
}
