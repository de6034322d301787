/*
 * Wraps the report resource that ReportResources returns for a file name in a RenleraReport,
 * keeping no state.
 */
package com.renlera.sistema.service;

import com.renlera.resources.reports.ReportResources;
import com.renlera.sistema.RenleraReport;

import org.springframework.stereotype.Service;

@Service
public class ReportService {

    public RenleraReport getReport(String filename) {
        return new RenleraReport(ReportResources.getReport(filename));
    }

}
