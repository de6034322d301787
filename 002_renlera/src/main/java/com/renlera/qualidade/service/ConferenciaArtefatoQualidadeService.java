/*
 * Records checks of a quality artefact and keeps the artefact's ultimaConferencia reference in
 * step with them. Save and delete both go through the generic CRUD template, then fetch the
 * artefact by the id the conferencia points to and ask the conferencia DAO for the most recent
 * conferencia of that artefact. The result is written onto the artefact, which is saved through
 * ArtefatoQualidadeService. On delete, the reference is cleared and saved before the row is
 * removed, and recomputed afterwards.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.config.database.DAO;
import com.renlera.qualidade.dao.ConferenciaArtefatoQualidadeDAO;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.qualidade.domain.ConferenciaArtefatoQualidade;
import com.renlera.qualidade.service.validation.ConferenciaArtefatoQualidadeSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ConferenciaArtefatoQualidadeService extends RenleraCRUDServiceTemplate<ConferenciaArtefatoQualidade> {

	@Resource
	protected ConferenciaArtefatoQualidadeDAO conferenciaArtefatoQualidadeDAO;

	@Resource
	protected ArtefatoQualidadeService artefatoQualidadeService;

	@Resource
	protected DAO dao;

	/**
	 * When set, this stack is returned in place of one built for each call.
	 */
	protected ConferenciaArtefatoQualidadeSaveValidationStack saveValidationStack;

	@Override
	protected RenleraCRUDDAO<ConferenciaArtefatoQualidade> getCRUDDAO() {
		return conferenciaArtefatoQualidadeDAO;
	}

	@Transactional
	@Override
	public ConferenciaArtefatoQualidade save(ConferenciaArtefatoQualidade conferencia) {
		// The conferencia is saved first so that the latest-conferencia query that follows can
		// count it.
		conferencia = super.save(conferencia);
		ArtefatoQualidade artefatoQualidade = dao.get(ArtefatoQualidade.class, conferencia.getArtefatoQualidade()
				.getIdArtefatoQualidade());
		updateUltimaConferencia(artefatoQualidade);
		return conferencia;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(ConferenciaArtefatoQualidade conferencia) {
		if (saveValidationStack != null) {
			return saveValidationStack;
		}
		return new ConferenciaArtefatoQualidadeSaveValidationStack(handler, conferencia);
	}

	@Override
	@Transactional
	public void delete(final ConferenciaArtefatoQualidade conferencia) {
		final ArtefatoQualidade artefatoQualidade =
		                dao.get(ArtefatoQualidade.class, conferencia.getArtefatoQualidade().getIdArtefatoQualidade());

		// detach the artefato from its last conferencia before deleting, then recompute it
		artefatoQualidade.setUltimaConferencia(null);
		// The cleared reference is persisted, not only set, so the artefact no longer points at
		// the row that super.delete removes.
		artefatoQualidadeService.save(artefatoQualidade);

		super.delete(conferencia);

		// Finds the latest remaining conferencia; if none is left the query's result, possibly
		// null, becomes the artefact's reference.
		updateUltimaConferencia(artefatoQualidade);
	}

	/**
	 * Shared by save and delete: asks the DAO for the latest conferencia of the artefact, stores
	 * it on the artefact and saves the artefact again.
	 */
	private void updateUltimaConferencia(ArtefatoQualidade artefatoQualidade) {
		ConferenciaArtefatoQualidade ultimaConferencia =
		                conferenciaArtefatoQualidadeDAO.getUltimaConferencia(artefatoQualidade);
		artefatoQualidade.setUltimaConferencia(ultimaConferencia);
		artefatoQualidadeService.save(artefatoQualidade);
	}

}
