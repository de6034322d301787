/*
 * Assigns an order's year and its sequential number within that year, filling each field only
 * while it is still null.
 */
package com.renlera.manutencao.service;

import com.renlera.manutencao.dao.OrdemManutencaoDAO;
import com.renlera.manutencao.domain.OrdemManutencao;

import javax.annotation.Resource;

import org.joda.time.DateTimeFieldType;
import org.springframework.stereotype.Component;

@Component
public class NumeradorOrdemManutencao {
	
	@Resource
	protected OrdemManutencaoDAO ordemManutencaoDAO;

	/**
	 * The year must be set first, since a number is only drawn once a year exists. An order with
	 * neither an opening date nor a year stays unnumbered, and an order that already has a number
	 * keeps it.
	 */
	public void numerar(OrdemManutencao ordemManutencao) {
		updateNrAno(ordemManutencao);
		updateNrOrdemManutencao(ordemManutencao);
	}

	private void updateNrAno(OrdemManutencao ordemManutencao) {
		if (ordemManutencao.getNrAno() == null && ordemManutencao.getDtAbertura() != null) {
			int nrAno = ordemManutencao.getDtAbertura().get(DateTimeFieldType.year());
			ordemManutencao.setNrAno(nrAno);
		}
	}

	private void updateNrOrdemManutencao(OrdemManutencao ordemManutencao) {
		if (ordemManutencao.getNrOrdemManutencao() == null && ordemManutencao.getNrAno() != null) {
			int nrOrdemManutencao = ordemManutencaoDAO.getProximoNumeroDoAno(ordemManutencao.getNrAno());
			ordemManutencao.setNrOrdemManutencao(nrOrdemManutencao);
		}
	}

}
