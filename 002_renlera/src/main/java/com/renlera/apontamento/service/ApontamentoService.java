package com.renlera.apontamento.service;

import com.renlera.apontamento.dao.ApontamentoDAO;
import com.renlera.apontamento.domain.Apontamento;
import com.renlera.apontamento.service.validation.ApontamentoSaveValidationStack;
import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.exceptions.RenleraException;
import com.renlera.rh.domain.AgendamentoTreinamento;
import com.renlera.rh.domain.Funcionario;
import com.renlera.util.BCDateUtils;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.joda.time.LocalDateTime;
import org.springframework.integration.annotation.Payload;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ApontamentoService extends RenleraCRUDServiceTemplate<Apontamento> {

	@Resource
	protected ApontamentoDAO apontamentoDAO;
	
	protected ApontamentoSaveValidationStack saveValidationStack;
	
	@Override
	protected RenleraCRUDDAO<Apontamento> getCRUDDAO() {
		return apontamentoDAO;
	}
	
	/**
	 * Antes de salvar o apontamento devemos determinar o tempo em segundos do mesmo
	 */
	@Override
	@Transactional
	public Apontamento save(Apontamento apontamento) {
		if ((apontamento.getDtHrEntrada()!=null) && (apontamento.getDtHrSaida()!=null)) {
			Integer tempo = BCDateUtils.getDiferencaEmSegundos(apontamento.getDtHrEntrada(), apontamento.getDtHrSaida()).intValue();
			apontamento.setTempoSegundos(tempo);
		}
		else {
			// Clearing here matters when saida or entrada was removed from a record that had a
			// duration before.
			apontamento.setTempoSegundos(null);
		}
		// The duration must be set before super.save so that it is persisted. The same instance is
		// returned.
		super.save(apontamento);
		return apontamento;
	}
	
	
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(Apontamento apontamento) {
		// A preset stack takes precedence. Otherwise a new stack is built for each call, bound to
		// this apontamento.
		if (saveValidationStack != null) {
			return saveValidationStack;
		}
		return new ApontamentoSaveValidationStack(apontamento, handler);
	}

	/**
	 * Retorna o apontamento aberto do funcionário, ou seja, o apontamento sem data/hora de saída.
	 * Um funcionário não pode ter mais de 1 apontamento aberto.
	 * 
	 * @param funcionario
	 * @return
	 */
	public Apontamento getApontamentoAberto(Funcionario funcionario) {
		//Busca apontamentos abertos do funcionário:
		List<Apontamento> apontamentos = apontamentoDAO.queryApontamentosAbertos(funcionario);
		// A null or empty result means the funcionário has no open apontamento, and null is
		// returned.
		if (CollectionUtils.isEmpty(apontamentos)) {
			return null;
		}
		// Exactly one open record is the valid case. Two or more break the rule and raise an i18n
		// exception naming the funcionário.
		if (apontamentos.size()==1) {
			return apontamentos.get(0);
		}
		//Um funcionário não pode ter mais de 1 apontamento aberto:
		throw RenleraException.getI18nInstance("FUNCIONARIO_X_POSSUI_MAIS_DE_UM_APONTAMENTO_ABERTO", true, new String[]{funcionario.getNmFuncionario()});
	}
	
	/**
	 * Retorna todos os apontamentos em aberto.(sem data de fim)
	 * @return
	 */
	public List<Apontamento> getApontamentosAbertos() {
		List<Apontamento> apontamentosAbertos = apontamentoDAO.queryApontamentosAbertos();
		return apontamentosAbertos;
	}	

	@Override
	@Transactional
	public void delete(@Payload Apontamento apontamento) {
		super.delete(apontamento);
	}

	/**
	 * Retorna a data hora de saída da ultima atividade de um agendamento de treinamento
	 * @param agendamento
	 * @return
	 */
	public LocalDateTime getDtHrSaidaUltimoApontamento (AgendamentoTreinamento agendamento) {
		return apontamentoDAO.getDtHrSaidaUltimoApontamento(agendamento);
	}
	
	/**
	 * Retorna a data hora de entrada da primeira atividade de um agendamento de treinamento
	 * @param agendamento
	 * @return
	 */
	public LocalDateTime getDtHrEntradaPrimeiroApontamento(AgendamentoTreinamento agendamento) {
		return apontamentoDAO.getDtHrEntradaPrimeiroApontamento(agendamento);
	}
	
	/**
	 * Limpa e atualiza os apontamentos vinculados ao agendamento de treinamento.
	 * 
	 * @param agendamento
	 */
	public void updateApontamentosEmTreinamentoPratico(AgendamentoTreinamento agendamento) {
		//Não pode ser vazio e deve estar persistido no banco
		if ((agendamento==null) || (agendamento.getIdAgendamentoTreinamento()==null)) {
			// A null or unsaved agendamento is ignored without error, because the DAO calls need
			// its id.
			return;
		}
		// Clear runs before update. Swapping the two calls would wipe out the links just written.
		apontamentoDAO.clearApontamentosFromAgendamentoTreinamento(agendamento);
		apontamentoDAO.updateApontamentosFromAgendamentoTreinamento(agendamento);
	}
	
}
