/*
 * CGLIB interceptor that turns every call on a client-side service proxy into a remote invocation,
 * carrying the environment, user session and service name fixed at construction.
 */
package com.renlera.sistema;

import com.renlera.sistema.domain.SessaoUsuario;

import java.io.Serializable;
import java.lang.reflect.Method;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

public class BusinessInterceptor implements MethodInterceptor, Serializable
{

	private String environment;

	private SessaoUsuario sessao;

	private String serviceName;

	private Class<?> serviceClass;

	private Invoker invoker;

	public BusinessInterceptor(String environment, SessaoUsuario sessao, String serviceName, Class<?> serviceClass)
	{
		this.environment = environment;
		this.sessao = sessao;
		this.serviceName = serviceName;
		this.serviceClass = serviceClass;

		try
		{
			this.invoker = new HessianInvoker();
		}
		catch( Throwable e )
		{
			e.printStackTrace();
		}
	}

	@Override
	public Object intercept(Object obj, Method method, Object[] args, MethodProxy methodProxy) throws Throwable
	{
		// The target object and method proxy are ignored; every intercepted call is forwarded by
		// name with its arguments and parameter types.
		return this.invoker.invoke(this.environment, this.sessao, this.serviceName, method.getName(), args, method.getParameterTypes());
	}

	/**
	 * On deserialization the interceptor replaces itself with a new CGLIB proxy of the service
	 * class, so a serialized proxy comes back as a working proxy.
	 */
	private Object readResolve()
	{
		return Enhancer.create(this.serviceClass, this);
	}
}
