/*
 * Gives DisposicaoArquivo records the standard CRUD behaviour of the template, adding only its DAO
 * and the validation run before each save.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.qualidade.dao.DisposicaoArquivoDAO;
import com.renlera.qualidade.domain.DisposicaoArquivo;
import com.renlera.qualidade.service.validation.DisposicaoArquivoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DisposicaoArquivoService extends RenleraCRUDServiceTemplate<DisposicaoArquivo> {

	@Resource
	protected DisposicaoArquivoDAO disposicaoArquivoDAO;

	@Override
	protected RenleraCRUDDAO<DisposicaoArquivo> getCRUDDAO() {
		return disposicaoArquivoDAO;
	}

	/**
	 * A new stack is built for every save, bound to the handler and the entity being saved.
	 */
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(DisposicaoArquivo disposicaoArquivo) {
		return new DisposicaoArquivoSaveValidationStack(handler, disposicaoArquivo);
	}
}
