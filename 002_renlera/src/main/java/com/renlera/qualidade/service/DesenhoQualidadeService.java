/*
 * Saves quality drawings, cleaning up the file link and handling the current revision of a drawing
 * that is being created. For a new drawing the revision is taken off before the drawing is saved
 * and is then saved on its own through RevisaoDesenhoQualidadeService. That service is not
 * injected but looked up by name the first time it is needed.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.qualidade.dao.DesenhoQualidadeDAO;
import com.renlera.qualidade.domain.DesenhoQualidade;
import com.renlera.qualidade.domain.RevisaoDesenhoQualidade;
import com.renlera.qualidade.service.validation.DesenhoQualidadeSaveValidationStack;
import com.renlera.sistema.service.RenleraServices;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DesenhoQualidadeService extends RenleraCRUDServiceTemplate<DesenhoQualidade> {

	@Resource
	protected DesenhoQualidadeDAO desenhoQualidadeDAO;
	/**
	 * Filled on first use by getRevisaoDesenhoQualidadeService, not by injection.
	 */
	protected RevisaoDesenhoQualidadeService revisaoDesenhoQualidadeService;

	@Override
	protected RenleraCRUDDAO<DesenhoQualidade> getCRUDDAO() {
		return desenhoQualidadeDAO;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(DesenhoQualidade desenhoQualidade) {
		return new DesenhoQualidadeSaveValidationStack(desenhoQualidade, handler);
	}

	public Integer getNrRevisaoAtual(DesenhoQualidade desenhoQualidade) {
		return desenhoQualidadeDAO.getNrRevisaoAtual(desenhoQualidade);
	}

	@Override
	@Transactional
	public DesenhoQualidade save(DesenhoQualidade desenho) {
		// A null id marks a drawing that has not been saved yet.
		boolean isNew = desenho.getIdDesenhoQualidade() == null;
		RevisaoDesenhoQualidade revisao = desenho.getRevisaoAtual();
		// For a new drawing the revision is held in a local and taken off the entity, so the
		// drawing is saved without it.
		if (isNew) {
			desenho.setRevisaoAtual(null);
		}

		// Turns backslashes into forward slashes, so a\b\c.pdf becomes a/b/c.pdf; null or blank
		// links are left alone.
		if (StringUtils.isNotBlank(desenho.getLinkArquivo())) {
			desenho.setLinkArquivo(desenho.getLinkArquivo().replace("\\", "/"));
		}

		super.save(desenho);
		// Only a new drawing's held revision is saved here; an existing drawing's revision is not
		// saved separately.
		if (isNew && revisao != null) {
			getRevisaoDesenhoQualidadeService().save(revisao);
		}
		return desenho;
	}

	/**
	 * Resolves the service by the bean name revisaoDesenhoQualidadeService once and caches it in
	 * the field.
	 */
	public RevisaoDesenhoQualidadeService getRevisaoDesenhoQualidadeService() {
		if (revisaoDesenhoQualidadeService == null) {
			revisaoDesenhoQualidadeService =
			                (RevisaoDesenhoQualidadeService) RenleraServices
			                                .getService("revisaoDesenhoQualidadeService");
		}
		return revisaoDesenhoQualidadeService;
	}

}
