/*
 * Compiles the given script into an instance through JavaEngine and reflectively invokes its run
 * method inside a transaction, wrapping any exception in RenleraUnexpectedException.
 */
package com.renlera.util;

import com.renlera.exceptions.RenleraUnexpectedException;

import java.lang.reflect.Method;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class Script {
	
	@Resource
	protected JavaEngine javaEngine;

	/**
	 * Compila o script e executa o seu metodo run.
	 */
	@Transactional
	public void execute(String imports, String script, String environment) {
		try {
			Object instance = javaEngine.getInstance(imports, script, environment);
			// Only a parameterless run declared on the compiled class itself is found, not an
			// inherited one.
			Method runMethod = instance.getClass().getDeclaredMethod("run", new Class[0]);
			runMethod.invoke(instance);
		} catch (Exception e) {
			throw new RenleraUnexpectedException(e);
		}
	}
}
