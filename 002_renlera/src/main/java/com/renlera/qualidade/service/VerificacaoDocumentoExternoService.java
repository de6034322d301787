/*
 * Saves and deletes verifications of external documents and keeps each document's
 * ultimaVerificacao set to its latest verification. save persists the verification, reloads its
 * document by id and asks the DAO for the latest verification to store on it. delete clears that
 * field, removes the verification and recomputes the field. A batch save builds one verification
 * per selected document from shared data and passes each through the single save.
 */
package com.renlera.qualidade.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.config.database.DAO;
import com.renlera.qualidade.dao.VerificacaoDocumentoExternoDAO;
import com.renlera.qualidade.domain.DocumentoExterno;
import com.renlera.qualidade.domain.InclusaoVerificacaoMultiplosDocumentosExternos;
import com.renlera.qualidade.domain.VerificacaoDocumentoExterno;
import com.renlera.qualidade.service.validation.VerificacaoDocumentoExternoSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import javax.annotation.Resource;

import org.joda.time.LocalDate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class VerificacaoDocumentoExternoService extends RenleraCRUDServiceTemplate<VerificacaoDocumentoExterno> {

	@Resource
	protected VerificacaoDocumentoExternoDAO verificacaoDocumentoExternoDAO;
	
	@Resource
	protected DAO dao;
	
	@Resource
	protected DocumentoExternoService documentoExternoService;
	
	/**
	 * When set, getBeforeSaveValidationStack returns this instance instead of a new stack per
	 * verification.
	 */
	protected VerificacaoDocumentoExternoSaveValidationStack saveValidationStack;
	
	@Override
	protected RenleraCRUDDAO<VerificacaoDocumentoExterno> getCRUDDAO() {
		return verificacaoDocumentoExternoDAO;
	}

	/**
	 * The verification is saved before the document is touched, so the DAO lookup of the latest
	 * verification can include it.
	 */
	@Override
	@Transactional
	public VerificacaoDocumentoExterno save(VerificacaoDocumentoExterno verificacao) {

		// Salva a verificação
		verificacao = super.save(verificacao);
		
		// Atualiza o atributo ultimaVerificacao da ficha de cadastro do documento
		DocumentoExterno documentoExterno = dao.get(DocumentoExterno.class, verificacao.getDocumentoExterno().getIdDocumentoExterno());
		// The document is loaded by the id on the saved verification, so that verification must
		// reference a document with an id.
		updateUltimaVerificacao(documentoExterno);
		
		return verificacao;
		
	}
	
	@Override
	@Transactional
	public void delete(VerificacaoDocumentoExterno verificacao) {
		
		// Coloca nulo o atributo ultimaVerificacao na ficha de cadastro do documento
		DocumentoExterno documentoExterno = dao.get(DocumentoExterno.class, verificacao.getDocumentoExterno().getIdDocumentoExterno());
		// The field is cleared and saved before the delete, so the document does not point at the
		// verification being removed if it was the latest one.
		documentoExterno.setUltimaVerificacao(null);
		documentoExternoService.save(documentoExterno);
		
		// Exclui a verificação
		super.delete(verificacao);

		// Atualiza o atributo ultimaVerificacao na ficha de cadastro do documento
		updateUltimaVerificacao(documentoExterno);
		
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(VerificacaoDocumentoExterno verificacao) {
		if(saveValidationStack != null) {
			return saveValidationStack;
		}
		return new VerificacaoDocumentoExternoSaveValidationStack(handler, verificacao);
	}

	/**
	 * Whatever the DAO returns as the latest verification, null included, becomes
	 * ultimaVerificacao and the document is saved.
	 */
	private void updateUltimaVerificacao(DocumentoExterno documentoExterno) {
		VerificacaoDocumentoExterno ultimaVerificacao = verificacaoDocumentoExternoDAO.getUltimaVerificacao(documentoExterno);
		documentoExterno.setUltimaVerificacao(ultimaVerificacao);
		documentoExternoService.save(documentoExterno);
	}

	/**
	 * Delegates the date lookup straight to the DAO.
	 */
	public LocalDate getDtUltimaVerificacao(DocumentoExterno documentoExterno) {
		return verificacaoDocumentoExternoDAO.getDtUltimaVerificacao(documentoExterno);
	}

	/**
	 * Builds one verification per selected document, each copying the shared supplier, contact,
	 * description, responsible user, date-time and user name. Three documents give three
	 * verifications, saved in this method's single transaction.
	 */
	@Transactional
	public void save(InclusaoVerificacaoMultiplosDocumentosExternos inclusaoMultipla) {
		for (DocumentoExterno documentoExterno : inclusaoMultipla.getDocumentosExternos()) {
			VerificacaoDocumentoExterno verificacao = new VerificacaoDocumentoExterno();
			// Each document is reloaded by id, so only the ids of the selected documents are used.
			verificacao.setDocumentoExterno(dao.get(DocumentoExterno.class, documentoExterno.getIdDocumentoExterno()));
			verificacao.setClienteFornecedor(inclusaoMultipla.getClienteFornecedor());
			verificacao.setContato(inclusaoMultipla.getContato());
			verificacao.setDescricao(inclusaoMultipla.getDescricao());
			verificacao.setUsuarioResponsavel(inclusaoMultipla.getUsuarioResponsavel());
			verificacao.setDtHrVerificacao(inclusaoMultipla.getDtHrVerificacao());
			verificacao.setNmUsuarioAlteracao(inclusaoMultipla.getNmUsuarioAlteracao());
			// Each verification goes through the single save, so each document's ultimaVerificacao
			// is recomputed after its own insert.
			save(verificacao);
		}
	}

}
