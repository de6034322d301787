/*
 * Service for AtividadeGeral that delegates persistence to the shared AtividadeService. save
 * passes a one-element validation list holding the required-fields check, and delete passes the
 * bean through unchanged. Lookups by id or by example go to AtividadeGeralDAO.
 */
package com.renlera.geral.service;

import com.renlera.apontamento.service.AtividadeService;
import com.renlera.geral.dao.AtividadeGeralDAO;
import com.renlera.geral.domain.AtividadeGeral;
import com.renlera.geral.service.validation.AtividadeGeralCamposObrigatoriosValidation;
import com.renlera.validation.RenleraValidation;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AtividadeGeralService {

	@Resource
	protected AtividadeService atividadeService;
	@Resource
	protected AtividadeGeralDAO atividadeGeralDAO;

	@Transactional
	public AtividadeGeral save(final AtividadeGeral bean) {
		final List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(
			new AtividadeGeralCamposObrigatoriosValidation(bean)
		);
		// The result is cast back to AtividadeGeral; if AtividadeService.save returned another
		// runtime type, a ClassCastException would be thrown.
		return (AtividadeGeral) atividadeService.save(bean, validations);
	}

	@Transactional
	public void delete(final AtividadeGeral bean) {
		atividadeService.delete(bean);
	}

	public List<AtividadeGeral> getByExample(final AtividadeGeral example){
		return atividadeGeralDAO.queryByExample(example);
	}

	public AtividadeGeral get(final Integer idAtividade) {
		return atividadeGeralDAO.get(idAtividade);
	}
}
