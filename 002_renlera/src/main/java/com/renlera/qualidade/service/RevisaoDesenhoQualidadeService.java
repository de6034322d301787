/*
 * Saves and deletes revisions of a quality drawing and keeps the drawing's revisaoAtual set to its
 * latest revision. save reloads the drawing by id, numbers a revision that has none, persists it
 * through the inherited template and then stores the DAO's latest revision on the drawing.
 * deleteRevisao clears that pointer, deletes the revision and then recomputes the pointer.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.config.database.DAO;
import com.renlera.qualidade.dao.RevisaoDesenhoQualidadeDAO;
import com.renlera.qualidade.domain.DesenhoQualidade;
import com.renlera.qualidade.domain.RevisaoDesenhoQualidade;
import com.renlera.qualidade.service.validation.RevisaoDesenhoQualidadeDeleteValidationStack;
import com.renlera.qualidade.service.validation.RevisaoDesenhoQualidadeSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RevisaoDesenhoQualidadeService extends RenleraCRUDServiceTemplate<RevisaoDesenhoQualidade> {

	@Resource
	protected RevisaoDesenhoQualidadeDAO revisaoDesenhoQualidadeDAO;
	
	@Resource
	protected DesenhoQualidadeService desenhoQualidadeService;
	
	@Resource
	protected DAO dao;
	
	/**
	 * When non-null, the getBefore validation hooks return these preset stacks instead of building
	 * new ones per revision.
	 */
	protected RevisaoDesenhoQualidadeSaveValidationStack saveValidationStack;
	protected RevisaoDesenhoQualidadeDeleteValidationStack deleteValidationStack;
	
	@Override
	protected RenleraCRUDDAO<RevisaoDesenhoQualidade> getCRUDDAO() {
		return revisaoDesenhoQualidadeDAO;
	}

	/**
	 * save is synchronized on the service instance and transactional, and it swaps the incoming
	 * drawing reference for the entity loaded by id.
	 */
	@Override
	@Transactional
	public synchronized RevisaoDesenhoQualidade save(RevisaoDesenhoQualidade revisao) {
		
		// Carrega o desenho de qualidade
		revisao.setDesenhoQualidade(loadDesenhoQualidade(revisao));
		
		// Atualiza o nro da revisão
		if(revisao.getNrRevisao() == null) {
			// A revision with no number gets one more than the drawing's current revision: current
			// 2 gives 3, and no current revision gives 0. A number that is already set is left
			// unchanged.
			RevisaoDesenhoQualidade revisaoAtual = revisao.getDesenhoQualidade().getRevisaoAtual();
			revisao.setNrRevisao(revisaoAtual != null ? revisaoAtual.getNrRevisao() + 1 : 0);
		}

		// Salva a revisão
		revisao = super.save(revisao);
		
		// Atualiza o atributo revisaoAtual do desenho
		updateUltimaRevisao(revisao.getDesenhoQualidade());

		return revisao;
		
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(RevisaoDesenhoQualidade revisao) {
		if(saveValidationStack != null) {
			return saveValidationStack;
		}
		return new RevisaoDesenhoQualidadeSaveValidationStack(handler, revisao);
	}
	
	@Override
	@Transactional
	public void delete(RevisaoDesenhoQualidade revisao) {
		// Routed through deleteRevisao so that a plain delete also maintains the drawing's
		// pointer.
		deleteRevisao(revisao);
	}

	@Transactional
	public RevisaoDesenhoQualidade deleteRevisao(RevisaoDesenhoQualidade revisao) {

		// Carrega o desenho de qualidade
		revisao.setDesenhoQualidade(loadDesenhoQualidade(revisao));
		// The pointer is nulled and saved first, so the drawing does not reference the revision
		// being deleted if it was the current one.
		revisao.getDesenhoQualidade().setRevisaoAtual(null);
		desenhoQualidadeService.save(revisao.getDesenhoQualidade());
		
		// Exclui a revisão
		super.delete(revisao);
		
		// Atualiza o atributo revisaoAtual do desenho
		updateUltimaRevisao(revisao.getDesenhoQualidade());
		
		return revisao;
		
	}

	/**
	 * Reads only the id of the revision's drawing, so that drawing must be set and have an id.
	 * Unlike the artifact service, nothing extra is initialized here.
	 */
	private DesenhoQualidade loadDesenhoQualidade(RevisaoDesenhoQualidade revisao) {
		DesenhoQualidade desenhoQualidade = dao.get(DesenhoQualidade.class, revisao.getDesenhoQualidade().getIdDesenhoQualidade());
		return desenhoQualidade;
	}
	
	@Override
	protected RenleraValidationStack getBeforeDeleteValidationStack(RevisaoDesenhoQualidade revisao) {
		if(deleteValidationStack != null) {
			return deleteValidationStack;
		}
		return new RevisaoDesenhoQualidadeDeleteValidationStack(handler, revisao);
	}

	/**
	 * Stores the DAO's latest revision, or null if it returns none, on the drawing and saves it.
	 */
	private void updateUltimaRevisao(DesenhoQualidade desenhoQualidade) {
		RevisaoDesenhoQualidade ultimaRevisao = revisaoDesenhoQualidadeDAO.getUltimaRevisao(desenhoQualidade);
		desenhoQualidade.setRevisaoAtual(ultimaRevisao);
		desenhoQualidadeService.save(desenhoQualidade);
	}

}
