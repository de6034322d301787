/*
 * CRUD service for PED activities built on RenleraCRUDServiceTemplate. Save is overridden to
 * validate, assign the next activity code within the PED, synchronize attached files, and persist
 * through AtividadePEDDAO. The remaining methods are read queries; PEDEncerramentoValidation
 * relies on two of them when a PED is being closed.
 */
package com.renlera.ped.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.service.ArquivoService;
import com.renlera.ped.dao.AtividadePEDDAO;
import com.renlera.ped.domain.AtividadePED;
import com.renlera.ped.domain.PED;
import com.renlera.ped.service.validation.AtividadePEDSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AtividadePEDService extends RenleraCRUDServiceTemplate<AtividadePED>{

	@Resource protected AtividadePEDDAO atividadePEDDAO;
	@Resource protected NumeradorAtividadePED numeradorAtividadePED;
	@Resource protected ArquivoService arquivoService;
	
	@Override
	protected RenleraCRUDDAO<AtividadePED> getCRUDDAO() {
		return atividadePEDDAO;
	}
	
	@Override
	@Transactional
	public AtividadePED save(AtividadePED atividade) {
		// Validation runs before numbering, so an activity without a PED is reported here. The
		// numerador would otherwise just skip it.
		new AtividadePEDSaveValidationStack(atividade, handler).validate();
		numeradorAtividadePED.numerar(atividade);
		arquivoService.synchronizeArquivos(atividade);
		
		atividadePEDDAO.save(atividade);
		return atividade;
	}

	/**
	 * Returns the same stack that save builds directly, for the template's before-save hook.
	 */
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(AtividadePED atividade) {
		return new AtividadePEDSaveValidationStack(atividade, handler);
	}
	
	public boolean existemAtividadesAbertas(PED ped){
		return atividadePEDDAO.existemAtividadesAbertas(ped);
	}
	
	public List<AtividadePED> getAtividades(PED ped){
		return atividadePEDDAO.queryAtividades(ped);
	}
	
	/**
	 * PEDEncerramentoValidation uses this to keep a PED's closing date from falling before its
	 * latest evaluation date.
	 */
	public LocalDate getDtAvaliacaoUltimaAtividade(PED ped){
		return atividadePEDDAO.getDtAvaliacaoUltimaAtividade(ped);
	}

}
