/*
 * Gives PastaQualidade records the template's CRUD behaviour with their own validation before
 * save, and adds a query by example answered by the DAO's queryByExampleInitialized. The list is
 * returned as the DAO gives it.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.qualidade.dao.PastaQualidadeDAO;
import com.renlera.qualidade.domain.PastaQualidade;
import com.renlera.qualidade.service.validation.PastaQualidadeSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PastaQualidadeService extends RenleraCRUDServiceTemplate<PastaQualidade> {

	@Resource
	protected PastaQualidadeDAO pastaQualidadeDAO;

	@Resource
	protected RevisaoArtefatoQualidadeService revisaoArtefatoQualidadeService;

	@Override
	protected RenleraCRUDDAO<PastaQualidade> getCRUDDAO() {
		return pastaQualidadeDAO;
	}

	/**
	 * A new stack is built for every save, bound to the entity and the handler.
	 */
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(PastaQualidade pastaQualidade) {
		return new PastaQualidadeSaveValidationStack(pastaQualidade, handler);
	}

	/**
	 * The example object is the filter; its fields are matched by the DAO query.
	 */
	public List<PastaQualidade> getByExampleInitialized(PastaQualidade example) {
		List<PastaQualidade> result = pastaQualidadeDAO.queryByExampleInitialized(example);
		return result;
	}

}
