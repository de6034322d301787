/*
 * Saves and deletes revisions of a quality artifact and keeps the artifact's revisaoAtual pointing
 * at its latest revision. save reloads the artifact by id and numbers the revision if it has no
 * number. It then persists the revision through the inherited CRUD template and asks the DAO for
 * the latest revision to store on the artifact. deleteRevisao clears that pointer, deletes the
 * revision, and then recomputes the pointer the same way.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.config.database.DAO;
import com.renlera.qualidade.dao.RevisaoArtefatoQualidadeDAO;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.qualidade.domain.RevisaoArtefatoQualidade;
import com.renlera.qualidade.service.validation.RevisaoArtefatoQualidadeDeleteValidationStack;
import com.renlera.qualidade.service.validation.RevisaoArtefatoQualidadeSaveValidationStack;
import com.renlera.rh.domain.Treinamento;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RevisaoArtefatoQualidadeService extends RenleraCRUDServiceTemplate<RevisaoArtefatoQualidade> {

	@Resource
	protected RevisaoArtefatoQualidadeDAO revisaoArtefatoQualidadeDAO;
	
	@Resource
	protected ArtefatoQualidadeService artefatoQualidadeService;
	
	@Resource
	protected DAO dao;
	
	/**
	 * When set, getBeforeSaveValidationStack returns this instance instead of building a new stack
	 * for each revision.
	 */
	protected RevisaoArtefatoQualidadeSaveValidationStack saveValidationStack;
	protected RevisaoArtefatoQualidadeDeleteValidationStack deleteValidationStack;
	
	@Override
	protected RenleraCRUDDAO<RevisaoArtefatoQualidade> getCRUDDAO() {
		return revisaoArtefatoQualidadeDAO;
	}

	/**
	 * save is synchronized on the service instance and runs in a transaction, and it replaces the
	 * incoming artifact reference with the loaded entity before anything else.
	 */
	@Override
	@Transactional
	public synchronized RevisaoArtefatoQualidade save(RevisaoArtefatoQualidade revisao) {
		
		// Carrega o artefato de qualidade
		revisao.setArtefatoQualidade(loadArtefatoQualidade(revisao));
		
		// Atualiza o nro da revisão
		if(revisao.getNrRevisao() == null) {
			// Only a revision without a number is numbered, as one more than the artifact's
			// current revision: current 3 gives 4, and no current revision gives 0. A number that
			// is already set is kept as it is.
			RevisaoArtefatoQualidade revisaoAtual = revisao.getArtefatoQualidade().getRevisaoAtual();
			revisao.setNrRevisao(revisaoAtual != null ? revisaoAtual.getNrRevisao() + 1 : 0);
		}

		// Salva a revisão
		revisao = super.save(revisao);
		
		// Atualiza o atributo revisaoAtual do artefato
		updateUltimaRevisao(revisao.getArtefatoQualidade());

		return revisao;
		
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(RevisaoArtefatoQualidade revisao) {
		// A preset stack wins; otherwise the stack is built around the handler and this revision.
		if(saveValidationStack != null) {
			return saveValidationStack;
		}
		return new RevisaoArtefatoQualidadeSaveValidationStack(handler, revisao);
	}
	
	/**
	 * delete goes through deleteRevisao, so both entry points clear and recompute the artifact's
	 * pointer.
	 */
	@Override
	@Transactional
	public void delete(RevisaoArtefatoQualidade revisao) {
		deleteRevisao(revisao);
	}

	@Transactional
	public RevisaoArtefatoQualidade deleteRevisao(RevisaoArtefatoQualidade revisao) {

		// Carrega o artefato de qualidade
		revisao.setArtefatoQualidade(loadArtefatoQualidade(revisao));
		// The pointer is cleared and saved before the delete, so the artifact no longer references
		// this revision when it is removed, in case it was the current one.
		revisao.getArtefatoQualidade().setRevisaoAtual(null);
		artefatoQualidadeService.save(revisao.getArtefatoQualidade());
		
		// Exclui a revisão
		super.delete(revisao);
		
		// Atualiza o atributo revisaoAtual do artefato
		updateUltimaRevisao(revisao.getArtefatoQualidade());
				
		return revisao;
		
	}

	/**
	 * Only the id of the revision's artifact is read, so the revision must carry an artifact with
	 * an id. The value of hasReproducoes() is passed to dao.initialize before the loaded artifact
	 * is returned.
	 */
	private ArtefatoQualidade loadArtefatoQualidade(RevisaoArtefatoQualidade revisao) {
		ArtefatoQualidade artefatoQualidade = dao.get(ArtefatoQualidade.class, revisao.getArtefatoQualidade().getIdArtefatoQualidade());
		dao.initialize(artefatoQualidade.hasReproducoes());
		return artefatoQualidade;
	}
	
	@Override
	protected RenleraValidationStack getBeforeDeleteValidationStack(RevisaoArtefatoQualidade revisao) {
		if(deleteValidationStack != null) {
			return deleteValidationStack;
		}
		return new RevisaoArtefatoQualidadeDeleteValidationStack(handler, revisao);
	}

	/**
	 * Whatever the DAO reports as the latest revision, null included, becomes revisaoAtual and the
	 * artifact is saved; save and deleteRevisao both call this last.
	 */
	private void updateUltimaRevisao(ArtefatoQualidade artefatoQualidade) {
		RevisaoArtefatoQualidade ultimaRevisao = revisaoArtefatoQualidadeDAO.getUltimaRevisao(artefatoQualidade);
		artefatoQualidade.setRevisaoAtual(ultimaRevisao);
		artefatoQualidadeService.save(artefatoQualidade);
	}

	/**
	 * Delegates the lookup by training and date straight to the DAO.
	 */
	public Integer getNrRevisao(Treinamento treinamento, LocalDate dt) {
		return revisaoArtefatoQualidadeDAO.getNrRevisao(treinamento, dt);
	}
	
}
