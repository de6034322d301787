/*
 * Warns, without blocking, when a given date-time is more than thirty minutes away from the server
 * clock in either direction, and also prints both times to standard output.
 */
package com.renlera.sistema.service.validation;

import com.renlera.i18n.DefaultMessages;
import com.renlera.util.BCDateUtils;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import org.joda.time.LocalDateTime;

public class DataHoraServidorValidation implements RenleraValidation {

    /**
     * 1800000 is 30 × 60 × 1000. The test is strict, so a gap of exactly 1,800,000 passes.
     */
    private static final int TOLERANCIA_30_MINUTOS = 1800000;
    private LocalDateTime dtHr;

    public DataHoraServidorValidation(LocalDateTime dtHr) {
        this.dtHr = dtHr;
    }

    @Override
    public void validate(RenleraValidationResult result) {
        // Math.abs makes a clock 31 minutes behind or ahead give the same 1,860,000, which exceeds
        // the tolerance.
        long diferencaEmMilisegundos = Math.abs(BCDateUtils.getDiferencaEmMilisegundos(dtHr, new LocalDateTime()));
        if (diferencaEmMilisegundos > TOLERANCIA_30_MINUTOS) {
            System.out.println(DefaultMessages.get("DATA_HORA_DIVERGENTE_COM_DATA_HORA_SERVIDOR")+" "+dtHr+" server:"+new LocalDateTime());
            result.addWarning(new RenleraValidationMessage("DATA_HORA_DIVERGENTE_COM_DATA_HORA_SERVIDOR"));
        }
    }
}
