/*
 * Saves external documents, first setting their due date through
 * CalculadoraVencimentoDocumentoExterno and uploading any attached file. When a quality parameter
 * changes, updateVencimentosRelacionados recalculates the due date of each document of that
 * parameter's company that has automatic due-date control. It does this with that parameter and
 * saves each document straight through the template. The query methods pass their filters to the
 * DAO.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.estoque.domain.Produto;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.service.ArquivoService;
import com.renlera.parametros.domain.ParametroQualidade;
import com.renlera.qualidade.dao.DocumentoExternoDAO;
import com.renlera.qualidade.domain.DocumentoExterno;
import com.renlera.qualidade.domain.DocumentosExternosFilter;
import com.renlera.qualidade.service.validation.DocumentoExternoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocumentoExternoService extends RenleraCRUDServiceTemplate<DocumentoExterno> {

	@Resource
	protected DocumentoExternoDAO documentoExternoDAO;

	@Resource
	protected CalculadoraVencimentoDocumentoExterno calculadoraVencimentoDocumentoExterno;

	@Resource
	protected ArquivoService arquivoService;

	/**
	 * When set, this stack is returned in place of one built for each call.
	 */
	protected DocumentoExternoSaveValidationStack saveValidationStack;

	@Override
	protected RenleraCRUDDAO<DocumentoExterno> getCRUDDAO() {
		return documentoExternoDAO;
	}

	@Override
	@Transactional
	public DocumentoExterno save(DocumentoExterno documentoExterno) {
		// Passes null for the parameter, unlike updateVencimentosRelacionados, which passes the
		// parameter being changed.
		updateDtVencimento(documentoExterno, null);
		// The upload happens only when a file is attached, and before the record is saved.
		if (documentoExterno.getArquivo() != null) {
			arquivoService.upload(documentoExterno.getArquivo());
		}
		return super.save(documentoExterno);
	}

	private void updateDtVencimento(DocumentoExterno documentoExterno, ParametroQualidade parametroQualidade) {
		LocalDate dtVencimento =
		                calculadoraVencimentoDocumentoExterno.getDtVencimento(documentoExterno, parametroQualidade);
		documentoExterno.setDtVencimento(dtVencimento);
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(DocumentoExterno documentoExterno) {
		if (saveValidationStack != null) {
			return saveValidationStack;
		}
		return new DocumentoExternoSaveValidationStack(documentoExterno, handler);
	}

	/**
	 * Calls super.save rather than this class's save, which would recompute the date with a null
	 * parameter over the one just set and would try the upload again. An empty list changes
	 * nothing.
	 */
	@Transactional
	public void updateVencimentosRelacionados(ParametroQualidade parametro) {
		List<DocumentoExterno> documentosComControleVencimento =
		                getDocumentosComControleVencimentoAutomatico(parametro.getEmpresa());

		for (DocumentoExterno documentoExterno : documentosComControleVencimento) {
			updateDtVencimento(documentoExterno, parametro);
			super.save(documentoExterno);
		}
	}

	public List<DocumentoExterno> getDocumentosComControleVencimentoAutomatico(final Empresa empresa) {
		return documentoExternoDAO.queryDocumentosComControleVencimentoAutomatico(empresa);
	}

	public List<DocumentoExterno> getDocumentosExternos(final DocumentosExternosFilter filter) {
		return documentoExternoDAO.queryDocumentosExternos(filter);
	}

	public List<DocumentoExterno> getDocumentosExternosVencidosVinculados(final Produto produto) {
		return documentoExternoDAO.queryDocumentosExternosVencidosVinculados(produto);
	}

}
