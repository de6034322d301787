/*
 * Saves and queries actions belonging to a RAS. save takes a lock, validates the action, numbers
 * it through SequenciadorAcaoRAS and persists it, and the query methods delegate to AcaoRASDAO
 * with no added logic.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.qualidade.dao.AcaoRASDAO;
import com.renlera.qualidade.domain.AcaoRAS;
import com.renlera.qualidade.domain.RAS;
import com.renlera.qualidade.service.validation.AcaoRASSaveValidationStack;
import com.renlera.util.TransacaoLock;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("acaoRASService")
public class AcaoRASService extends RenleraCRUDServiceTemplate<AcaoRAS> {

	/*******************************
	 * ATRIBUTOS E PROPRIEDADES
	 *******************************/

	@Resource
	protected AcaoRASDAO acaoRASDAO;

	@Resource
	protected SequenciadorAcaoRAS sequenciadorAcaoRAS;

	/**
	 * Held in a field, so all saves through the same service instance share this one lock.
	 */
	private final TransacaoLock numeracaoLock = new TransacaoLock();

	/*******************************
	 * IMPLEMENTAÇÃO
	 *******************************/

	@Override
	protected RenleraCRUDDAO<AcaoRAS> getCRUDDAO() {
		return this.acaoRASDAO;
	}

	@Override
	@Transactional
	public AcaoRAS save(AcaoRAS acao) {
		// Locking comes first so numbering and saving run after the lock is acquired.
		numeracaoLock.lock();

		new AcaoRASSaveValidationStack(acao, handler).validate();
		// Numbering runs only after validate returns, and before the DAO save so the stored row
		// carries its number.
		sequenciadorAcaoRAS.sequenciar(acao);
		this.acaoRASDAO.save(acao);
		return acao;
	}

	public List<AcaoRAS> getAcoes(RAS ras, boolean loadArquivos) {
		return this.acaoRASDAO.queryAcoes(ras, loadArquivos);
	}

	public boolean existeAcaoEmAndamento(RAS entity) {
		return this.acaoRASDAO.existeAcaoEmAndamento(entity);
	}

	public LocalDate getDtAvaliacaoUltimaAcao(RAS entity) {
		return this.acaoRASDAO.getDtAvaliacaoUltimaAcao(entity);
	}
}
