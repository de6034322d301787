package com.renlera.exceptions;

import com.renlera.components.RenleraComponentId;
import com.renlera.i18n.DefaultMessages;
import com.renlera.validation.RenleraValidationMessage;

import java.util.List;

/**
 * Exceção de negócio do Renlera; a mensagem pode ser uma chave traduzida em {@link #getMessage()}.
 */
public class RenleraException extends RuntimeException {

	private String key;
	private boolean parametrosTraduzidos;
	private String[] params;
	private List<RenleraValidationMessage> validationMessages;
	private List<RenleraComponentId> idsComponentesComErro;

	public RenleraException() {
		super();
	}

	public RenleraException(String message) {
		super(message);
	}

	private RenleraException(String key, boolean parametrosTraduzidos, String[] params) {
		super(key);
		this.key = key;
		this.parametrosTraduzidos = parametrosTraduzidos;
		this.params = params;
	}

	/**
	 * Exceção com a chave de mensagem; os parâmetros também são chaves.
	 */
	public static RenleraException getI18nInstance(String key, String... params) {
		return getI18nInstance(key, false, params);
	}

	/**
	 * Exceção com a chave de mensagem; com parametrosTraduzidos os parâmetros são usados como estão.
	 */
	public static RenleraException getI18nInstance(String key, boolean parametrosTraduzidos, String... params) {
		return new RenleraException(key, parametrosTraduzidos, params);
	}

	@Override
	public String getMessage() {
		if (this.key == null) {
			return super.getMessage();
		}
		return DefaultMessages.get(this.key, this.parametrosTraduzidos, this.params);
	}

	public List<RenleraValidationMessage> getValidationMessages() {
		return validationMessages;
	}

	public void setValidationMessages(List<RenleraValidationMessage> validationMessages) {
		this.validationMessages = validationMessages;
	}

	public List<RenleraComponentId> getIdsComponentesComErro() {
		return idsComponentesComErro;
	}

	public void setIdsComponentesComErro(List<RenleraComponentId> idsComponentesComErro) {
		this.idsComponentesComErro = idsComponentesComErro;
	}
}
