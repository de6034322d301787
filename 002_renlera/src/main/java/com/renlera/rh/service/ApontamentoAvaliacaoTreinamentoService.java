/*
 * Saves and deletes time entries for training evaluations through the generic ApontamentoService,
 * running this entity's own validation first. When the caller left the activity empty, it defaults
 * to the activity for training evaluation. Lookups by id, by example and lazy initialization go
 * straight to the DAO.
 */
package com.renlera.rh.service;

import com.renlera.apontamento.service.ApontamentoService;
import com.renlera.apontamento.service.AtividadeService;
import com.renlera.rh.dao.ApontamentoAvaliacaoTreinamentoDAO;
import com.renlera.rh.domain.ApontamentoAvaliacaoTreinamento;
import com.renlera.rh.service.validation.ApontamentoAvaliacaoTreinamentoSaveValidationStack;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApontamentoAvaliacaoTreinamentoService {
	
	@Resource
	protected ApontamentoAvaliacaoTreinamentoDAO apontamentoAvaliacaoTreinamentoDAO;
	@Resource
	protected ApontamentoService apontamentoService;
	@Resource
	protected RenleraValidationHandler validationHandler;
	@Resource
	protected AtividadeService atividadeService;
	
	@Transactional
	public ApontamentoAvaliacaoTreinamento save(ApontamentoAvaliacaoTreinamento apontamento) {
		// Validation runs before the activity default is filled in, so it sees the entry exactly
		// as the caller built it.
		new ApontamentoAvaliacaoTreinamentoSaveValidationStack(apontamento, validationHandler).validate();
		// Only fills a missing activity; an activity the caller chose is kept.
		if(apontamento.getAtividade() == null) {
			apontamento.setAtividade(atividadeService.getAtividadeAvaliacaoTreinamento());
		}
		apontamentoService.save(apontamento);
		return apontamento;
	}

	@Transactional
	public void delete(ApontamentoAvaliacaoTreinamento apontamento) {
		// Deletion goes through the generic entry service rather than this DAO.
		apontamentoService.delete(apontamento);
	}

	public ApontamentoAvaliacaoTreinamento get(Long id) {
		return apontamentoAvaliacaoTreinamentoDAO.get(id);
	}

	public List<ApontamentoAvaliacaoTreinamento> getByExample(ApontamentoAvaliacaoTreinamento example) {
		return apontamentoAvaliacaoTreinamentoDAO.queryByExample(example);
	}

	public void initialize(ApontamentoAvaliacaoTreinamento apontamento) {
		apontamentoAvaliacaoTreinamentoDAO.initialize(apontamento);
	}

}
