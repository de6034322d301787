/*
 * Orders client indicator views by total billing value, largest first, because it compares the
 * second argument's value against the first; a null value counts as -1.
 */
package com.renlera.gerencial.report.domain;

import java.util.Comparator;

public class IndicadorGerencialClienteComparatorPorValorFaturamento implements Comparator<IndicadorGerencialClienteRepView> {

    @Override
    public int compare(IndicadorGerencialClienteRepView o1, IndicadorGerencialClienteRepView o2) {
        Double v1 = o2.getValorFaturamentoTotal();
        if (v1 == null) {
            v1 = -1D;
        }
        Double v2 = o1.getValorFaturamentoTotal();
        if (v2 == null) {
            v2 = -1D;
        }
        return v1.compareTo(v2);
    }
}
