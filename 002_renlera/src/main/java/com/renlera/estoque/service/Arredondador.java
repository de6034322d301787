/*
 * Rounds the two quantities, A and B, of each Arredondavel item to the number of decimal places
 * set on the product's matching unit of measure. It uses Calculadora.arredondar and writes the
 * rounded values back into the item.
 */
package com.renlera.estoque.service;

import com.renlera.util.Calculadora;

import java.util.List;

public class Arredondador
{

    /**
     * A null list is ignored. A null element, product or unit throws NullPointerException. Each
     * quantity follows its own unit, so for example A with 3 places and B with 0 end up at
     * different precisions.
     */
    public void arredondar(List<? extends Arredondavel> arredondaveis)
    {
        if (arredondaveis == null)
        {
            return;
        }
        
        for (Arredondavel arredondavel : arredondaveis)
        {
            Integer quantidadeCasasDecimais = arredondavel.getProduto().getUnidadeMedidaA().getQuantidadeCasasDecimais();
            arredondavel.setQuantidadeA(Calculadora.arredondar(arredondavel.getQuantidadeA(), quantidadeCasasDecimais));
            
            Integer quantidadeCasasDecimaisB = arredondavel.getProduto().getUnidadeMedidaB().getQuantidadeCasasDecimais();
            arredondavel.setQuantidadeB(Calculadora.arredondar(arredondavel.getQuantidadeB(), quantidadeCasasDecimaisB));
        }
    }

    /**
     * Performs the same per-item rounding as the list version but has no null guard, so the item
     * and its product and units must all be present.
     */
    public void arredondar(Arredondavel arredondavel)
    {
        Integer quantidadeCasasDecimais = arredondavel.getProduto().getUnidadeMedidaA().getQuantidadeCasasDecimais();
        arredondavel.setQuantidadeA(Calculadora.arredondar(arredondavel.getQuantidadeA(), quantidadeCasasDecimais));
        
        Integer quantidadeCasasDecimaisB = arredondavel.getProduto().getUnidadeMedidaB().getQuantidadeCasasDecimais();
        arredondavel.setQuantidadeB(Calculadora.arredondar(arredondavel.getQuantidadeB(), quantidadeCasasDecimaisB));
    }

}
