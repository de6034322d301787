/*
 * Wires the retention-time entity into the generic CRUD template, supplying its DAO and a save
 * validation stack. Persistence and the rest of the flow come from the template.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.qualidade.dao.TempoRetencaoArquivoDAO;
import com.renlera.qualidade.domain.TempoRetencaoArquivo;
import com.renlera.qualidade.service.validation.TempoRetencaoArquivoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TempoRetencaoArquivoService extends RenleraCRUDServiceTemplate<TempoRetencaoArquivo> {

	@Resource
	protected TempoRetencaoArquivoDAO tempoRetencaoArquivoDAO;
	
	@Override
	protected RenleraCRUDDAO<TempoRetencaoArquivo> getCRUDDAO() {
		return tempoRetencaoArquivoDAO;
	}

	/**
	 * A new stack is built for each save from the handler and the entity being saved.
	 */
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(TempoRetencaoArquivo tempoRetencaoArquivo) {
		return new TempoRetencaoArquivoSaveValidationStack(handler, tempoRetencaoArquivo);
	}

}
