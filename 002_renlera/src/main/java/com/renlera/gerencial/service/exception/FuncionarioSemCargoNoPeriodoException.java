/*
 * Helper whose static throwException always throws a RenleraException built from an i18n key. The
 * message names the time entry's employee and the entry's date; the class itself is not an
 * exception type.
 */
package com.renlera.gerencial.service.exception;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.exceptions.RenleraException;
import com.renlera.util.BCDateUtils;

import java.util.Calendar;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class FuncionarioSemCargoNoPeriodoException {
	public static void throwException(Apontamento apontamento) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(apontamento.getDtApontamento());
		LocalDate dtApontamento = BCDateUtils.convertToLocalDate(calendar.getTime());	
		
		// The method declares no throws clause, so what getI18nInstance returns must be unchecked.
		// shortDate prints in Joda's short style for the default locale.
		throw RenleraException.getI18nInstance(
			"FUNCIONARIO_X_POSSUI_APONTAMENTO_MAS_NAO_POSSUI_CARGO_EM_Y",
			true,
			new String[] {
					apontamento.getFuncionario().getNmFuncionario(),
					DateTimeFormat.shortDate().print(dtApontamento)
			}
		);
	}
}
