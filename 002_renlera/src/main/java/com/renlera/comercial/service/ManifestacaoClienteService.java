/*
 * Spring service for ManifestacaoCliente. It supplies its DAO to the inherited CRUD template and
 * replaces save with a single transaction that validates, synchronizes attached files and then
 * stores the entity.
 */
package com.renlera.comercial.service;

import com.renlera.comercial.dao.ManifestacaoClienteDAO;
import com.renlera.comercial.domain.ManifestacaoCliente;
import com.renlera.comercial.service.validation.ManifestacaoClienteSaveValidationStack;
import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.geral.service.ArquivoService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ManifestacaoClienteService extends RenleraCRUDServiceTemplate<ManifestacaoCliente> {

	@Resource
	protected ManifestacaoClienteDAO manifestacaoClienteDAO;
	@Resource
	protected ArquivoService arquivoService;

	@Override
	protected RenleraCRUDDAO<ManifestacaoCliente> getCRUDDAO() {
		return manifestacaoClienteDAO;
	}

	@Transactional
	@Override
	public ManifestacaoCliente save(ManifestacaoCliente manifestacao) {

		// Runs before anything is written, so a validation that stops the save by throwing leaves
		// no files or entity changed.
		new ManifestacaoClienteSaveValidationStack(manifestacao, handler).validate();

		// If this or the DAO save throws a runtime exception, the Spring transaction rolls back
		// the work done in this call.
		arquivoService.synchronizeArquivos(manifestacao);

		manifestacaoClienteDAO.save(manifestacao);

		return manifestacao;
	}

}
