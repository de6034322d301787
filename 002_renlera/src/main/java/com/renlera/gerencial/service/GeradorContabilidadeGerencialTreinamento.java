/*
 * Turns theoretical-training time entries into unproductive-cost items of a management accounting
 * run. gerar fetches the run's training entries through the DAO and looks up each employee's job
 * position on the entry's date. For positions whose area the run's parameters mark as productive,
 * it adds one TREINAMENTO item booked to the non-productive accounting sector, carrying the
 * entry's total seconds. Entries from positions in other areas are skipped. An entry whose
 * employee has no position on that date aborts the run with an exception.
 */
package com.renlera.gerencial.service;

import com.renlera.enums.TipoContabilidadeGerencialItemImprodutivo;
import com.renlera.gerencial.dao.GeradorContabilidadeGerencialDAO;
import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.gerencial.domain.ContabilidadeGerencialItemImprodutivo;
import com.renlera.gerencial.service.exception.FuncionarioSemCargoNoPeriodoException;
import com.renlera.parametros.domain.ParametroGerencialContabil;
import com.renlera.rh.domain.ApontamentoTreinamentoTeorico;
import com.renlera.rh.domain.Cargo;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Component;

@Component
public class GeradorContabilidadeGerencialTreinamento {
	@Resource
	protected GeradorContabilidadeGerencialDAO geradorContabilidadeGerencialDAO;
	
	public void gerar(ContabilidadeGerencial contabilidadeGerencial) {
		List<ApontamentoTreinamentoTeorico> apontamentos = geradorContabilidadeGerencialDAO.queryApontamentosTreinamentos(contabilidadeGerencial);
		ParametroGerencialContabil parametroGerencialContabil = contabilidadeGerencial.getParametroGerencialContabil();
		
		for (ApontamentoTreinamentoTeorico apontamento : apontamentos) {
			// The entry date is converted to a Joda LocalDate, so the position lookup works by
			// calendar day.
			Cargo cargo = apontamento.getFuncionario().getCargoEm(new LocalDate(apontamento.getDtApontamento()));
			
			if (cargo == null) {
				FuncionarioSemCargoNoPeriodoException.throwException(apontamento);
			}
			
			if (!parametroGerencialContabil.isAreaDeCargoProdutivo(cargo.getArea())) {
				continue;
			}
			
			ContabilidadeGerencialItemImprodutivo item = new ContabilidadeGerencialItemImprodutivo();
			item.setDmTipoItemImprodutivo(TipoContabilidadeGerencialItemImprodutivo.TREINAMENTO);
			item.setSetorContabil(parametroGerencialContabil.getSetorContabilNaoProdutivo());
			item.setFuncionario(apontamento.getFuncionario());
			item.setCargo(cargo);
			item.setTreinamento(apontamento.getAgendamentoTreinamento().getTreinamento());
			item.setTempoSegundos(apontamento.getTempoSegundosTotal());
			
			contabilidadeGerencial.add(item);
		}
	}
}
