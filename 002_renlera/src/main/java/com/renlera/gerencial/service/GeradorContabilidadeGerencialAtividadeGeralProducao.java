/*
 * Turns the productive general-activity entries that the DAO returns for this record into
 * productive items, one per entry. Each item is booked to the accounting sector that the parameter
 * set maps to the item's programming.
 */
package com.renlera.gerencial.service;

import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.gerencial.dao.GeradorContabilidadeGerencialDAO;
import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.gerencial.domain.ContabilidadeGerencialItemProdutivo;
import com.renlera.gerencial.domain.SetorContabil;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class GeradorContabilidadeGerencialAtividadeGeralProducao {

	@Resource
	protected GeradorContabilidadeGerencialDAO geradorContabilidadeGerencialDAO;
	
	public void gerar(ContabilidadeGerencial contabilidadeGerencial) {
		List<ApontamentoGeral> apontamentos = geradorContabilidadeGerencialDAO.queryAtividadesGeraisProdutivas(contabilidadeGerencial);

		for (ApontamentoGeral apontamentoGeral : apontamentos) {
			// The constructor fills the item from the entry, and the programming used for the
			// sector lookup below is read back from that item, not from the entry.
			ContabilidadeGerencialItemProdutivo item = new ContabilidadeGerencialItemProdutivo(apontamentoGeral);

			SetorContabil setorContabil = contabilidadeGerencial.getParametroGerencialContabil().getSetorContabil(item.getProgramacao());
			item.setSetorContabil(setorContabil);
			contabilidadeGerencial.add(item);
		}
	}
}
