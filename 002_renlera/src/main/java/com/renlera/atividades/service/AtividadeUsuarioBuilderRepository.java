/*
 * Collects every AtividadeUsuarioBuilder bean from the Spring context on first use and caches the
 * collection for later calls. The bean factory arrives through BeanFactoryAware and is cast to
 * ListableBeanFactory, so it must be one.
 */
package com.renlera.atividades.service;

import com.renlera.atividades.builders.AtividadeUsuarioBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.stereotype.Repository;

@Repository
public class AtividadeUsuarioBuilderRepository implements BeanFactoryAware {

	private BeanFactory beanFactory;

	private Collection<AtividadeUsuarioBuilder> builders;

	/**
	 * @return the builders
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Collection<AtividadeUsuarioBuilder> getBuilders() {
		// The lookup runs on the first call rather than at injection. The cached values view is
		// reused afterwards, so builders registered later are not picked up.
		if (builders == null) {
			Map<String, AtividadeUsuarioBuilder> beans = ((ListableBeanFactory)beanFactory).getBeansOfType(AtividadeUsuarioBuilder.class);
			builders = beans != null ? beans.values() : new ArrayList<AtividadeUsuarioBuilder>();
		}
		return builders;
	}

	@Override
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.beanFactory = beanFactory;
	}
}
