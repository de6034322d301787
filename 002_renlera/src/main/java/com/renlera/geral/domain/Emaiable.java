/*
 * Lets callers read an e-mail address from an implementing type, such as Contato.
 */
package com.renlera.geral.domain;

public interface Emaiable {
	String getEmail();
}
