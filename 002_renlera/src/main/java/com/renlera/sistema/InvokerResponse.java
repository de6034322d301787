/*
 * Serializable reply of a remote call, holding either the method's result or the throwable it
 * raised.
 */
package com.renlera.sistema;

import java.io.Serializable;

@SuppressWarnings("serial")
public class InvokerResponse implements Serializable 
{

	private Object result;

	private Throwable throwable;

	public InvokerResponse(Object result)
	{
		this.result = result;
	}

	public InvokerResponse(Throwable throwable)
	{
		this.throwable = throwable;
	}

	/**
	 * A response built with a null throwable counts as a result.
	 */
	public boolean isException() 
	{
		return this.throwable != null;
	}
	
	public Object getResult() 
	{
		return this.result;
	}

	public Throwable getThrowable() 
	{
		return this.throwable;
	}
}
