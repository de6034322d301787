/*
 * Performs a remote service call: it builds a Hessian proxy for the server endpoint, sends the
 * compressed request, decompresses the reply and either returns its result or rethrows the
 * server's exception, mapping connection and class-version failures to RenleraException messages.
 */
package com.renlera.sistema;

import com.renlera.exceptions.RenleraException;
import com.renlera.i18n.DefaultMessages;
import com.renlera.sistema.domain.SessaoUsuario;
import com.renlera.sistema.service.ServerService;
import com.caucho.hessian.client.HessianProxyFactory;
import com.caucho.hessian.client.HessianRuntimeException;

import java.io.IOException;
import java.io.InvalidClassException;
import java.net.ConnectException;

public class HessianInvoker implements Invoker
{

	@Override
	public Object invoke(String environment, SessaoUsuario sessao, String serviceName, String methodName, Object[] params, Class<?>[] paramTypes) throws Throwable
	{
		// Returning null for finalize keeps garbage collection of a proxy from making a network
		// call.
		if (methodName.equals("finalize"))
			return null;

		/* realiza o envio */
		Throwable remoteException = null;
		try
		{
			String url = SystemProperties.getServerURL(environment);

			HessianProxyFactory factory = new HessianProxyFactory();

			ServerService serverService = (ServerService) factory.create(ServerService.class, url + "/server");

			InvokerRequest request = new InvokerRequest(sessao, serviceName, methodName, params, paramTypes);

			// The request goes through ZipHandler.deflate, and the reply must be a byte array that
			// ZipHandler.inflate turns back into an InvokerResponse.
			byte[] objBytes = (byte[]) serverService.executeMethod(ZipHandler.deflate(request));

			InvokerResponse response = (InvokerResponse) ZipHandler.inflate(objBytes);

			if (response.isException())
				remoteException = response.getThrowable();
			else
				return response.getResult();

		}
		catch( Exception e )
		{
			if (e instanceof HessianRuntimeException && ((HessianRuntimeException) e).getRootCause() instanceof ConnectException)
				throw new RenleraException(DefaultMessages.get("ERRO_CONECTANDO_SERVIDOR"));

			// The wrapped cause is checked when present, so an InvalidClassException wrapped by
			// Hessian still maps to the outdated-version message; other causes are rethrown
			// unwrapped.
			Throwable cause = e.getCause() == null ? e : e.getCause();

			if (cause instanceof InvalidClassException)
				throw new RenleraException(DefaultMessages.get("VERSAO_DO_RENLERA_DESATUALIZADA_REINICIE"));
			else if (cause instanceof IOException) // Incluir qualquer outra exception relacionada a conexão
				throw new RenleraException(DefaultMessages.get("ERRO_CONECTANDO_SERVIDOR"));
			else
				throw cause;
		}

		// Reached only when the server answered with an exception, which is thrown here, outside
		// the catch, so it is not remapped.
		throw remoteException;
	}

}
