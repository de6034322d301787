/*
 * Creates one productive item of type PRODUCAO_DIRETA for each programming that the DAO reports as
 * having production for this record. Each item is booked to the accounting sector that the
 * parameter set maps to that programming.
 */
package com.renlera.gerencial.service;

import com.renlera.enums.TipoContabilidadeGerencialItemProdutivo;
import com.renlera.gerencial.dao.GeradorContabilidadeGerencialDAO;
import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.gerencial.domain.ContabilidadeGerencialItemProdutivo;
import com.renlera.gerencial.domain.SetorContabil;
import com.renlera.pcp.domain.Programacao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class GeradorContabilidadeGerencialProducao {

	@Resource
	protected GeradorContabilidadeGerencialDAO geradorContabilidadeGerencialDAO;
	
	public void gerar(ContabilidadeGerencial contabilidadeGerencial) {
		List<Programacao> programacoes = geradorContabilidadeGerencialDAO.queryProgramacoesComProducao(contabilidadeGerencial);

		for (Programacao programacao : programacoes) {
			// The item is built from the programming and its type alone; this method sets no time
			// on it, unlike the dispatch generator.
			ContabilidadeGerencialItemProdutivo item = 
					new ContabilidadeGerencialItemProdutivo(programacao, TipoContabilidadeGerencialItemProdutivo.PRODUCAO_DIRETA);
			
			// The sector comes from the same parameter-set mapping that the other productive
			// generators use, here keyed directly by the programming.
			SetorContabil setorContabil = contabilidadeGerencial.getParametroGerencialContabil().getSetorContabil(programacao);
			item.setSetorContabil(setorContabil);
			contabilidadeGerencial.add(item);
		}
	}
}
