/*
 * Finds the first builder bean in the Spring context that accepts a given source object. The
 * builder collection is read from the bean factory on first use and then kept. setBeanFactory must
 * therefore have run before any lookup.
 */
package com.renlera.sistema.service.documento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.stereotype.Service;

@Service
public class DocumentoBuilderRepository implements BeanFactoryAware {

	protected BeanFactory		beanFactory;
	protected Collection<DocumentoBuilder>	builders;

	@SuppressWarnings("unchecked")
	public <T> DocumentoBuilder<T> getDocumentoBuilder(Object object) {
		for (DocumentoBuilder builder : getBuilders()) {
			if (builder.canBuildFrom(object)) {
				return builder;
			}
		}
		// No builder accepts the object; DocumentoFactory then returns null as well.
		return null;
	}

	private Collection<DocumentoBuilder> getBuilders() {
		if (builders == null) {
			Map<String, DocumentoBuilder> beansOfType = ((ListableBeanFactory) beanFactory).getBeansOfType(DocumentoBuilder.class);
			builders = beansOfType != null ? beansOfType.values() : new ArrayList<DocumentoBuilder>();
		}
		return builders;
	}

	@Override
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.beanFactory = beanFactory;
	}
}
