/*
 * Lists the stock movement report variants, analytic or synthetic and each optionally by
 * integration unit, with a code value, a message key and a report file name per variant.
 */
package com.renlera.estoque.report.domain;

import com.renlera.enums.RenleraEnum;
import com.renlera.i18n.DefaultMessages;

public enum TipoMovimentoEstoqueReport implements RenleraEnum {
	ANALITICO("1", "ANALITICO", "movimentoEstoqueAnaliticoRep"),
	SINTETICO("2", "SINTETICO", "movimentoEstoqueSinteticoRep"),	
	ANALITICO_POR_UNIDADE_INTEGRACAO("3", "ANALITICO_POR_UNIDADE_INTEGRACAO", "movimentoEstoqueAnaliticoIntegracaoRep"),
	SINTETICO_POR_UNIDADE_INTEGRACAO("4", "SINTETICO_POR_UNIDADE_INTEGRACAO", "movimentoEstoqueSinteticoIntegracaoRep");

	private String value;
	private String meaningKey;
	private String meaning;
	private String reportFileName;	
	
	private TipoMovimentoEstoqueReport(String value, String meaningKey, String reportFileName) {
		this.value = value;
		this.meaningKey = meaningKey;
		this.reportFileName = reportFileName;
	}
	
	@Override
	public String getValue() {
		return value;
	}
	/**
	 * Returns the localized meaning, resolved lazily from the meaning key.
	 */
	@Override
	public String toString() {
		// The localized text is looked up once and cached in the constant; since enum constants
		// are shared, every later call anywhere returns that first result.
		if (meaning == null) {
			meaning = DefaultMessages.get(meaningKey);
		}
		return meaning;
	}

	public String getReportFileName() {
		return reportFileName;
	}
}
