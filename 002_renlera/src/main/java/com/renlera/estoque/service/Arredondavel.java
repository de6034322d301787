/*
 * Contract for items whose quantities A and B Arredondador rounds to the decimal places of the
 * product's A and B units.
 */
package com.renlera.estoque.service;

import com.renlera.estoque.domain.Produto;

public interface Arredondavel
{
    public Produto getProduto();

    public Double getQuantidadeA();

    public void setQuantidadeA(Double quantidadeA);

    public Double getQuantidadeB();

    public void setQuantidadeB(Double quantidadeB);
}
