/*
 * Serializable holder for a compiled Jasper report together with the moment the holder was
 * created.
 */
package com.renlera.sistema;

import java.io.Serializable;

import net.sf.jasperreports.engine.JasperReport;

import org.joda.time.LocalDateTime;

public class RenleraReport implements Serializable
{
    private JasperReport jasperReport;

    private LocalDateTime dtHrGeracao;

    public RenleraReport(JasperReport jasperReport)
    {
        this.jasperReport = jasperReport;
        // Taken from the local clock at construction, with no time zone attached.
        this.dtHrGeracao = new LocalDateTime();
    }

    public JasperReport getJasperReport()
    {
        return jasperReport;
    }

    public LocalDateTime getDtHrGeracao()
    {
        return dtHrGeracao;
    }

}
