/*
 * Saves RACP records without the template's save: under a lock it validates, numbers new records
 * through NumeradorRACP, syncs attached files, saves through the DAO and sets the situation from
 * the closing date. Other methods pass queries to the DAO.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.estoque.domain.Lote;
import com.renlera.geral.service.ArquivoService;
import com.renlera.qualidade.dao.RACPDAO;
import com.renlera.qualidade.domain.RACP;
import com.renlera.qualidade.service.validation.RACPSaveValidationStack;
import com.renlera.util.TransacaoLock;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("racpService")
public class RACPService extends RenleraCRUDServiceTemplate<RACP> {

	@Resource
	protected RACPDAO racpDAO;

	@Resource
	protected ArquivoService arquivoService;

	@Resource
	protected NumeradorRACP numeradorRACP;

	/**
	 * One lock per service instance, taken at the start of each save, before the highest number is
	 * read.
	 */
	private final TransacaoLock numeracaoLock = new TransacaoLock();

	@Override
	protected RenleraCRUDDAO<RACP> getCRUDDAO() {
		return racpDAO;
	}

	@Override
	@Transactional
	public RACP save(RACP racp) {
		numeracaoLock.lock();
		// The stack is built here rather than through getBeforeSaveValidationStack; validation
		// comes before numbering, so a failing RACP gets no number.
		new RACPSaveValidationStack(racp, handler).validate();
		numeradorRACP.numerar(racp);
		arquivoService.synchronizeArquivos(racp);

		racpDAO.save(racp);
		// No dtEncerramento gives ABERTO; any closing date gives ENCERRADO.
		racp.setDmSituacao(racp.getDtEncerramento() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
		return racp;
	}

	/**
	 * Answered by the DAO, not from the dmSituacao of the object passed in.
	 */
	public boolean isRACPEncerrado(RACP racp) {
		return racpDAO.isRACPEncerrado(racp);
	}

	public List<RACP> getRACPsFromLote(Lote lote) {
		return racpDAO.queryRACPsFromLote(lote);
	}

}
