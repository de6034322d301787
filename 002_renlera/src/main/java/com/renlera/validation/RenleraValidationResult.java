package com.renlera.validation;

import com.renlera.components.RenleraComponentId;

import java.util.ArrayList;
import java.util.List;

/**
 * Acumula os erros, avisos e mensagens informativas de uma pilha de validações.
 */
public class RenleraValidationResult {

	private List<RenleraValidationMessage> errors = new ArrayList<RenleraValidationMessage>();
	private List<RenleraValidationMessage> warnings = new ArrayList<RenleraValidationMessage>();
	private List<RenleraValidationMessage> messages = new ArrayList<RenleraValidationMessage>();

	public void addError(RenleraValidationMessage error) {
		this.errors.add(error);
	}

	/**
	 * Erro com texto (chave ou texto já traduzido), sem parâmetros.
	 */
	public void addError(String error) {
		this.errors.add(new RenleraValidationMessage(error));
	}

	public void addWarning(RenleraValidationMessage warning) {
		this.warnings.add(warning);
	}

	/**
	 * Erro "campo obrigatório" para o label (chave) informado.
	 */
	public void addFieldNotNullError(String labelKey, RenleraComponentId componentId) {
		this.addError(new RenleraValidationMessage("CAMPO_X_OBRIGATORIO", componentId, new String[] { labelKey }));
	}

	/**
	 * Aviso "não foi informado" para o label (chave) informado.
	 */
	public void addFieldNotNullWarning(String labelKey, RenleraComponentId componentId) {
		this.addWarning(new RenleraValidationMessage("X_NAO_FOI_INFORMADO", componentId, new String[] { labelKey }));
	}

	public void addNotNullError(String labelKey) {
		this.addFieldNotNullError(labelKey, null);
	}

	public boolean hasErrors() {
		return !this.errors.isEmpty();
	}

	public boolean hasWarnings() {
		return !this.warnings.isEmpty();
	}

	public boolean hasMessages() {
		return !this.messages.isEmpty();
	}

	public List<RenleraValidationMessage> getErrors() {
		return this.errors;
	}

	public List<RenleraValidationMessage> getWarnings() {
		return this.warnings;
	}

	public String getErrorsAsString() {
		return asString(this.errors);
	}

	public String getWarningsAsString() {
		return asString(this.warnings);
	}

	public String getMessagesAsString() {
		return asString(this.messages);
	}

	/**
	 * Ids dos componentes ligados aos erros.
	 */
	public List<RenleraComponentId> getIdsComponentesComErro() {
		List<RenleraComponentId> ids = new ArrayList<RenleraComponentId>();
		for (RenleraValidationMessage error : this.errors) {
			if (error.getComponentId() != null) {
				ids.add(error.getComponentId());
			}
		}
		return ids;
	}

	/**
	 * Textos traduzidos, um por linha; mensagens sem texto são ignoradas.
	 */
	private static String asString(List<RenleraValidationMessage> list) {
		StringBuilder text = new StringBuilder();
		for (RenleraValidationMessage message : list) {
			String messageText = message.toString();
			if (messageText != null) {
				if (text.length() > 0) {
					text.append("\n");
				}
				text.append(messageText);
			}
		}
		return text.toString();
	}
}
