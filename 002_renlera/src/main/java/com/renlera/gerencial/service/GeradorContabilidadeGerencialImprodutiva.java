/*
 * Groups the unproductive generators and runs them in a fixed order on the same record: general
 * activities, PED activities, training, training evaluations and maintenance. Each one adds its
 * own items, so an exception in one stops those after it.
 */
package com.renlera.gerencial.service;

import com.renlera.gerencial.domain.ContabilidadeGerencial;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class GeradorContabilidadeGerencialImprodutiva {

	@Resource
	protected GeradorContabilidadeGerencialAtividadeGeralImprodutiva geradorContabilidadeGerencialAtividadeGeralImprodutiva;

	@Resource
	protected GeradorContabilidadeGerencialAtividadePED geradorContabilidadeGerencialAtividadePED;

	@Resource
	protected GeradorContabilidadeGerencialTreinamento geradorContabilidadeGerencialTreinamento;

	@Resource
	protected GeradorContabilidadeGerencialAvaliacaoTreinamento geradorContabilidadeGerencialAvaliacaoTreinamento;
	
	@Resource
	protected GeradorContabilidadeGerencialManutencao geradorContabilidadeGerencialManutencao;

	/**
	 * Call only once the record carries its parameter set; the general, PED, evaluation and
	 * maintenance generators read it from the record without checking it.
	 */
	public void gerar(ContabilidadeGerencial contabilidadeGerencial) {
		geradorContabilidadeGerencialAtividadeGeralImprodutiva.gerar(contabilidadeGerencial);
		geradorContabilidadeGerencialAtividadePED.gerar(contabilidadeGerencial);
		geradorContabilidadeGerencialTreinamento.gerar(contabilidadeGerencial);
		geradorContabilidadeGerencialAvaliacaoTreinamento.gerar(contabilidadeGerencial);
		geradorContabilidadeGerencialManutencao.gerar(contabilidadeGerencial);
	}
}
