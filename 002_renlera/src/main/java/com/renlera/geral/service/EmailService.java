/*
 * CRUD service for Email records. It extends the shared template by synchronizing the record's
 * files before every save and by validating with EmailSaveValidationStack. It also exposes two DAO
 * queries: the ids waiting to be sent, which the sender job uses, and the latest e-mail of a given
 * type.
 */
package com.renlera.geral.service;

import com.renlera.common.RenleraCRUDDAO;
import com.renlera.common.RenleraCRUDServiceTemplate;
import com.renlera.enums.TipoEmail;
import com.renlera.geral.dao.EmailDAO;
import com.renlera.geral.domain.Email;
import com.renlera.geral.service.validation.EmailSaveValidationStack;
import com.renlera.validation.RenleraValidationStack;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmailService extends RenleraCRUDServiceTemplate<Email> {

	@Resource
	protected EmailDAO emailDAO;
	
	@Resource
	protected ArquivoService arquivoService;

	@Override
	protected RenleraCRUDDAO<Email> getCRUDDAO() {
		return emailDAO;
	}

	@Override
	@Transactional
	public Email save(Email email) {
		// The attached files are synchronized before the e-mail itself is saved through the
		// template.
		arquivoService.synchronizeArquivos(email);		
		super.save(email);
		return email;
	}

	@Override
	protected RenleraValidationStack getBeforeSaveValidationStack(Email email) {
		return new EmailSaveValidationStack(email, handler);
	}
	
	/**
	 * Returns only ids, so each e-mail can be loaded and saved in its own transaction by
	 * EmailSender.
	 */
	public List<Integer> getIdEmailsAguardandoEnvio() {
		return emailDAO.queryEmailsAguardandoEnvio();
	}
	
	public Email getUltimoEmail(TipoEmail tipoEmail) {
		return emailDAO.getUltimoEmail(tipoEmail);
	}

}
