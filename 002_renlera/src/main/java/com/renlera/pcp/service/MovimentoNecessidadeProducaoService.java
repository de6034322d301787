/*
 * Keeps the entrada and saída movements of a programação's production needs in step with the
 * programação and its despachos. Each need has one entrada movement carrying its quantities, plus
 * one saída for each despacho. New movements are dated at the programação's opening, at midnight,
 * and updateMovimentosSaida later dates saídas from their despacho. Deletions cover either the
 * needs removed from the collection or all needs of a saved programação.
 */
package com.renlera.pcp.service;

import com.renlera.enums.EntradaSaida;
import com.renlera.pcp.dao.MovimentoNecessidadeProducaoDAO;
import com.renlera.pcp.domain.DespachoProgramacao;
import com.renlera.pcp.domain.MovimentoNecessidadeProducao;
import com.renlera.pcp.domain.NecessidadeProducao;
import com.renlera.pcp.domain.Programacao;
import com.renlera.util.BCHibernateUtils;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalTime;
import org.springframework.stereotype.Service;

@Service
public class MovimentoNecessidadeProducaoService {
	@Resource
	protected MovimentoNecessidadeProducaoDAO movimentoNecessidadeProducaoDAO;

	public void deleteMovimentosDasNecessidadesExcluidas(Programacao programacao) {
		// Only needs that the collection tracks as removed are handled, and nothing is deleted
		// when there are none.
		List<NecessidadeProducao> deletedItens = BCHibernateUtils.getDeletedItens(programacao.getNecessidadesProducao());
		if (CollectionUtils.isEmpty(deletedItens)) {
			return;
		}
		movimentoNecessidadeProducaoDAO.deleteMovimentos(deletedItens);
	}

	public void insertOrUpdateMovimentos(Programacao programacao) {
		if (!programacao.hasNecessidadesProducao()) {
			return;
		}
		for (NecessidadeProducao necessidadeProducao : programacao.getNecessidadesProducao()) {
			// entrada
			MovimentoNecessidadeProducao movimentoEntrada = movimentoNecessidadeProducaoDAO.getMovimentoEntrada(necessidadeProducao);
			if (movimentoEntrada == null) {
				movimentoEntrada = new MovimentoNecessidadeProducao();				
				movimentoEntrada.setDmSentido(EntradaSaida.ENTRADA);
				movimentoEntrada.setDtMovimento(programacao.getDtAbertura());
				movimentoEntrada.setHrMovimento(new LocalTime(0, 0, 0, 0));
				movimentoEntrada.setNecessidadeProducao(necessidadeProducao);
			}
			// Quantities and user are copied on every call, whether the movement is new or
			// existing.
			movimentoEntrada.setQuantidadeA(necessidadeProducao.getQuantidadeA());
			movimentoEntrada.setQuantidadeB(necessidadeProducao.getQuantidadeB());
			movimentoEntrada.setNmUsuarioAlteracao(necessidadeProducao.getNmUsuarioAlteracao());
			movimentoNecessidadeProducaoDAO.save(movimentoEntrada);
			// saída
			if (programacao.hasDespachos()) {
				for (DespachoProgramacao despacho : programacao.getDespachos()) {
					// There is one saída for each pair of need and despacho. On an existing saída
					// only the user is updated here, and its quantities are left untouched.
					MovimentoNecessidadeProducao movimentoSaida = movimentoNecessidadeProducaoDAO.getMovimentoSaida(necessidadeProducao, despacho);
					if (movimentoSaida == null) {
						movimentoSaida = new MovimentoNecessidadeProducao();
						movimentoSaida.setDmSentido(EntradaSaida.SAIDA);
						movimentoSaida.setDtMovimento(programacao.getDtAbertura());
						movimentoSaida.setHrMovimento(new LocalTime(0, 0, 0, 0));
						movimentoSaida.setNecessidadeProducao(necessidadeProducao);
						movimentoSaida.setDespacho(despacho);
					}
					movimentoSaida.setNmUsuarioAlteracao(necessidadeProducao.getNmUsuarioAlteracao());
					movimentoNecessidadeProducaoDAO.save(movimentoSaida);
				}
			}
		}
	}
	
	/**
	 * Only changes the movement objects; no DAO call is made here.
	 */
	public void updateMovimentosSaida(DespachoProgramacao despachoProgramacao) {
		if (!despachoProgramacao.hasMovimentos()) {
			return;
		}
		for (MovimentoNecessidadeProducao movimento : despachoProgramacao.getMovimentos()) {
			// se o despacho não informou as quantidades, zera as duas
			if (movimento.getQuantidadeA() == null || movimento.getQuantidadeB() == null) {
				movimento.setQuantidadeA(0.);
				movimento.setQuantidadeB(0.);
			}
			// Real date and time are used only when both are set. Otherwise both come from the
			// planned values, even when just one real value is missing.
			if (despachoProgramacao.getDtReal() != null && despachoProgramacao.getHrReal() != null) {
				movimento.setDtMovimento(despachoProgramacao.getDtReal());
				movimento.setHrMovimento(despachoProgramacao.getHrReal());
			} else {
				movimento.setDtMovimento(despachoProgramacao.getDtPrevista());
				movimento.setHrMovimento(despachoProgramacao.getHrPrevista());
			}
			movimento.setNmUsuarioAlteracao(despachoProgramacao.getNmUsuarioAlteracao());
		}
	}
	
	public void deleteMovimentosNecessidadesProducao(Programacao programacao) {
		// Skips a programação that has no id yet or no needs. Otherwise it makes one delete call
		// for each need.
		if (programacao == null || programacao.getIdProgramacao() == null || !programacao.hasNecessidadesProducao()) {
			return;
		}
		for (NecessidadeProducao necessidadeProducao : programacao.getNecessidadesProducao()) {
			movimentoNecessidadeProducaoDAO.deleteMovimentos(necessidadeProducao);
		}
	}
}
