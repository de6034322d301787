/*
 * A CRUD service for production sectors. Before the inherited save it sorts and renumbers the
 * sector's operations and defaults both automatic-approval flags to NAO when they are unset. It
 * also offers two DAO queries for active sectors.
 */
package com.renlera.pcp.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.SimNao;
import com.renlera.geral.domain.Empresa;
import com.renlera.pcp.dao.SetorProducaoDAO;
import com.renlera.pcp.domain.SetorProducao;
import com.renlera.pcp.service.validation.SetorProducaoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SetorProducaoService extends RenleraCRUDServiceTemplate<SetorProducao>{
	
	@Resource
	protected SetorProducaoDAO setorProducaoDAO;
	
	@Override
	protected RenleraCRUDDAO<SetorProducao> getCRUDDAO() {
		return setorProducaoDAO;
	}
	
	@Override
	@Transactional
	public SetorProducao save(SetorProducao setorProducao) {
		// Renumbering happens before super.save, so the stored sequence always matches the sorted
		// order.
		renumerarOperacoes(setorProducao);
		// Only null flags are defaulted to NAO, and values that are already set are kept.
		if(setorProducao.getDmAprovacaoTecnicaAutomatica() == null) {
			setorProducao.setDmAprovacaoTecnicaAutomatica(SimNao.NAO);
		}
		if(setorProducao.getDmAprovacaoFinanceiraAutomatica()  == null) {
			setorProducao.setDmAprovacaoFinanceiraAutomatica(SimNao.NAO);
		}
		return super.save(setorProducao);
	}

	// Sorts the operations and renumbers them sequentially starting at 1
	private void renumerarOperacoes(SetorProducao setorProducao) {
		if(setorProducao.getOperacoes() != null) {
			// Sorting uses the operations' own natural ordering, and the list is sorted in place.
			Collections.sort(setorProducao.getOperacoes());
			// After the sort, any three operations get 1, 2 and 3 whatever their old numbers were,
			// which removes gaps and repeats; an empty list gets no numbers.
			for (int i = 1; i <= setorProducao.getOperacoes().size(); i++) {
				setorProducao.getOperacoes().get(i - 1).setSeqOperacao(i);
			}
		}
	}
	
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(
			SetorProducao setor) {
		// This stack takes the handler first and the entity second.
		return new SetorProducaoSaveValidationStack(handler, setor);
	}
	
	public List<SetorProducao> getSetoresAtivosComProducaoPendente(Empresa empresa) {
		return setorProducaoDAO.querySetoresAtivosComProducaoPendente(empresa);
	}
	
	public List<SetorProducao> getSetoresAtivosNaoInclusos(Empresa empresa, Set<Integer> idsSetoresInclusos) {
		return setorProducaoDAO.querySetoresAtivosNaoInclusos(empresa, idsSetoresInclusos);
	}
}
