/*
 * Keeps only the movements whose product controls stock, returning them in a new list in their
 * original order.
 */
package com.renlera.estoque.service;

import com.renlera.estoque.domain.MovimentoEstoque;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueChecker
{

	public List<MovimentoEstoque> getMovimentosValidos( List<MovimentoEstoque> movimentos ) 
	{

		List<MovimentoEstoque> result = new ArrayList<MovimentoEstoque>();
		for ( MovimentoEstoque movimentoEstoque : movimentos )
		{
			if ( movimentoEstoque.getProduto().controlaEstoque() )
			{
				result.add( movimentoEstoque );
			}
		}

		return result;

	}
}
