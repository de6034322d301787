/*
 * Exposes the Spring context through static methods so code outside Spring can look up beans by
 * name and have Spring inject dependencies into objects it did not create.
 */
package com.renlera.sistema;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

@Service
public class ApplicationBeans implements ApplicationContextAware 
{

    /**
     * Set when Spring calls setApplicationContext on this bean; every static method dereferences
     * it, so calling any of them before that throws NullPointerException.
     */
    private static ApplicationContext applicationContext;
    
    public static Object getBean(String beanName)
    {
        return applicationContext.getBean(beanName);
    }
    
    public static AutowireCapableBeanFactory getAutowireCapableBeanFactory()
    {
    	return applicationContext.getAutowireCapableBeanFactory();
    }
    
    public static void autowireBean(Object object)
    {
    	ApplicationBeans.autowireBean(object, AutoWireType.BY_TYPE);
    }
    
    public static void autowireBean(Object object, AutoWireType autoWireType)
    {
    	// The false flag turns off Spring's dependency check, so properties with no matching bean
    	// are left unset instead of raising an error.
    	getAutowireCapableBeanFactory().autowireBeanProperties(object, autoWireType.getType(), false);
    }

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException 
	{
		ApplicationBeans.applicationContext = applicationContext;
	}
	
    public static enum AutoWireType
    {
    	BY_TYPE(AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE),
    	BY_NAME(AutowireCapableBeanFactory.AUTOWIRE_BY_NAME);
    	
    	int type;
		private AutoWireType(int type) {
			this.type = type;
		}
		
		public int getType() {
			return type;
		}
    }

}
