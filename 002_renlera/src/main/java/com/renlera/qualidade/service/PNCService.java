/*
 * Saves PNC records without the template's save: it takes a lock, validates, gives new records the
 * next number, syncs attached files, saves through the DAO and sets the situation from the closing
 * date. getPNCsFromLote passes the lot query to the DAO.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.estoque.domain.Lote;
import com.renlera.geral.service.ArquivoService;
import com.renlera.qualidade.dao.PNCDAO;
import com.renlera.qualidade.domain.PNC;
import com.renlera.qualidade.service.validation.PNCSaveValidationStack;
import com.renlera.util.TransacaoLock;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pncService")
public class PNCService extends RenleraCRUDServiceTemplate<PNC> {

	@Resource
	protected PNCDAO pncDAO;

	@Resource
	protected ArquivoService arquivoService;

	@Resource
	protected NumeradorPNC numeradorPNC;

	/**
	 * One lock per service instance, taken at the start of each save, before the highest number is
	 * read.
	 */
	private final TransacaoLock numeracaoLock = new TransacaoLock();

	@Override
	protected RenleraCRUDDAO<PNC> getCRUDDAO() {
		return pncDAO;
	}

	@Override
	@Transactional
	public PNC save(PNC pnc) {
		numeracaoLock.lock();
		// Validation runs before numbering, so a PNC that fails gets no number.
		getBeforeSaveValidationStack(pnc).validate();
		numeradorPNC.numerar(pnc);
		arquivoService.synchronizeArquivos(pnc);

		pncDAO.save(pnc);
		// Set after the DAO save: no dtEncerramento gives ABERTO, any closing date gives
		// ENCERRADO.
		pnc.setDmSituacao(pnc.getDtEncerramento() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
		return pnc;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(PNC pnc) {
		return new PNCSaveValidationStack(pnc, handler);
	}

	public List<PNC> getPNCsFromLote(Lote lote) {
		return pncDAO.queryPNCsFromLote(lote);
	}

}
