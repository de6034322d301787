/*
 * Declares one lookup that returns the available Arquivo objects as a List.
 */
package com.renlera.geral.domain;

import java.util.List;

public interface ArquivoRepository {
	List<Arquivo> getArquivos();
}
