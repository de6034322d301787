/*
 * Finds the first view in a list whose product and storage location, compared by their string
 * forms, match those of a given analytic view, and returns it typed as the list's element type, or
 * null if none match.
 */
package com.renlera.estoque.report.service;

import com.renlera.estoque.report.domain.MovimentoEstoqueAnaliticoReportView;
import com.renlera.estoque.report.domain.MovimentoEstoqueReportView;

import java.util.List;

public class MovimentoEstoqueReportUtils {
    
    public static <T extends MovimentoEstoqueReportView> T getMovimentoParaProdutoLocal(MovimentoEstoqueAnaliticoReportView exemplo, List<T> result) {
        for(MovimentoEstoqueReportView view : result) {
            if(view.getProdutoAsString().equals(exemplo.getProdutoAsString()) && view.getLocalizacaoEstoqueAsString().equals(exemplo.getLocalizacaoEstoqueAsString())) {
                return (T) view;
            }
        }
        return null;
    }

}
