/*
 * Gives IndexacaoArquivo records the standard CRUD behaviour of the template, adding only its DAO
 * and the validation run before each save.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.qualidade.dao.IndexacaoArquivoDAO;
import com.renlera.qualidade.domain.IndexacaoArquivo;
import com.renlera.qualidade.service.validation.IndexacaoArquivoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class IndexacaoArquivoService extends RenleraCRUDServiceTemplate<IndexacaoArquivo> {
	@Resource
	protected IndexacaoArquivoDAO indexacaoArquivoDAO;

	@Override
	protected RenleraCRUDDAO<IndexacaoArquivo> getCRUDDAO() {
		return indexacaoArquivoDAO;
	}

	/**
	 * A new stack is built for every save, bound to the handler and the entity being saved.
	 */
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(IndexacaoArquivo indexacaoArquivo) {
		return new IndexacaoArquivoSaveValidationStack(handler, indexacaoArquivo);
	}

}
