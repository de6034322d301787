/*
 * Reads and saves the stored rule that configures a handler by name. save merges a DTO into that
 * rule and creates the rule if it is missing. It persists the rule and applies it to the live
 * handler bean only when the active flag or the order actually changed.
 */
package com.renlera.sistema.service.documento;

import com.renlera.sistema.dao.DocumentoHandlerRuleDAO;
import com.renlera.sistema.domain.DocumentoHandlerDTO;
import com.renlera.sistema.domain.DocumentoHandlerRule;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocumentoHandlerRuleService {

	@Resource
	protected DocumentoHandlerRuleDAO		documentoHandlerRuleDAO;
	@Resource
	protected DocumentoHandlerUpdater	documentoHandlerUpdater;

	public DocumentoHandlerRule getRule(String documentoHandlerName) {
		return documentoHandlerRuleDAO.getRuleByHandlerName(documentoHandlerName);
	}

	@Transactional
	public void save(DocumentoHandlerDTO dto) {
		DocumentoHandlerRule rule = getRule(dto.getDocumentoHandlerName());
		if (rule == null) {
			rule = new DocumentoHandlerRule();
			rule.setDocumentoHandlerName(dto.getDocumentoHandlerName());
		}

		if (updateValues(rule, dto)) {
			documentoHandlerRuleDAO.save(rule);
			documentoHandlerUpdater.updateHandler(rule);
		}
	}

	/**
	 * A null DTO field leaves the rule's value unchanged. For example, a DTO with order 3 and no
	 * active flag, against a rule with order 3, reports no change, so nothing is saved. The user
	 * name is always copied but does not count as a change.
	 */
	private boolean updateValues(DocumentoHandlerRule rule, DocumentoHandlerDTO dto) {
		boolean changed = false;

		rule.setNmUsuarioAlteracao(dto.getNmUsuarioAlteracao());
		if (dto.getDmActive() != null && dto.getDmActive() != rule.getDmAtivo()) {
			rule.setDmAtivo(dto.getDmActive());
			changed = true;
		}

		if (dto.getOrder() != null && !dto.getOrder().equals(rule.getOrder())) {
			rule.setOrder(dto.getOrder());
			changed = true;
		}

		return changed;
	}

}
