/*
 * Saves theoretical training time entries and keeps their schedule in step with them. A save
 * validates the entry, defaults its activity, persists it through the generic ApontamentoService,
 * and marks the schedule ENCERRADO when the entry asks to end the training. It then always saves
 * the schedule through AgendamentoTreinamentoService, which recomputes the schedule's dates and
 * version and may generate an evaluation. Lookups of open entries and of trainings in progress
 * delegate to the DAO.
 */
package com.renlera.rh.service;

import com.renlera.apontamento.service.ApontamentoService;
import com.renlera.apontamento.service.AtividadeService;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.rh.dao.ApontamentoTreinamentoTeoricoDAO;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.ApontamentoTreinamentoTeorico;
import com.renlera.rh.domain.Treinamento;
import com.renlera.rh.service.validation.ApontamentoTreinamentoTeoricoSaveValidationStack;
import com.renlera.validation.RenleraValidationHandler;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApontamentoTreinamentoTeoricoService {

	@Resource
	protected ApontamentoTreinamentoTeoricoDAO apontamentoTreinamentoTeoricoDAO;
	@Resource
	protected ApontamentoService apontamentoService;
	@Resource
	protected AgendamentoTreinamentoService agendamentoTreinamentoService;
	@Resource
	protected RenleraValidationHandler validationHandler;
	@Resource
	protected AtividadeService atividadeService;

	@Transactional
	public ApontamentoTreinamentoTeorico save(ApontamentoTreinamentoTeorico apontamento) {
		new ApontamentoTreinamentoTeoricoSaveValidationStack(apontamento, validationHandler).validate();
		if(apontamento.getAtividade() == null) {
			apontamento.setAtividade(atividadeService.getAtividadeTreinamento());
		}
		// The entry is saved first, because the schedule save below derives its start and end
		// dates from the schedule's entries.
		apontamentoService.save(apontamento);
		AgendamentoTreinamento agendamento = apontamento.getAgendamentoTreinamento();
		// The flag can only close a schedule, never reopen one. A schedule already closed stays
		// closed when the flag is off.
		if(apontamento.encerrarTreinamento()) {
			agendamento.setDmSituacao(AbertoEncerrado.ENCERRADO);
		}
		// Runs on every save, not only on closing. When closed, the end date becomes the last exit
		// date and an evaluation may be created.
		agendamentoTreinamentoService.save(agendamento);
		return apontamento;
	}

	@Transactional
	public void delete(ApontamentoTreinamentoTeorico apontamento) {
		apontamentoService.delete(apontamento);
	}

	public ApontamentoTreinamentoTeorico get(Long id) {
		return apontamentoTreinamentoTeoricoDAO.get(id);
	}

	public List<ApontamentoTreinamentoTeorico> getByExample(ApontamentoTreinamentoTeorico example) {
		return apontamentoTreinamentoTeoricoDAO.queryByExample(example);
	}

	public void initialize(ApontamentoTreinamentoTeorico apontamento) {
		apontamentoTreinamentoTeoricoDAO.initialize(apontamento);
	}

	public List<Treinamento> getTreinamentosEmAndamento() {
		return apontamentoTreinamentoTeoricoDAO.queryTreinamentosEmAndamento();
	}

	public List<ApontamentoTreinamentoTeorico> getApontamentosEmAberto(Treinamento treinamento) {
		return apontamentoTreinamentoTeoricoDAO.queryApontamentosEmAberto(treinamento);
	}

	public boolean existeApontamentoEmAberto(AgendamentoTreinamento agendamento) {
		return apontamentoTreinamentoTeoricoDAO.existeApontamentoEmAberto(agendamento);
	}

}
