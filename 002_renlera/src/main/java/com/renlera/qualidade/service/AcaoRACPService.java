/*
 * Saves and queries actions belonging to an RACP. save takes a per-instance lock, validates the
 * action, gives it its number through SequenciadorAcaoRACP and persists it, while the other
 * methods hand straight to AcaoRACPDAO.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.qualidade.dao.AcaoRACPDAO;
import com.renlera.qualidade.domain.AcaoRACP;
import com.renlera.qualidade.domain.RACP;
import com.renlera.qualidade.service.validation.AcaoRACPSaveValidationStack;
import com.renlera.util.TransacaoLock;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("acaoRACPService")
public class AcaoRACPService extends RenleraCRUDServiceTemplate<AcaoRACP> {

	/*******************************
	 * ATRIBUTOS E PROPRIEDADES
	 *******************************/

	@Resource
	protected AcaoRACPDAO acaoRACPDAO;

	@Resource
	protected SequenciadorAcaoRACP sequenciadorAcaoRACP;

	/**
	 * One lock per service instance, taken by every save call on it.
	 */
	private final TransacaoLock numeracaoLock = new TransacaoLock();

	/*******************************
	 * IMPLEMENTAÇÃO
	 *******************************/

	@Override
	protected RenleraCRUDDAO<AcaoRACP> getCRUDDAO() {
		return this.acaoRACPDAO;
	}

	@Override
	@Transactional
	public AcaoRACP save(AcaoRACP acao) {
		// The lock is taken before validation and numbering, so the number chosen by sequenciar
		// and the insert happen while it is held.
		numeracaoLock.lock();
		new AcaoRACPSaveValidationStack(acao, handler).validate();
		// Numbering follows validation, so an action is numbered only once validate has returned.
		sequenciadorAcaoRACP.sequenciar(acao);
		this.acaoRACPDAO.save(acao);
		return acao;
	}

	public List<AcaoRACP> getAcoes(RACP racp, boolean loadArquivos) {
		return acaoRACPDAO.queryAcoes(racp, loadArquivos);
	}

	public boolean existeAcaoEmAndamento(RACP racp) {
		return acaoRACPDAO.existeAcaoEmAndamento(racp);
	}

	public LocalDate getDtAvaliacaoUltimaAcao(RACP entity) {
		return this.acaoRACPDAO.getDtAvaliacaoUltimaAcao(entity);
	}
}
