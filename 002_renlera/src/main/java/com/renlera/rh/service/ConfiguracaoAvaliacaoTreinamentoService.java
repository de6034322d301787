/*
 * CRUD service for training evaluation configurations. It also checks whether a given training
 * already has a configuration, and both the CRUD path and that check go through the same DAO.
 * Saving keeps the inherited template behaviour and wraps it in a transaction.
 */
package com.renlera.rh.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.rh.dao.ConfiguracaoAvaliacaoTreinamentoDAO;
import com.renlera.rh.domain.ConfiguracaoAvaliacaoTreinamento;
import com.renlera.rh.domain.Treinamento;
import com.renlera.rh.service.validation.ConfiguracaoAvaliacaoTreinamentoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConfiguracaoAvaliacaoTreinamentoService
		extends
		RenleraCRUDServiceTemplate<ConfiguracaoAvaliacaoTreinamento> {

	@Resource
	protected ConfiguracaoAvaliacaoTreinamentoDAO configuracaoAvaliacaoTreinamentoDAO;

	@Override
	protected RenleraCRUDDAO<ConfiguracaoAvaliacaoTreinamento> getCRUDDAO() {
		return configuracaoAvaliacaoTreinamentoDAO;
	}

	/**
	 * This override adds only the transaction boundary. Validation and persistence stay with the
	 * superclass save.
	 */
	@Override
	@Transactional
	public ConfiguracaoAvaliacaoTreinamento save(
			ConfiguracaoAvaliacaoTreinamento configuracao) {
		return super.save(configuracao);
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(
			ConfiguracaoAvaliacaoTreinamento configuracao) {
		// Takes the configuration first and the handler second, the opposite argument order to the
		// evaluation service's stack.
		return new ConfiguracaoAvaliacaoTreinamentoSaveValidationStack(
				configuracao, handler);
	}

	/**
	 * Answers through the DAO alone, without loading the configuration itself.
	 */
	public boolean treinamentoPossuiAvaliacaoConfigurada(Treinamento treinamento) {
		return this.configuracaoAvaliacaoTreinamentoDAO
				.treinamentoPossuiAvaliacaoConfigurada(treinamento);
	}

}
