/*
 * Wraps one date and derives its weekday name for display.
 */
package com.renlera.manutencao.domain;

import java.io.Serializable;

import org.joda.time.LocalDate;

public class LinhaRegistroExecucao implements Serializable {

	private LocalDate dtRegistro;

	public LinhaRegistroExecucao(LocalDate dtRegistro) {
		this.dtRegistro = dtRegistro;
	}

	public LocalDate getDtRegistro() {
		return dtRegistro;
	}

	public void setDtRegistro(LocalDate dtRegistro) {
		this.dtRegistro = dtRegistro;
	}

	public String getDiaSemana() {
		// Joda returns the weekday name in the default locale; a null date throws
		// NullPointerException here.
		return getDtRegistro().dayOfWeek().getAsText();
	}

}
