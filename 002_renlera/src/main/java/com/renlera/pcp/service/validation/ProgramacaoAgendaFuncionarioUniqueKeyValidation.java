/*
 * Adapts UniqueKeyValidationTemplate to employee agenda entries. The overrides hand the template
 * the DAO, the entry being saved, its id and the label keys it reports with.
 */
package com.renlera.pcp.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.pcp.dao.ProgramacaoAgendaFuncionarioDAO;
import com.renlera.pcp.domain.ProgramacaoAgendaFuncionario;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class ProgramacaoAgendaFuncionarioUniqueKeyValidation extends UniqueKeyValidationTemplate<ProgramacaoAgendaFuncionario> {

	@Resource
	private ProgramacaoAgendaFuncionarioDAO programacaoAgendaFuncionarioDAO;

	private ProgramacaoAgendaFuncionario programacao;

	public ProgramacaoAgendaFuncionarioUniqueKeyValidation(ProgramacaoAgendaFuncionario programacao) {
		this.programacao = programacao;
	}

	@Override
	protected UniqueKeyDAO<ProgramacaoAgendaFuncionario> getBullcontroUniqueKeyDAO() {
		return programacaoAgendaFuncionarioDAO;
	}

	@Override
	protected ProgramacaoAgendaFuncionario getBean() {
		return programacao;
	}

	@Override
	protected Serializable getBeanId() {
		return programacao.getIdProgramacaoAgendaFuncionario();
	}

	/**
	 * The entry is labelled PROGRAMACAO and its unique key is labelled DATA, the same label the
	 * required date check uses.
	 */
	@Override
	protected String getBeanLabelKey() {
		return "PROGRAMACAO";
	}

	@Override
	protected String getUniqueKeyLabelKey() {
		return "DATA";
	}

}
