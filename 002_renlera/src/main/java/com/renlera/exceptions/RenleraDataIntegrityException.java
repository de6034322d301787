/*
 * Exception reporting that a record is in use and cannot be deleted, keeping the root cause's
 * message as the detail line of its text.
 */
package com.renlera.exceptions;

import com.renlera.i18n.DefaultMessages;

public class RenleraDataIntegrityException extends RenleraException {

	private String descricao;

	public RenleraDataIntegrityException(Throwable e) {
		// walks down to the root cause
		while (e.getCause() != null) {
			// Stops if a cause points to itself, which would otherwise loop forever.
			if (e.getCause() == e) {
				break;
			}
			e = e.getCause();
		}
		this.descricao = e.getMessage();
	}
	
	@Override
	public String getMessage() {
		return DefaultMessages.get("REGISTRO_EM_USO_NAO_PODE_SER_EXCLUIDO")
						+ "\n" + 
				DefaultMessages.get("DESCRICAO_DETALHADA_DO_ERRO_X", true, new String[] { this.descricao });
	}
}
