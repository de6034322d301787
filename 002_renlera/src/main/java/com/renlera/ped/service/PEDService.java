/*
 * Spring bean named "pedService" that provides CRUD for PEDs on RenleraCRUDServiceTemplate. Save
 * numbers the PED, runs the required-field and closing validations, synchronizes attached files,
 * then persists through PEDDAO.
 */
package com.renlera.ped.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.service.ArquivoService;
import com.renlera.ped.dao.PEDDAO;
import com.renlera.ped.domain.PED;
import com.renlera.ped.service.validation.PEDSaveValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pedService")
public class PEDService extends RenleraCRUDServiceTemplate<PED> {
	@Resource protected PEDDAO pedDAO;
	@Resource protected ArquivoService arquivoService;
	@Resource protected NumeradorPED numeradorPED;
	
	
	@Override
	protected RenleraCRUDDAO<PED> getCRUDDAO() {
		return pedDAO;
	}

	@Transactional
	@Override
	public PED save(PED ped){
		// Numbering comes before validation here, unlike in AtividadePEDService. A PED still
		// lacking type or opening date therefore reaches validation without a code.
		numeradorPED.numerar(ped);
		new PEDSaveValidationStack(ped, handler).validate();
		arquivoService.synchronizeArquivos(ped);
		
		pedDAO.save(ped);
		return ped;
	}
	
	/**
	 * Lists the PEDs that the DAO's query treats as open to time entries.
	 */
	public List<PED> getPEDsApontaveis(){
		return pedDAO.queryPEDsApontaveis();
	}
	
}
