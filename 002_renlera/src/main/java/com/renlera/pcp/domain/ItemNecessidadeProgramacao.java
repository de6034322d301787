/*
 * Abstract base for schedule requirement rows, keeping remaining, scheduled and balance times in
 * seconds and in hours. Setting remaining or scheduled seconds also sets the matching hours and
 * recomputes the balance from the two. The balance setter then derives the balance hours.
 * Subclasses supply the title, sequence and id used for ordering.
 */
package com.renlera.pcp.domain;

import com.renlera.util.Calculadora;

import java.io.Serializable;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public abstract class ItemNecessidadeProgramacao implements Serializable, Comparable<ItemNecessidadeProgramacao> {

	private Double desempenhoParcial;
	private Integer tempoFaltanteSegundos;
	private Integer tempoProgramadoSegundos;
	private Integer tempoSaldoSegundos;
	private Double tempoDecorridoHoras;
	private Double tempoFaltanteHoras;
	private Double tempoProgramadoHoras;
	private Double tempoSaldoHoras;
	private Integer quantidadeFuncionarios;
	private LocalTime hrPrevista;

	public Double getDesempenhoParcial() {
		return desempenhoParcial;
	}

	public void setDesempenhoParcial(Double desempenhoParcial) {
		this.desempenhoParcial = desempenhoParcial;
	}

	public Integer getTempoFaltanteSegundos() {
		return tempoFaltanteSegundos;
	}

	/**
	 * Each of the two seconds setters recomputes the balance, so either order of calls gives the
	 * same final result. The first call may store 0 while the other value is still null, and the
	 * second call then replaces it.
	 */
	public void setTempoFaltanteSegundos(Integer tempoFaltanteSegundos) {
		this.tempoFaltanteSegundos = tempoFaltanteSegundos;
		setTempoFaltanteHoras(calcularTempoEmHoras(tempoFaltanteSegundos));
		calcularTempoSaldoSegundos();
	}

	public Integer getTempoProgramadoSegundos() {
		return tempoProgramadoSegundos;
	}

	public void setTempoProgramadoSegundos(Integer tempoProgramadoSegundos) {
		this.tempoProgramadoSegundos = tempoProgramadoSegundos;
		setTempoProgramadoHoras(calcularTempoEmHoras(tempoProgramadoSegundos));
		calcularTempoSaldoSegundos();
	}

	public Integer getTempoSaldoSegundos() {
		return tempoSaldoSegundos;
	}

	/**
	 * Also derives tempoSaldoHoras. A balance set here is overwritten by the next call to either
	 * seconds setter.
	 */
	public void setTempoSaldoSegundos(Integer tempoSaldoSegundos) {
		this.tempoSaldoSegundos = tempoSaldoSegundos;
		setTempoSaldoHoras(calcularTempoEmHoras(tempoSaldoSegundos));
	}

	public Double getTempoDecorridoHoras() {
		return tempoDecorridoHoras;
	}

	public void setTempoDecorridoHoras(Double tempoDecorridoHoras) {
		this.tempoDecorridoHoras = tempoDecorridoHoras;
	}

	public Double getTempoFaltanteHoras() {
		return tempoFaltanteHoras;
	}

	/**
	 * Setting hours directly leaves the seconds fields unchanged.
	 */
	public void setTempoFaltanteHoras(Double tempoFaltanteHoras) {
		this.tempoFaltanteHoras = tempoFaltanteHoras;
	}

	public Double getTempoProgramadoHoras() {
		return tempoProgramadoHoras;
	}

	public void setTempoProgramadoHoras(Double tempoProgramadoHoras) {
		this.tempoProgramadoHoras = tempoProgramadoHoras;
	}

	public Double getTempoSaldoHoras() {
		return tempoSaldoHoras;
	}

	public void setTempoSaldoHoras(Double tempoSaldoHoras) {
		this.tempoSaldoHoras = tempoSaldoHoras;
	}

	public Integer getQuantidadeFuncionarios() {
		return quantidadeFuncionarios;
	}

	public void setQuantidadeFuncionarios(Integer quantidadeFuncionarios) {
		this.quantidadeFuncionarios = quantidadeFuncionarios;
	}

	public LocalTime getHrPrevista() {
		return hrPrevista;
	}

	public void setHrPrevista(LocalTime hrPrevista) {
		this.hrPrevista = hrPrevista;
	}

	/**
	 * Divides by 3600 through Calculadora with precision 3, so 5400 seconds give 1.5 hours. A null
	 * input gives 0, not null.
	 */
	private Double calcularTempoEmHoras(Integer tempoSegundos) {
		if (tempoSegundos == null) {
			return 0d;
		}
		return Calculadora.dividir(tempoSegundos, 60 * 60, 3);
	}

	/**
	 * Subtracts scheduled from remaining seconds and truncates the result with intValue. For
	 * example, 7200 and 5400 give 1800 seconds, which is 0.5 hours. Any exception stores 0.
	 */
	private void calcularTempoSaldoSegundos() {
		try {
			Double tempoSaldoSegundos = Calculadora.subtrair(getTempoFaltanteSegundos(), getTempoProgramadoSegundos(), 3);
			setTempoSaldoSegundos(tempoSaldoSegundos.intValue());
		} catch (Exception e) {
			setTempoSaldoSegundos(0);
		}
	}

	public abstract String getTitulo();

	public abstract Integer getSequencia();

	public abstract String getNmOperacao();

	public abstract Integer getId();

	/**
	 * Divides remaining seconds by the employee count and truncates, so 7200 seconds over 3
	 * employees give 2400. Returns null when the division throws.
	 */
	public Integer getTempoSaldoHoraHomemSegundos() {
		try {
			Double result = Calculadora.dividir(getTempoFaltanteSegundos(), getQuantidadeFuncionarios(), 10);

			return result.intValue();
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Sequence and planned time are compared only when both sides have them; a null on either side
	 * counts as a tie. A null title sorts as "z". The id breaks the last tie and must be non-null.
	 */
	@Override
	public int compareTo(ItemNecessidadeProgramacao o) {
		int result = 0;

		if (getSequencia() != null && o.getSequencia() != null) {
			result = getSequencia().compareTo(o.getSequencia());
		}

		if (result == 0 && getHrPrevista() != null && o.getHrPrevista() != null) {
			result = getHrPrevista().compareTo(o.getHrPrevista());
		}

		if (result == 0) {
			String titulo = getTitulo() != null ? getTitulo() : "z";
			String titulo2 = o.getTitulo() != null ? o.getTitulo() : "z";
			result = titulo.compareTo(titulo2);
		}

		if (result == 0) {
			result = getId().compareTo(o.getId());
		}

		return result;
	}

	/**
	 * Returns null when no time is set; otherwise dt must be non-null.
	 */
	public LocalDateTime getDtHrPrevista(LocalDate dt) {
		if (getHrPrevista() == null) {
			return null;
		}
		return dt.toLocalDateTime(getHrPrevista());
	}
}
