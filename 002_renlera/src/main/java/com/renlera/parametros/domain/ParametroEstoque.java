/*
 * Stock parameters per company: a stock closing date and a SimNao flag read by
 * produtoInativoMovimentaEstoque, each setter notifying listeners through the inherited change
 * support.
 */
package com.renlera.parametros.domain;

import com.renlera.enums.SimNao;

import org.joda.time.LocalDate;

public class ParametroEstoque extends Parametro {

    private LocalDate dtFechamentoEstoque;
    
    private SimNao dmProdutoInativoMovimentaEstoque;

    public LocalDate getDtFechamentoEstoque() {
        return dtFechamentoEstoque;
    }

    public void setDtFechamentoEstoque(LocalDate dtFechamentoEstoque) {
        LocalDate oldValue = this.dtFechamentoEstoque;
        this.dtFechamentoEstoque = dtFechamentoEstoque;
        // Uses the changeSupport inherited from Parametro, so listeners added through the base
        // methods see this property too.
        changeSupport.firePropertyChange("dtFechamentoEstoque", oldValue, dtFechamentoEstoque);
    }

    public SimNao getDmProdutoInativoMovimentaEstoque() {
        return dmProdutoInativoMovimentaEstoque;
    }

    public void setDmProdutoInativoMovimentaEstoque(SimNao dmProdutoInativoMovimentaEstoque) {
        SimNao oldValue = this.dmProdutoInativoMovimentaEstoque;
        this.dmProdutoInativoMovimentaEstoque = dmProdutoInativoMovimentaEstoque;
        changeSupport.firePropertyChange("dmProdutoInativoMovimentaEstoque", oldValue, dmProdutoInativoMovimentaEstoque);
    }
    
    /**
     * True only when the flag is SimNao.SIM; null or any other constant gives false.
     */
    public boolean produtoInativoMovimentaEstoque() {
        return SimNao.SIM == getDmProdutoInativoMovimentaEstoque();
    }

}
