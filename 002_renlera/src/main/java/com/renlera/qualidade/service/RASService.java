/*
 * Saves RAS records without the template's save: under a lock it validates, numbers new records
 * within their audit, syncs attached files, saves through the DAO and sets the situation from the
 * closing date. The other methods answer per-audit and per-RAS questions through the DAO.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.geral.service.ArquivoService;
import com.renlera.qualidade.dao.RASDAO;
import com.renlera.qualidade.domain.Auditoria;
import com.renlera.qualidade.domain.RAS;
import com.renlera.qualidade.service.validation.RASSaveValidationStack;
import com.renlera.util.TransacaoLock;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rasService")
public class RASService extends RenleraCRUDServiceTemplate<RAS> {

	@Resource
	protected RASDAO rasDAO;

	@Resource
	protected ArquivoService arquivoService;

	@Resource
	protected NumeradorRAS numeradorRAS;

	/**
	 * One lock per service instance, taken at the start of each save, before the highest number of
	 * the audit is read.
	 */
	private final TransacaoLock numeracaoLock = new TransacaoLock();

	@Override
	protected RenleraCRUDDAO<RAS> getCRUDDAO() {
		return rasDAO;
	}

	@Override
	@Transactional
	public RAS save(RAS ras) {
		numeracaoLock.lock();
		// Validation comes before numbering, so a failing RAS gets no number.
		new RASSaveValidationStack(ras, handler).validate();
		// Leaves the number empty when the audit is missing or has no id yet.
		numeradorRAS.numerar(ras);
		arquivoService.synchronizeArquivos(ras);

		rasDAO.save(ras);
		// No dtEncerramento gives ABERTO; any closing date gives ENCERRADO.
		ras.setDmSituacao(ras.getDtEncerramento() == null ? AbertoEncerrado.ABERTO : AbertoEncerrado.ENCERRADO);
		return ras;
	}

	public boolean existeRasEmAndamento(Auditoria auditoria) {
		return rasDAO.existeRasEmAndamento(auditoria);
	}

	public List<RAS> getRASFromAuditoria(Auditoria auditoria) {
		return rasDAO.queryRASFromAuditoria(auditoria);
	}

	public LocalDate getDtEncerramentoUltimaRAS(Auditoria auditoria) {
		return rasDAO.getDtEncerramentoUltimaRAS(auditoria);
	}

	/**
	 * Answered by the DAO, not from the dmSituacao of the object passed in.
	 */
	public boolean isRASEncerrado(RAS ras) {
		return rasDAO.isRASEncerrado(ras);
	}

}
