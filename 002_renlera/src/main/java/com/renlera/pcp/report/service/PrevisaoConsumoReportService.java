/*
 * Produces the consumption forecast report. The DAO returns one row per product, and each row gets
 * today's stock balance plus sub-rows from queryPrevisaoConsumoPorProgramacao with their realized
 * consumption. Each view then computes its own totals. The SINTETICO layout drops the sub-rows
 * after that.
 */
package com.renlera.pcp.report.service;

import com.renlera.enums.AnaliticoSintetico;
import com.renlera.estoque.dao.SaldoEstoqueDAO;
import com.renlera.estoque.domain.MovimentoEstoque;
import com.renlera.estoque.domain.QuantidadeABDTO;
import com.renlera.pcp.report.dao.PrevisaoConsumoReportDAO;
import com.renlera.pcp.report.domain.PrevisaoConsumoReportFilter;
import com.renlera.pcp.report.domain.PrevisaoConsumoReportView;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;

@Service
public class PrevisaoConsumoReportService {

	@Resource
	protected PrevisaoConsumoReportDAO previsaoConsumoReportDAO;

	@Resource
	protected SaldoEstoqueDAO saldoEstoqueDAO;

	public List<PrevisaoConsumoReportView> getReportData(PrevisaoConsumoReportFilter filter) {

		List<PrevisaoConsumoReportView> result = this.previsaoConsumoReportDAO.queryPrevisaoConsumo(filter);

		// Taken once, so every product's balance is read for the same date: today, in the default
		// time zone.
		LocalDate dtSaldo = new LocalDate();

		for (PrevisaoConsumoReportView view : result) {

			MovimentoEstoque saldo = this.saldoEstoqueDAO.querySaldoEstoque(view.getIdProduto(), dtSaldo);

			if (saldo != null) {
				view.setSaldoAtualA(saldo.getQuantidadeA());
				view.setSaldoAtualB(saldo.getQuantidadeB());
			} else {
				// A missing balance record counts as zero stock rather than leaving the fields
				// unset.
				view.setSaldoAtualA(0d);
				view.setSaldoAtualB(0d);
			}

			updateDadosProgramacoes(filter, view);

			view.calcularConsumoPrevistoRealizado();
			view.calcularSaldoFinalEstimado();

			// Sub-rows are cleared only after the calculations above have run with them attached.
			if (AnaliticoSintetico.SINTETICO == filter.getDmLayoutReport()) {
				view.setSubViews(null);
			}
		}

		return result;
	}

	private void updateDadosProgramacoes(PrevisaoConsumoReportFilter filter, PrevisaoConsumoReportView view) {

		List<PrevisaoConsumoReportView> subViews = this.previsaoConsumoReportDAO
				.queryPrevisaoConsumoPorProgramacao(filter, view);

		for (PrevisaoConsumoReportView subView : subViews) {
			// Sub-rows take the parent's product fields before the realized-consumption query,
			// which receives the sub-row.
			subView.setIdProduto(view.getIdProduto());
			subView.setCdProduto(view.getCdProduto());
			subView.setNmProduto(view.getNmProduto());

			QuantidadeABDTO realizadoSubView = this.previsaoConsumoReportDAO.queryConsumoRealizado(filter, subView);

			// Null quantities become zero, so a sub-row with no realized consumption still has
			// numbers before calcularConsumoFaltantePrevisto.
			subView.setConsumoRealizadoA(
					realizadoSubView.getQuantidadeA() != null ? realizadoSubView.getQuantidadeA().doubleValue() : 0d);
			subView.setConsumoRealizadoB(
					realizadoSubView.getQuantidadeB() != null ? realizadoSubView.getQuantidadeB().doubleValue() : 0d);

			subView.calcularConsumoFaltantePrevisto();
		}

		view.setSubViews(subViews);
	}

}
