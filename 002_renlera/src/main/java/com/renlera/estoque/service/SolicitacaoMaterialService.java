/*
 * CRUD service for material requests built on RenleraCRUDServiceTemplate, which receives this
 * class's DAO and its save and delete validation stacks. save is overridden to number the
 * request's sequences, validate, synchronize its attached files and persist, all inside one
 * transaction. A query lists the requests awaiting analysis for a given company.
 */
package com.renlera.estoque.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.estoque.dao.SolicitacaoMaterialDAO;
import com.renlera.estoque.domain.SolicitacaoMaterial;
import com.renlera.estoque.service.validation.SolicitacaoMaterialDeleteValidationStack;
import com.renlera.estoque.service.validation.SolicitacaoMaterialSaveValidationStack;
import com.renlera.geral.domain.Empresa;
import com.renlera.geral.service.ArquivoService;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Serviço para Solicitação de Material
 */
@Service
public class SolicitacaoMaterialService extends RenleraCRUDServiceTemplate<SolicitacaoMaterial> {

	@Resource protected SolicitacaoMaterialDAO solicitacaoMaterialDAO;
	@Resource protected ArquivoService arquivoService;
	
	/*
	 * ========================
	 * Implementação abstrata
	 * ========================
	 */
	
	@Override
	protected RenleraCRUDDAO<SolicitacaoMaterial> getCRUDDAO() {
		return solicitacaoMaterialDAO;
	}

	/**
	 * Numbering comes first so the validation stack checks the numbered request, and validation
	 * runs before the file synchronization and the DAO save, so when validate() throws, neither of
	 * those runs.
	 */
	@Override
	@Transactional
	public SolicitacaoMaterial save(SolicitacaoMaterial solicitacao) {
		solicitacao.numerarSequencias();
		this.getBeforeSaveValidationStack(solicitacao).validate();
		this.arquivoService.synchronizeArquivos(solicitacao);
		return this.solicitacaoMaterialDAO.save(solicitacao);
	}
	
	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(SolicitacaoMaterial solicitacao) {
		// A new stack is built on every call, bound to the template's handler and to this request.
		return new SolicitacaoMaterialSaveValidationStack(handler, solicitacao);
	}
	
	@Override
	protected RenleraValidationStack getBeforeDeleteValidationStack(SolicitacaoMaterial solicitacao) {
		return new SolicitacaoMaterialDeleteValidationStack(handler, solicitacao);
	}
	
	/*
	 * ==========
	 * Consultas
	 * ==========
	 */
	
	public List<SolicitacaoMaterial> getSolicitacoesAguardandoAnalise(Empresa empresaLogada) {
		// Filtering by the given company is left entirely to the DAO query.
		return this.solicitacaoMaterialDAO.querySolicitacoesAguardandoAnalise(empresaLogada);
	}
}
