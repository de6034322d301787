/*
 * Service for ApontamentoGeral records. save runs an ApontamentoGeralSaveValidationStack over the
 * record and then hands it to ApontamentoService for persistence. delete goes straight to
 * ApontamentoService with no validation. Lookups by id, by example, by Programacao and for the
 * latest date of a Programacao, plus initialize, are passed unchanged to ApontamentoGeralDAO. The
 * three injected collaborators are the only state, so the calls do not depend on each other.
 */
package com.renlera.geral.service;

import com.renlera.apontamento.service.ApontamentoService;
import com.renlera.geral.dao.ApontamentoGeralDAO;
import com.renlera.geral.domain.ApontamentoGeral;
import com.renlera.geral.service.validation.ApontamentoGeralSaveValidationStack;
import com.renlera.pcp.domain.Programacao;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDateTime;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApontamentoGeralService {

	@Resource
	protected ApontamentoGeralDAO apontamentoGeralDAO;
	@Resource
	protected ApontamentoService apontamentoService;
	@Resource
	protected RenleraValidationHandler validationHandler;

	@Transactional
	public ApontamentoGeral save(final ApontamentoGeral apontamento){
		ApontamentoGeralSaveValidationStack validationStack = new ApontamentoGeralSaveValidationStack(apontamento, validationHandler);
		// validate() runs before apontamentoService.save inside the same transaction, so the
		// checks see the record exactly as the caller built it.
		validationStack.validate();
		apontamentoService.save(apontamento);
		// Returns the instance it was given, so any values set during the save are visible to the
		// caller through it.
		return apontamento;
	}

	@Transactional
	public void delete(final ApontamentoGeral apontamento){
		apontamentoService.delete(apontamento);
	}

	public ApontamentoGeral get(final Long id){
		return apontamentoGeralDAO.get(id);
	}

	public List<ApontamentoGeral> getByExample(final ApontamentoGeral example){
		return apontamentoGeralDAO.queryByExample(example);
	}

	public void initialize(final ApontamentoGeral apontamento){
		apontamentoGeralDAO.initialize(apontamento);
	}

	public List<ApontamentoGeral> getApontamentosFromProgramacao(final Programacao programacao) {
		return apontamentoGeralDAO.queryApontamentosFromProgramacao(programacao);
	}

	public LocalDateTime getDtUltimoApontamento(final Programacao programacao) {
		return apontamentoGeralDAO.getDtUltimoApontamento(programacao);
	}

}
