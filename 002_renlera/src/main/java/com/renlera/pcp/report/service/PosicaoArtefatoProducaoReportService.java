/*
 * Validates a position report filter, then runs the DAO query that matches the chosen layout.
 * Three layouts map to three queries. If validation returns, any other layout value, null
 * included, yields null.
 */
package com.renlera.pcp.report.service;

import com.renlera.enums.PosicaoArtefatoProducaoReportLayout;
import com.renlera.pcp.report.dao.PosicaoArtefatoProducaoReportDAO;
import com.renlera.pcp.report.domain.PosicaoArtefatoProducaoReportFilter;
import com.renlera.pcp.report.domain.PosicaoArtefatoProducaoReportView;
import com.renlera.pcp.report.service.validation.PosicaoArtefatoProducaoReportValidationStack;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PosicaoArtefatoProducaoReportService {

	@Resource
	protected PosicaoArtefatoProducaoReportDAO posicaoArtefatoProducaoReportDAO;

	@Resource
	private RenleraValidationHandler validationHandler;

	/**
	 * When set, this stack is used instead of one built from the filter.
	 */
	protected PosicaoArtefatoProducaoReportValidationStack validationStack;

	public List<PosicaoArtefatoProducaoReportView> getReportData(PosicaoArtefatoProducaoReportFilter filter) {
		// Validation comes first, so the layout-specific checks cover the same filter that picks
		// the query below.
		this.getValidationStack(filter).validate();

		if (PosicaoArtefatoProducaoReportLayout.RESUMO_POR_PROGRAMACAO == filter.getDmLayout()) {
			return this.posicaoArtefatoProducaoReportDAO.queryResumoPorProgramacao(filter);

		} else if (PosicaoArtefatoProducaoReportLayout.REGISTROS_AGUARDANDO_ENTRADA == filter.getDmLayout()) {
			return this.posicaoArtefatoProducaoReportDAO.queryRegistrosAguardandoEntrada(filter);

		} else if (PosicaoArtefatoProducaoReportLayout.REGISTROS_AGUARDANDO_SAIDA == filter.getDmLayout()) {
			return this.posicaoArtefatoProducaoReportDAO.queryRegistrosAguardandoSaida(filter);
		}

		return null;
	}

	private PosicaoArtefatoProducaoReportValidationStack getValidationStack(
			PosicaoArtefatoProducaoReportFilter filter) {
		// A preset stack is returned as is, without the current filter. Otherwise a new stack is
		// built on every call.
		if (this.validationStack != null) {
			return this.validationStack;
		}

		return new PosicaoArtefatoProducaoReportValidationStack(this.validationHandler, filter);
	}

}
