/*
 * Turns the dispatches of programmings that the DAO returns for this record into productive items,
 * one per dispatch. Each item is booked to the accounting sector that the parameter set maps to
 * the dispatch's programming. Its time comes from the logistics entry service for that dispatch.
 * Every item is logged at info level with the dispatch id, the programming id and the seconds.
 */
package com.renlera.gerencial.service;

import com.renlera.gerencial.dao.GeradorContabilidadeGerencialDAO;
import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.gerencial.domain.ContabilidadeGerencialItemProdutivo;
import com.renlera.gerencial.domain.SetorContabil;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.service.ApontamentoLogisticaService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

@Component
public class GeradorContabilidadeGerencialDespachoProgramacao {

	@Resource
	protected GeradorContabilidadeGerencialDAO geradorContabilidadeGerencialDAO;

	@Resource
	protected ApontamentoLogisticaService apontamentoLogisticaService;
	
	public void gerar(ContabilidadeGerencial contabilidadeGerencial) {
		
		List<DespachoProgramacao> despachos = geradorContabilidadeGerencialDAO.queryDespachosProgramacoes(contabilidadeGerencial);

		for (DespachoProgramacao despacho : despachos) {
			ContabilidadeGerencialItemProdutivo item = new ContabilidadeGerencialItemProdutivo(despacho);
			
			// The sector is looked up on the dispatch's own programming.
			SetorContabil setorContabil = contabilidadeGerencial.getParametroGerencialContabil().getSetorContabil(despacho.getProgramacao());
			item.setSetorContabil(setorContabil);

			// The time is asked of the logistics service by dispatch id rather than taken from the
			// dispatch object, and that same Long goes into both the item and the log line.
			Long tempoSegundos = apontamentoLogisticaService.getTempoDecorridoEmSegundosDespacho(despacho.getIdDespachoProgramacao());
			item.setTempoSegundos(tempoSegundos);
			
			Logger.getLogger(getClass()).info(String.format("Despacho %d | Programacao: %d | Tempo segundos: %d", despacho.getIdDespachoProgramacao(), despacho.getProgramacao().getIdProgramacao(), tempoSegundos));
			
			contabilidadeGerencial.add(item);
		}
	}
}
