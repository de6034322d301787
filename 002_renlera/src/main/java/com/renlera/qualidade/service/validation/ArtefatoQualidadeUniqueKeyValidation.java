/*
 * Supplies what UniqueKeyValidationTemplate asks for in order to check an ArtefatoQualidade's
 * unique key: the DAO, the record and its id, and the message label keys for the key and for the
 * record type. The comparison itself happens in the template; this class only answers its hooks.
 */
package com.renlera.qualidade.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.qualidade.dao.ArtefatoQualidadeDAO;
import com.renlera.qualidade.domain.ArtefatoQualidade;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class ArtefatoQualidadeUniqueKeyValidation extends
		UniqueKeyValidationTemplate<ArtefatoQualidade> {

	/**
	 * Filled by resource injection. getBullcontroUniqueKeyDAO passes it to the template, so it
	 * must be set before validation runs.
	 */
	@Resource
	private ArtefatoQualidadeDAO artefatoQualidadeDAO;

	private ArtefatoQualidade artefatoQualidade;

	public ArtefatoQualidadeUniqueKeyValidation(
			ArtefatoQualidade artefatoQualidade) {
		this.artefatoQualidade = artefatoQualidade;
	}

	@Override
	protected UniqueKeyDAO<ArtefatoQualidade> getBullcontroUniqueKeyDAO() {
		return artefatoQualidadeDAO;
	}

	@Override
	protected ArtefatoQualidade getBean() {
		return artefatoQualidade;
	}

	@Override
	protected Serializable getBeanId() {
		// The record's own id is given to the template along with the bean itself.
		return artefatoQualidade.getIdArtefatoQualidade();
	}

	@Override
	protected String getUniqueKeyLabelKey() {
		return "NUMERO";
	}

	@Override
	protected String getBeanLabelKey() {
		return "ARTEFATO_DA_QUALIDADE";
	}

}
