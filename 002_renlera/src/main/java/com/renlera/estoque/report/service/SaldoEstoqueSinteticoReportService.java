/*
 * Collapses a list of stock balance views into one view per distinct entry, as judged by the
 * views' equals method. The first view of each kind has its lot fields cleared and is kept. Each
 * later match adds its quantities into the kept view.
 */
package com.renlera.estoque.report.service;

import com.renlera.estoque.report.domain.SaldoEstoqueReportView;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SaldoEstoqueSinteticoReportService
{

    public List<SaldoEstoqueReportView> transformarSaldosEmSaldosSinteticos(List<SaldoEstoqueReportView> saldos)
    {
        List<SaldoEstoqueReportView> result = new ArrayList<SaldoEstoqueReportView>();
        for (SaldoEstoqueReportView saldo : saldos)
        {
            // indexOf compares with equals and scans the whole result each time, so the loop grows
            // quadratically with the number of distinct views.
            int index = result.indexOf(saldo);
            if (index < 0) // Novo
            {
                // The input objects themselves are changed and reused, so after this call the
                // caller's views no longer carry lot data.
                saldo.setIdLote(null);
                saldo.setNrLote(null);
                saldo.setLetraAno(null);
                
                result.add(saldo);
            }
            else // Soma valores
            {
                SaldoEstoqueReportView view = result.get(index);
                view.somarQuantidades(saldo);
            }
        }
        return result;
    }

}
