package com.renlera.components;

public interface Copiavel<T> {

	/**
	 * Quem implementar este método deve fazer a cópia usando o parâmetro como base
	 * e usando os dados do próprio objeto para sobrescrever os dados do parâmetro.
	 * Deve copiar todos os conteúdos do parâmetro para atribuir no próprio objeto e
	 * então sobrescrever todos os dados que vieram do objeto original.
	 */
	void aplicarCopia(T obj);

}
