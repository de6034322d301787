/*
 * Adapts UniqueKeyValidationTemplate to programações. The overrides hand the template the DAO, the
 * programação and its id, and replace the error message.
 */
package com.renlera.pcp.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.pcp.dao.ProgramacaoDAO;
import com.renlera.pcp.domain.Programacao;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class ProgramacaoUniqueKeyValidation extends UniqueKeyValidationTemplate<Programacao> {

	private Programacao programacao;

	@Resource
	protected ProgramacaoDAO programacaoDAO;

	public ProgramacaoUniqueKeyValidation(Programacao programacao) {
		this.programacao = programacao;
	}

	@Override
	protected UniqueKeyDAO<Programacao> getBullcontroUniqueKeyDAO() {
		return programacaoDAO;
	}

	@Override
	protected Serializable getBeanId() {
		return programacao.getIdProgramacao();
	}

	@Override
	protected RenleraValidationMessage getErrorMessage() {
		return new RenleraValidationMessage("NOME_X_JA_ESTA_SENDO_USADO_POR_OUTRA_PROGRAMACAO", true, new String[] { programacao.getCdProgramacao() });
	}

	@Override
	protected Programacao getBean() {
		return programacao;
	}

}
