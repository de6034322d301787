package com.renlera.util;

import com.renlera.enums.LocaleEnum;
import com.renlera.enums.Periodicidade;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.ReadablePartial;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormat;

/**
 * Utilitarios para datas e horas (Joda).
 */
public class BCDateUtils
{
	private static final int SEGUNDOS_POR_HORA = 3600;

	/**
	 * Segundos de inicio ate fim.
	 */
	public static Integer getDiferencaEmSegundos(LocalDateTime inicio, LocalDateTime fim)
	{
		// Negative when fim comes before inicio.
		return Seconds.secondsBetween(inicio, fim).getSeconds();
	}

	/**
	 * Milissegundos de inicio ate fim.
	 */
	public static Long getDiferencaEmMilisegundos(LocalDateTime inicio, LocalDateTime fim)
	{
		// Both ends are read as UTC, so a daylight-saving shift in the default zone cannot alter
		// the result; e.g. 01:00 to 03:00 is always 7200000.
		return fim.toDateTime(DateTimeZone.UTC).getMillis() - inicio.toDateTime(DateTimeZone.UTC).getMillis();
	}

	/**
	 * Dias de inicio ate fim.
	 */
	public static Integer getDiferencaEmDias(LocalDate inicio, LocalDate fim)
	{
		// Counts whole days; the result is negative when fim comes before inicio.
		return Days.daysBetween(inicio, fim).getDays();
	}

	/**
	 * Converte horas em segundos; nulo continua nulo.
	 */
	public static Integer getTempoEmSegundos(Double horas)
	{
		return horas == null ? null : Calculadora.multiplicar(horas, SEGUNDOS_POR_HORA, 0).intValue();
	}

	/**
	 * Converte segundos em horas (4 casas decimais); nulo continua nulo.
	 */
	public static Double getTempoEmHoras(Integer segundos)
	{
		return segundos == null ? null : Calculadora.dividir(segundos, SEGUNDOS_POR_HORA, 4);
	}

	/**
	 * Formata os segundos como horas e minutos (HH:mm).
	 */
	public static String getTempoEmHorasFormatted(int segundos)
	{
		int total = Math.abs(segundos);
		// Seconds are truncated and the sign goes in front; e.g. -3725 gives "-01:02". Hours keep
		// more than two digits past 99.
		return (segundos < 0 ? "-" : "") + String.format("%02d:%02d", total / SEGUNDOS_POR_HORA, total % SEGUNDOS_POR_HORA / 60);
	}

	/**
	 * Formata as horas como horas e minutos (HH:mm).
	 */
	public static String getTempoEmHorasFormatted(Double horas)
	{
		// A null horas turns into a null Integer here, and unboxing it to int throws
		// NullPointerException.
		return getTempoEmHorasFormatted(getTempoEmSegundos(horas));
	}

	public static String printFormatted(LocalDate data)
	{
		return printFormatted(data, LocaleEnum.pt_BR.getDatePattern());
	}

	public static String printFormatted(LocalDateTime dataHora)
	{
		return printFormatted(dataHora, LocaleEnum.pt_BR.getDateTimePattern());
	}

	public static String printFormatted(Date dataHora)
	{
		// The fields of the Date are read in the default time zone.
		return printFormatted(LocalDateTime.fromDateFields(dataHora));
	}

	/**
	 * Formata a data ou hora com o padrao informado.
	 */
	public static String printFormatted(ReadablePartial dataHora, String pattern)
	{
		return DateTimeFormat.forPattern(pattern).print(dataHora);
	}

	public static LocalDate convertToLocalDate(Date data)
	{
		return LocalDate.fromDateFields(data);
	}

	public static LocalTime convertToLocalTime(Date hora)
	{
		return LocalTime.fromDateFields(hora);
	}

	/**
	 * Converte um texto HH:mm[:ss] em hora.
	 */
	public static LocalTime convertToLocalTime(String hora)
	{
		return LocalTime.parse(hora);
	}

	/**
	 * Numero da semana do mes (1 = dias 1 a 7, 2 = dias 8 a 14, ...).
	 */
	public static int getNumeroSemanaDoMes(LocalDate data)
	{
		// E.g. day 15 gives 3; days 29 to 31 give 5.
		return (data.getDayOfMonth() - 1) / 7 + 1;
	}

	/**
	 * Segunda-feira da semana da data.
	 */
	public static LocalDate getPrimeiroDiaSemana(LocalDate data)
	{
		// Weeks start on Monday, so a Sunday goes back six days.
		return data.withDayOfWeek(DateTimeConstants.MONDAY);
	}

	/**
	 * Periodo da semana do mes (mesma numeracao de {@link #getNumeroSemanaDoMes(LocalDate)}), limitado ao fim do mes.
	 */
	public static Semana getSemanaDoMes(int semana, int mes, int ano)
	{
		LocalDate inicio = new LocalDate(ano, mes, 1).plusDays((semana - 1) * 7);
		// E.g. week 5 of March starts on the 29th and its end is cut from the 35th to the 31st.
		LocalDate fim = inicio.plusDays(6);
		// The end of the month is taken from the month of inicio.
		LocalDate fimDoMes = inicio.dayOfMonth().withMaximumValue();
		return new Semana(inicio, fim.isAfter(fimDoMes) ? fimDoMes : fim);
	}

	/**
	 * Periodicidades previstas para a data: diaria, semanal e mensal sempre; trimestral no primeiro mes de cada
	 * trimestre, semestral em janeiro e julho, anual em janeiro.
	 */
	public static List<Periodicidade> getPeriodicidades(LocalDate data)
	{
		List<Periodicidade> result = new ArrayList<Periodicidade>();
		int mes = data.getMonthOfYear();
		result.add(Periodicidade.DIARIA);
		result.add(Periodicidade.SEMANAL);
		result.add(Periodicidade.MENSAL);
		// Months 1, 4, 7 and 10 leave a remainder of 1; for % 6 only months 1 and 7 do.
		if (mes % 3 == 1)
		{
			result.add(Periodicidade.TRIMESTRAL);
		}
		if (mes % 6 == 1)
		{
			result.add(Periodicidade.SEMESTRAL);
		}
		if (mes == DateTimeConstants.JANUARY)
		{
			result.add(Periodicidade.ANUAL);
		}
		return result;
	}

	/**
	 * Periodo de uma semana do mes.
	 */
	public static class Semana
	{
		private LocalDate start;
		private LocalDate end;

		public Semana(LocalDate start, LocalDate end)
		{
			this.start = start;
			this.end = end;
		}

		public LocalDate getStart()
		{
			return start;
		}

		public LocalDate getEnd()
		{
			return end;
		}
	}
}
