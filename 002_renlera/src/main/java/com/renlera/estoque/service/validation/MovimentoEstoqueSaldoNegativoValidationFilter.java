package com.renlera.estoque.service.validation;

import com.renlera.estoque.domain.MovimentoEstoque;

import java.util.ArrayList;
import java.util.List;

/**
 * Filtra os movimentos que podem causar saldo negativo dos produtos.<br>
 * Eles podem causar saldo negativo quando:<br>
 * 
 * 1) for entrada com situação {@link NormalCancelado#CANCELADO}<br>
 * 2) for saída com situação {@link NormalCancelado#NORMAL}<br>
 * 
 *
 */
public class MovimentoEstoqueSaldoNegativoValidationFilter {

    /**
     * @param todosOsMovimentos todos os movimentos que ainda não se sabe se podem causar saldo negativo
     * @return apenas os movimentos que podem causar saldo negativo
     */
    public List<MovimentoEstoque> filtarMovimentos(List<MovimentoEstoque> todosOsMovimentos) {
        // Returns a new list in input order and leaves the input unchanged. A normal exit lowers
        // stock, and a cancelled entry removes stock that had been added.
        List<MovimentoEstoque> result = new ArrayList<>();
        for (MovimentoEstoque movimentoEstoque : todosOsMovimentos) {
            if ((movimentoEstoque.isNormal() && movimentoEstoque.isSaida())
                    || (movimentoEstoque.isCancelado() && movimentoEstoque.isEntrada())) {
                result.add(movimentoEstoque);
            }
        }
        return result;
    }

}
