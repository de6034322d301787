/*
 * Builds the client billing indicator report. It validates the filter, queries the DAO, collapses
 * the rows into one aggregate per client, sorts them, and then writes the totals. Totals are
 * written only after grouping so that they land on the aggregates and their nested rows. Sorting
 * before totaling does not change any sum.
 */
package com.renlera.gerencial.report.service;

import com.renlera.gerencial.report.dao.IndicadorGerencialClienteRepDAO;
import com.renlera.gerencial.report.domain.IndicadorGerencialClienteComparatorPorValorFaturamento;
import com.renlera.gerencial.report.domain.IndicadorGerencialClienteRepFilter;
import com.renlera.gerencial.report.domain.IndicadorGerencialClienteRepView;
import com.renlera.gerencial.report.service.validation.IndicadorGerencialClienteRepValidationStack;
import com.renlera.validation.RenleraValidationServerHandler;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class IndicadorGerencialClienteRepService {
	@Resource protected IndicadorGerencialClienteRepDAO indicadorGerencialClienteRepDAO;
	@Resource protected RenleraValidationServerHandler validationHandler;
	/**
	 * When non-null this preset stack is used in place of one built per call. Nothing in this
	 * class assigns it, so by default each call builds a fresh stack from the filter.
	 */
	protected IndicadorGerencialClienteRepValidationStack validationStack;

	public List<IndicadorGerencialClienteRepView> getReportList(IndicadorGerencialClienteRepFilter filter) {
		// Validation runs ahead of the query and all later steps.
		this.getValidationStack( filter ).validate();

		List<IndicadorGerencialClienteRepView> result = indicadorGerencialClienteRepDAO.queryReportList( filter );

		result = new AgrupadorIndicadorGerencialClienteRep().agruparPorCliente( result );
		ordenar( result );
		new TotalizadorIndicadorGerencialClienteRep().incluirTotais( result );
		return result;
	}

	private IndicadorGerencialClienteRepValidationStack getValidationStack(IndicadorGerencialClienteRepFilter filter) {
		// A preset stack was built with its own filter, so the filter passed here is then ignored.
		if(this.validationStack != null){
			return this.validationStack;
		}
		return new IndicadorGerencialClienteRepValidationStack( filter, validationHandler );
	}
	
	protected void ordenar( List<IndicadorGerencialClienteRepView> result ) {
		// Clients are ordered by the view's natural ordering. Each client's nested programação
		// rows are then ordered by billing value. Both sorts happen in place on the list returned
		// by the grouper.
		Collections.sort( result );
		for (IndicadorGerencialClienteRepView view : result) {
			Collections.sort( view.getViewsPorProgramacao(), new IndicadorGerencialClienteComparatorPorValorFaturamento() );
		}
	}

}
