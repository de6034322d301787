/*
 * Saves and queries quality artefacts. save, synchronized and transactional, holds back a new
 * artefact's current revision, lets ArtefatoQualidadeSequencer fill a missing sequence, derives
 * the code from a general parameter, item number and sequence, normalizes the URL and persists
 * through the template. It then saves the held revision and refreshes training through
 * TreinamentoService, while the remaining public methods delegate to ArtefatoQualidadeDAO.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.TipoParametroGeral;
import com.renlera.parametros.domain.ParametroGeral;
import com.renlera.parametros.service.ParametroGeralService;
import com.renlera.qualidade.dao.ArtefatoQualidadeDAO;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.qualidade.domain.RevisaoArtefatoQualidade;
import com.renlera.qualidade.service.validation.ArtefatoQualidadeSaveValidationStack;
import com.renlera.rh.service.TreinamentoService;
import com.renlera.sistema.service.RenleraServices;
import com.renlera.validation.RenleraValidationStack;

import java.text.DecimalFormat;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ArtefatoQualidadeService extends RenleraCRUDServiceTemplate<ArtefatoQualidade> {

	/*-------------------------
	 * PROPRIEDADES E ATRIBUTOS
	 *------------------------*/

	@Resource
	protected ArtefatoQualidadeDAO artefatoQualidadeDAO;

	@Resource
	protected ArtefatoQualidadeSequencer sequencer;

	@Resource
	protected ParametroGeralService parametroGeralService;
	
	@Resource
	protected TreinamentoService treinamentoService;

	protected ArtefatoQualidadeSaveValidationStack saveValidationStack;
	/**
	 * Not injected; filled on first use by getRevisaoArtefatoQualidadeService.
	 */
	protected RevisaoArtefatoQualidadeService revisaoArtefatoQualidadeService;

	/*-------------------------
	 * AÇÕES 
	 *------------------------*/

	@Override
	protected RenleraCRUDDAO<ArtefatoQualidade> getCRUDDAO() {
		return artefatoQualidadeDAO;
	}

	@Override
	@Transactional
	public synchronized ArtefatoQualidade save(ArtefatoQualidade artefato) {
		// A new artefact is one with no id yet; its revision is detached here and saved only after
		// super.save, so the artefact is persisted first.
		boolean isNew = (artefato.getIdArtefatoQualidade() == null);
		RevisaoArtefatoQualidade revisao = artefato.getRevisaoAtual();
		if (isNew) {
			artefato.setRevisaoAtual(null);
		}
		// Fills sqArtefato only when it is empty, an item number exists and the artefact is not a
		// quality manual, taking the lowest free number: used sequences 1, 2, 4 give 3.
		this.sequencer.updateSequence(artefato);
		if (!artefato.isManualQualidade()) {
			// For a non-manual artefact without a sequence, formatCodigo returns null, so any code
			// it held is cleared.
			String cdArtefato = formatCodigo(artefato);
			artefato.setCdArtefato(cdArtefato);
		}
		if (StringUtils.isNotBlank(artefato.getUrlArtefato())) {
			// Backslashes become forward slashes, e.g. "a\b\c" becomes "a/b/c"; blank or null URLs
			// are left as they are.
			artefato.setUrlArtefato(artefato.getUrlArtefato().replace("\\", "/"));
		}
		super.save(artefato);
		if (isNew && revisao != null) {
			this.getRevisaoArtefatoQualidadeService().save(revisao);
		}
		treinamentoService.updateTreinamento(artefato);
		return artefato;
	}

	/*-------------------------
	 * MÉTODOS PROTEGIDOS
	 *------------------------*/

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(ArtefatoQualidade artefatoQualidade) {
		// A preset saveValidationStack is reused for every artefact; otherwise a new stack is
		// built for the given one.
		if (this.saveValidationStack != null) {
			return this.saveValidationStack;
		}
		return new ArtefatoQualidadeSaveValidationStack(handler, artefatoQualidade);
	}

	/*-------------------------
	 * MÉTODOS PUBLICOS
	 *------------------------*/

	public RevisaoArtefatoQualidadeService getRevisaoArtefatoQualidadeService() {
		if (this.revisaoArtefatoQualidadeService == null) {
			// Fetched by bean name the first time and cached in the field for later calls.
			this.revisaoArtefatoQualidadeService = (RevisaoArtefatoQualidadeService) RenleraServices.getService("revisaoArtefatoQualidadeService");
		}
		return this.revisaoArtefatoQualidadeService;
	}

	public String formatCodigo(ArtefatoQualidade artefato) {
		if (artefato.getSqArtefato() == null) {
			return null;
		}
		// The pattern pads to at least two digits: 3 becomes "03", 12 stays "12" and 123 stays
		// "123".
		DecimalFormat decimalFormat = new DecimalFormat("00");
		String sq = decimalFormat.format(artefato.getSqArtefato());
		// The prefix comes from the QUALIDADE parameter named by the artefact type, so with value
		// V, item 4.2 and sequence 3 the code is "V 4.2 03".
		ParametroGeral parametroGeral = this.parametroGeralService.getParametroGeral(TipoParametroGeral.QUALIDADE, artefato.getDmTipoArtefato().getNmParametroGeral());
		StringBuilder result = new StringBuilder();
		result.append(parametroGeral.getVlParametroGeral()) //
				.append(" ") //
				.append(artefato.getNrItemNorma()) //
				.append(" ") //
				.append(sq);
		return result.toString();
	}

	public Integer getNrRevisaoAtual(ArtefatoQualidade artefatoQualidade) {
		return this.artefatoQualidadeDAO.getNrRevisaoAtual(artefatoQualidade);
	}

	public List<ArtefatoQualidade> getArtefatosAtivosDiferentes(List<ArtefatoQualidade> artefatos) {
		return this.artefatoQualidadeDAO.queryArtefatosAtivosDiferentes(artefatos);
	}

	public List<ArtefatoQualidade> getArtefatosRelacionando(ArtefatoQualidade artefatoQualidade) {
		return this.artefatoQualidadeDAO.queryArtefatosRelacionando(artefatoQualidade);
	}

	public List<ArtefatoQualidade> getArtefatosRelacionados(ArtefatoQualidade artefatoQualidade) {
		return this.artefatoQualidadeDAO.queryArtefatosRelacionados(artefatoQualidade);
	}

	public ArtefatoQualidade getByCdArtefato(String cdArtefato) {
		return this.artefatoQualidadeDAO.getByCdArtefato(cdArtefato);
	}
}
