/*
 * Base for document handlers: each instance carries a name, a run order and an active flag, and
 * starts active. Once the container has injected the rule service, it looks up a stored rule by
 * its own name and lets that rule adjust it. Subclasses supply the document type and the handler
 * kind. The base decides eligibility in canHandle, orders handlers by their order value, and
 * treats two handlers as equal when their names match.
 */
package com.renlera.sistema.service.documento;

import com.renlera.enums.AtivoInativo;
import com.renlera.enums.SimNao;
import com.renlera.enums.TipoDocumento;
import com.renlera.sistema.domain.Documento;
import com.renlera.sistema.domain.DocumentoHandlerDTO;
import com.renlera.sistema.domain.DocumentoHandlerRule;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

public abstract class AbstractDocumentoHandler implements DocumentoHandler {

	private String					documentoHandlerName;
	private Integer					order;
	private SimNao					dmActive;

	@Resource
	protected DocumentoHandlerRuleService	documentoHandlerRuleService;

	public AbstractDocumentoHandler(String documentoHandlerName, Integer order) {
		this.documentoHandlerName = documentoHandlerName;
		this.order = order;
		// New handlers start active; a stored rule applied in aplyRule can switch this off.
		this.dmActive = SimNao.SIM;
	}

	@Override
	public Integer getOrder() {
		return order;
	}

	@Override
	public void setOrder(Integer order) {
		this.order = order;
	}

	public SimNao getDmActive() {
		return dmActive;
	}

	@Override
	public void setDmActive(SimNao dmActive) {
		this.dmActive = dmActive;
	}

	@Override
	public boolean isActive() {
		return SimNao.SIM == getDmActive();
	}

	@Override
	public int compareTo(DocumentoHandler other) {
		// Sorts ascending by order, so a handler with order 1 runs before one with order 5; both
		// orders must be non-null.
		return getOrder().compareTo(other.getOrder());
	}

	@Override
	public boolean canHandle(Documento documento) {
		// A document qualifies only if it is active, is of this handler's type, and has both a
		// source id and a document id.
		return documento != null &&
				AtivoInativo.ATIVO == documento.getDmSituacao() &&
				getTipoDocumento() == documento.getDmTipoDocumento() &&
				documento.getIdSource() != null &&
				documento.getIdDocumento() != null;
	}

	protected abstract TipoDocumento getTipoDocumento();

	/**
	 * Runs after injection, so documentoHandlerRuleService is set; with no stored rule the
	 * constructor's name, order and active flag stay as they are.
	 */
	@PostConstruct
	public void aplyRule() {
		DocumentoHandlerRule rule = documentoHandlerRuleService.getRule(getDocumentoHandlerName());
		if (rule != null)
			rule.aply(this);
	}

	@Override
	public String getDocumentoHandlerName() {
		return documentoHandlerName;
	}

	@Override
	public DocumentoHandlerDTO toDTO() {
		DocumentoHandlerDTO dto = new DocumentoHandlerDTO();
		dto.setDmActive(getDmActive());
		dto.setDocumentoHandlerName(getDocumentoHandlerName());
		dto.setOrder(getOrder());
		dto.setDmTipoDocumento(getTipoDocumento());
		dto.setDmTipoDocumentoHandler(getDmTipoDocumentoHandler());
		return dto;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the name takes part, matching what equals compares.
		result = prime * result + ((documentoHandlerName == null) ? 0 : documentoHandlerName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null) return false;
		if (!(o instanceof AbstractDocumentoHandler)) return false;
		AbstractDocumentoHandler castedObj = (AbstractDocumentoHandler) o;
		if (documentoHandlerName != null && castedObj.documentoHandlerName != null)
			return documentoHandlerName.equals(castedObj.documentoHandlerName);
		return false;
	}

}
