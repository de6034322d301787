/*
 * Calls a session service by bean and method name and expects a non-null list of active sessions,
 * even when it is empty.
 */
package com.renlera.sistema;

import static org.junit.Assert.assertNotNull;

import com.renlera.RenleraTestCase;

import java.util.List;

import org.junit.Test;

public class ServidorTest extends RenleraTestCase {

	@Test
	public void chamadaDeUmBeanPeloNomeAtravesDeServerService() throws Throwable {
		List<?> sessoes = call("sessaoUsuarioService", "getSessoesAtivas", types());
		assertNotNull(sessoes);
	}
}
