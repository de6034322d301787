/*
 * Checks each product line of a dispatch schedule for a negative final balance, then runs the
 * item-level lot check on that line's items. Product and item errors land together in the one
 * result passed in.
 */
package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.MovimentacaoEstoqueDespachoProgramacaoProduto;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

public class MovimentacaoEstoqueDespachoProgramacaoProdutoCamposObrigatoriosValidation implements RenleraValidation {
    
    private List<MovimentacaoEstoqueDespachoProgramacaoProduto> movimentacoesProdutos;

    public MovimentacaoEstoqueDespachoProgramacaoProdutoCamposObrigatoriosValidation(List<MovimentacaoEstoqueDespachoProgramacaoProduto> movimentacoesProdutos) {
        this.movimentacoesProdutos = movimentacoesProdutos;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        for (MovimentacaoEstoqueDespachoProgramacaoProduto movimentacaoProduto : movimentacoesProdutos) {
            // Either balance below zero fails the line. A line with A at 5 and B at -1 still gets
            // exactly one message, naming the product code.
            if (movimentacaoProduto.getSaldoFinalA() < 0 || movimentacaoProduto.getSaldoFinalB() < 0) {
                RenleraValidationMessage error = new RenleraValidationMessage("SALDO_FINAL_MOVIMENTAR_DO_PRODUTO_X_INVALIDO", true, new String[] { movimentacaoProduto.getProduto().getCdProduto() });
                result.addError(error);
            }
            
            // Runs inside the loop for each product, so a product's item errors follow that
            // product's balance error in the result.
            new MovimentacaoEstoqueDespachoProgramacaoItemCamposObrigatoriosValidation(movimentacaoProduto.getItens()).validate(result);
        }
    }

}
