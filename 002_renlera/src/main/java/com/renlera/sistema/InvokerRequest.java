/*
 * Serializable message carrying what the server needs to call a service method for a user: the
 * session, service and method names, arguments and parameter types.
 */
package com.renlera.sistema;

import com.renlera.sistema.domain.SessaoUsuario;

import java.io.Serializable;

@SuppressWarnings("serial")
public class InvokerRequest implements Serializable
{

	private SessaoUsuario sessao;

	private String serviceName;

	private String methodName;

	private Object[] params;

	private Class<?>[] paramTypes;

	/**
	 * Arrays are stored as passed, not copied, so changing them before sending changes the
	 * request.
	 */
	public InvokerRequest(SessaoUsuario sessao, String serviceName, String methodName, Object[] params, Class<?>[] paramTypes)
	{
		this.sessao = sessao;
		this.serviceName = serviceName;
		this.methodName = methodName;
		this.params = params;
		this.paramTypes = paramTypes;
	}

	public SessaoUsuario getSessao()
	{
		return sessao;
	}

	public String getServiceName()
	{
		return serviceName;
	}

	public String getMethodName()
	{
		return methodName;
	}

	public Object[] getParams()
	{
		return params;
	}

	public Class<?>[] getParamTypes()
	{
		return paramTypes;
	}

}
