/*
 * Builds the stock movements for a document by choosing a builder from the repository, then keeps
 * only the movements of stock-controlled products and rounds them. Returns an empty list when the
 * document already has movements or no builder accepts it.
 */
package com.renlera.estoque.service;

import com.renlera.estoque.dao.MovimentoEstoqueDAO;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.service.builders.MovimentoEstoqueBuilder;
import com.renlera.sistema.domain.Documento;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueFactory {
	
	@Resource
	protected MovimentoEstoqueBuilderRepository movimentoEstoqueBuilderRepository;
	
	@Resource
	protected MovimentoEstoqueChecker movimentoEstoqueChecker;
	
	protected Arredondador arredondadorMovimentosEstoques;
	
	@Resource
	protected MovimentoEstoqueDAO movimentoEstoqueDAO;
	
	public List<MovimentoEstoque> createMovimentos(Documento documento){
		// Existing movements stop a rebuild, so a second call for the same document returns
		// nothing new.
		if(movimentoEstoqueDAO.documentoHasMovimentos(documento)) return Collections.<MovimentoEstoque> emptyList(); //Tem movimentos válidos
		
		MovimentoEstoqueBuilder builder = movimentoEstoqueBuilderRepository.getMovimentoEstoqueBuilder(documento);
		if(builder == null) return Collections.emptyList(); 
		List<MovimentoEstoque> movimentos = builder.buildMovimentos(documento);
		
		// A null from the builder becomes an empty list and skips both filtering and rounding.
		if(movimentos == null) movimentos = new ArrayList<MovimentoEstoque>();
		else{
			movimentos = movimentoEstoqueChecker.getMovimentosValidos(movimentos);
			getArredondador().arredondar(movimentos);
		}
		
		return movimentos;

	}

	/**
	 * A preset rounder takes precedence; otherwise a new one is made on each call.
	 */
	private Arredondador getArredondador(){
		if(arredondadorMovimentosEstoques != null) return arredondadorMovimentosEstoques;
		
		return new Arredondador();
		
	}
	
}
