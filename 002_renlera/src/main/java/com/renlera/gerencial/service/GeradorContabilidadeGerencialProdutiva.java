/*
 * Runs the productive side of generation on one record. It first applies
 * rateadorProgramacoesClienteInterno.ratear and saves the record. It then runs the
 * direct-production, productive general-activity and dispatch generators in that order, each
 * adding items to the same record.
 */
package com.renlera.gerencial.service;

import com.renlera.gerencial.dao.ContabilidadeGerencialDAO;
import com.renlera.gerencial.domain.ContabilidadeGerencial;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class GeradorContabilidadeGerencialProdutiva {

	@Resource
	protected ContabilidadeGerencialDAO contabilidadeGerencialDAO;

	@Resource
	protected RateadorProgramacoesClienteInterno rateadorProgramacoesClienteInterno;

	@Resource
	protected GeradorContabilidadeGerencialProducao geradorContabilidadeGerencialProducao;

	@Resource
	protected GeradorContabilidadeGerencialAtividadeGeralProducao geradorContabilidadeGerencialAtividadeGeralProducao;

	@Resource
	protected GeradorContabilidadeGerencialDespachoProgramacao geradorContabilidadeGerencialDespachoProgramacao;

	public void gerar(ContabilidadeGerencial contabilidadeGerencial) {
		rateadorProgramacoesClienteInterno.ratear(contabilidadeGerencial);
		// The save sits between ratear and the item generators, so the record is persisted with
		// ratear's result before any productive item exists; the service saves it once more at the
		// end.
		contabilidadeGerencialDAO.save(contabilidadeGerencial);

		geradorContabilidadeGerencialProducao.gerar(contabilidadeGerencial);
		geradorContabilidadeGerencialAtividadeGeralProducao.gerar(contabilidadeGerencial);
		geradorContabilidadeGerencialDespachoProgramacao.gerar(contabilidadeGerencial);
	}

}
