package com.renlera.sistema;

import com.renlera.sistema.domain.SessaoUsuario;

import java.io.Serializable;

/**
 * Serializable because BusinessInterceptor holds one and is serialized with it. Overloads are told
 * apart only by paramTypes.
 */
public interface Invoker extends Serializable
{

	/**
	 * Chama o metodo da implementação do serviço.
	 * 
	 * @param environment
	 *            evironment onde está sendo executada a requisição.
	 * @param sessao
	 *            sessao do usuário que está executando a operaçao.
	 * @param serviceName
	 *            nome do serviço.
	 * @param methodName
	 *            nome do metodo.
	 * @param params
	 *            parametros do metodo.
	 * @param paramTypes
	 *            tipos dos parametros do metodo.
	 * @return resultado da execuçaõ do metodo de negocio.
	 * @throws Throwable
	 *             em caso de erro ao tentar executar o metodo ou caso este metodo tenha lançado qualquer exception.
	 */
	public Object invoke(String environment, SessaoUsuario sessao, String serviceName, String methodName, Object[] params, Class<?>[] paramTypes) throws Throwable;

}
