/*
 * Finds the stock-movement builder that handles a document, choosing among every
 * MovimentoEstoqueBuilder bean in the Spring container. The beans are read lazily on the first
 * lookup and then cached, and the factory set through BeanFactoryAware must be a
 * ListableBeanFactory.
 */
package com.renlera.estoque.service;

import com.renlera.estoque.service.builders.MovimentoEstoqueBuilder;
import com.renlera.sistema.domain.Documento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.stereotype.Service;

@Service
public class MovimentoEstoqueBuilderRepository implements BeanFactoryAware {

	
	protected BeanFactory beanFactory;
	
	
	/**
	 * Filled on the first lookup and never refreshed afterwards.
	 */
	private Collection<MovimentoEstoqueBuilder> builders;
	

	/**
	 * Returns the first builder whose canBuildFrom accepts the document, in the iteration order of
	 * the bean map, or null when none does.
	 */
	public MovimentoEstoqueBuilder getMovimentoEstoqueBuilder(Documento documento){
		
		for(MovimentoEstoqueBuilder builder:getBuilders()){
			if(builder.canBuildFrom(documento)){
				return builder;
			}
		}
		
		return null;
	}

	private Collection<MovimentoEstoqueBuilder> getBuilders() {
		
		if(builders == null){
			Map<String, MovimentoEstoqueBuilder> beansOfType = ((ListableBeanFactory) beanFactory).getBeansOfType(MovimentoEstoqueBuilder.class);
	
			builders = beansOfType!=null?beansOfType.values():new ArrayList<MovimentoEstoqueBuilder>();
		}
		
		return builders;
		
	}

	@Override
	public void setBeanFactory(final BeanFactory beanFactory) throws BeansException {

		this.beanFactory = beanFactory;
		
	}
	
}
