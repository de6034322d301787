/*
 * Runs theoretical training for a group of employees at once. A group is built from the open
 * theoretical entries of a training, with those employees pre-selected. Starting walks the
 * selected employees, finds or creates a pending theoretical schedule for each, and opens a new
 * theoretical entry unless one is already open for that schedule. The same ApontamentoFacade save
 * closes whatever entry the employee had open. Ending closes each selected employee's open entry,
 * but only when it is a theoretical entry of this group's training, and can flag the schedule to
 * be closed too. Both operations run in one transaction and skip unselected employees.
 */
package com.renlera.rh.service;

import com.renlera.apontamento.domain.Apontamento;
import com.renlera.apontamento.domain.ApontamentoFuncionarioDTO;
import com.renlera.apontamento.service.ApontamentoFacade;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.enums.SimNao;
import com.renlera.enums.TeoricoPratico;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.ApontamentoTreinamentoTeorico;
import com.renlera.rh.domain.ApontamentoTreinamentoTeoricoColetivo;
import com.renlera.rh.domain.Funcionario;
import com.renlera.rh.domain.Treinamento;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApontamentoTreinamentoTeoricoColetivoService {

	@Resource
	protected ApontamentoTreinamentoTeoricoService apontamentoTreinamentoTeoricoService;
	@Resource
	protected AgendamentoTreinamentoService agendamentoTreinamentoService;
	@Resource
	protected ApontamentoFacade apontamentoFacade;

	/**
	 * Every employee with an open entry comes in selected, so ending an unchanged group closes all
	 * of them.
	 */
	public ApontamentoTreinamentoTeoricoColetivo getFromTreinamentoEmAndamento(Treinamento treinamento) {
		ApontamentoTreinamentoTeoricoColetivo apontamento = new ApontamentoTreinamentoTeoricoColetivo();
		apontamento.setTreinamento(treinamento);
		List<ApontamentoTreinamentoTeorico> apontamentosEmAberto = apontamentoTreinamentoTeoricoService.getApontamentosEmAberto(treinamento);
		for (ApontamentoTreinamentoTeorico apontamentoTreinamentoTeorico : apontamentosEmAberto) {
			Funcionario funcionario = apontamentoTreinamentoTeorico.getFuncionario();
			funcionario.setSelected(true);
			apontamento.addFuncionario(funcionario);
		}
		return apontamento;
	}

	public List<Treinamento> getTreinamentosEmAndamento() {
		return apontamentoTreinamentoTeoricoService.getTreinamentosEmAndamento();
	}

	@Transactional
	public void iniciar(ApontamentoTreinamentoTeoricoColetivo apontamento) {
		for (Funcionario funcionario : apontamento.getFuncionarios()) {
			if(!funcionario.isSelected()) {
				continue;
			}
			AgendamentoTreinamento agendamento = getAgendamentoTreinamento(apontamento, funcionario);
			// Skips employees who already have an open entry for this schedule, so repeating a
			// start does not open a duplicate entry.
			if(!apontamentoTreinamentoTeoricoService.existeApontamentoEmAberto(agendamento)) {
				gerarApontamento(agendamento);
			}
		}
	}

	/**
	 * A new schedule is created open, theoretical and without evaluation, and saved through
	 * AgendamentoTreinamentoService.save. With no entries yet, that save leaves the start and end
	 * dates null and sets the version from today's revision of the training.
	 */
	private AgendamentoTreinamento getAgendamentoTreinamento(ApontamentoTreinamentoTeoricoColetivo apontamento, Funcionario funcionario) {
		AgendamentoTreinamento agendamento = agendamentoTreinamentoService.getAgendamentoTreinamentoPendente(funcionario, apontamento.getTreinamento());
		if(agendamento == null) {
			agendamento = new AgendamentoTreinamento();
			agendamento.setDmTipoAgendamento(TeoricoPratico.TEORICO);
			agendamento.setFuncionario(funcionario);
			agendamento.setTreinamento(apontamento.getTreinamento());
			agendamento.setDmSituacao(AbertoEncerrado.ABERTO);
			agendamento.setDmAvaliarTreinamento(SimNao.NAO);
			agendamento.setNmUsuarioAlteracao(apontamento.getNmUsuarioAlteracao());
			agendamentoTreinamentoService.save(agendamento);
		}
		return agendamento;
	}

	/**
	 * The DTO pairs the employee's current open entry, to be closed, with the new theoretical
	 * entry, to be opened, so a single facade save switches the employee into training. The author
	 * name is copied from the schedule.
	 */
	private void gerarApontamento(AgendamentoTreinamento agendamento) {
		Apontamento apontamentoAberto = apontamentoFacade.getApontamentoAberto(agendamento.getFuncionario());
		ApontamentoTreinamentoTeorico novoApontamento = new ApontamentoTreinamentoTeorico();
		novoApontamento.setAgendamentoTreinamento(agendamento);
		ApontamentoFuncionarioDTO dto = new ApontamentoFuncionarioDTO();
		dto.setFuncionario(agendamento.getFuncionario());
		dto.setApontamentoEncerramento(apontamentoAberto);
		dto.setApontamentoAbertura(novoApontamento);
		dto.setNmUsuarioAlteracao(agendamento.getNmUsuarioAlteracao());
		apontamentoFacade.save(dto);
	}

	@Transactional
	public void encerrar(ApontamentoTreinamentoTeoricoColetivo apontamento) {
		for (Funcionario funcionario : apontamento.getFuncionarios()) {
			if(!funcionario.isSelected()) {
				continue;
			}
			Apontamento apontamentoAberto = apontamentoFacade.getApontamentoAberto(funcionario);
			encerrarApontamento(apontamento, funcionario, apontamentoAberto);
		}
	}

	private void encerrarApontamento(ApontamentoTreinamentoTeoricoColetivo apontamentoColetivo, Funcionario funcionario, Apontamento apontamentoAberto) {
		// instanceof is false for null, so employees with no open entry, or whose open entry is of
		// another kind, are left untouched.
		if(apontamentoAberto instanceof ApontamentoTreinamentoTeorico) {
			ApontamentoTreinamentoTeorico apontamentoTreinamento = (ApontamentoTreinamentoTeorico) apontamentoAberto;
			// An open theoretical entry for a different training is also left open.
			if(apontamentoColetivo.getTreinamento().equals(apontamentoTreinamento.getAgendamentoTreinamento().getTreinamento())) {
				// The group's encerrarAgendamentos choice is copied onto each entry as SIM or NAO.
				apontamentoTreinamento.setDmEncerrarTreinamento(apontamentoColetivo.isEncerrarAgendamentos() ? SimNao.SIM : SimNao.NAO);
				ApontamentoFuncionarioDTO dto = new ApontamentoFuncionarioDTO();
				dto.setFuncionario(funcionario);
				dto.setNmUsuarioAlteracao(apontamentoColetivo.getNmUsuarioAlteracao());
				// Only an entry to close is set, with no entry to open, so the employee is left
				// without an open entry.
				dto.setApontamentoEncerramento(apontamentoAberto);
				apontamentoFacade.save(dto);
			}
		}
	}

}
