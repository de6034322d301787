/*
 * Lists the kinds of monitored-hours indicator report. Each has a code returned by getValue, a
 * message key and the compiled report file that IndicadorHorasMonitoradasFilter.getReportFileName
 * returns for it.
 */
package com.renlera.apontamento.domain;

import com.renlera.enums.RenleraEnum;
import com.renlera.i18n.DefaultMessages;

public enum IndicadorHorasMonitaradasReport implements RenleraEnum {

	AGRUPAMENTO ("1","AGRUPAMENTO","indicadorHorasMonitoradasAgrupamentoRep.jasper"),
	AGRUPAMENTO_SETOR ("2","AGRUPAMENTO_SETOR","indicadorHorasMonitoradasAgrupamentoRep.jasper"),
	AGRUPAEMTNO_OPERACAO ("3","AGRUPAMENTO_OPERACAO","indicadorrHorasMonitoradasAgrupamentoRep.jasper");
	
	private String value;
	private String meaning;
	private String reportName;
	
	private IndicadorHorasMonitaradasReport(String value, String meaning,String reportName){
		this.value = value;
		this.meaning = meaning;
		this.reportName = reportName;
	}

	@Override
	public String getValue() {
		return this.value;
	}

	@Override
	public String toString() {
        // The display text is the DefaultMessages lookup of the meaning key, not the constant's
        // name.
        return DefaultMessages.get(this.meaning);
	}
	
	public String getReportName(){
		return reportName;
	}
}
