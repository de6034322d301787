package com.renlera.integracao.templates;

import java.io.Serializable;

/**
 * Templates build beans only from DTOs whose isValid returns true. toFormattedString is used for
 * the log line of each valid Excel row.
 */
public interface IntegracaoDTO extends Serializable {
	
	/**
	 * Retorna uma String formatada que deve conter todos os dados do DTO para a criação de mensagem de log.
	 * Cada informação deve ser separadas por tabulação e a mensagem deve terminar em \n
	 * @return
	 */
	public String toFormattedString();
	
	
	/**
	 * Validar se o DTO está apto para ser processado
	 * @return
	 */
	public boolean isValid();

}
