/*
 * Shared contract for report rows exposing product and location labels.
 */
package com.renlera.estoque.report.domain;

import java.io.Serializable;

public interface MovimentoEstoqueReportView extends Serializable {
    
    String getProdutoAsString();
    
    String getLocalizacaoEstoqueAsString();
}
