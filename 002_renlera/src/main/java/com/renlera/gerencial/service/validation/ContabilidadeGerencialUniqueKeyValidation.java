/*
 * Unique-key validation for management accounting runs on top of the shared template. It supplies
 * the DAO to query, the run being saved, its id, and the message keys for the entity and for its
 * key field, period.
 */
package com.renlera.gerencial.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.gerencial.dao.ContabilidadeGerencialDAO;
import com.renlera.gerencial.domain.ContabilidadeGerencial;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class ContabilidadeGerencialUniqueKeyValidation extends UniqueKeyValidationTemplate<ContabilidadeGerencial> {
	@Resource
	private ContabilidadeGerencialDAO contabilidadeGerencialDAO;
	
	private ContabilidadeGerencial contabilidadeGerencial;
	
	public ContabilidadeGerencialUniqueKeyValidation(ContabilidadeGerencial contabilidadeGerencial) {
		this.contabilidadeGerencial = contabilidadeGerencial;
	}
	
	@Override
	protected UniqueKeyDAO<ContabilidadeGerencial> getBullcontroUniqueKeyDAO() {
		return contabilidadeGerencialDAO;
	}
	
	@Override
	protected ContabilidadeGerencial getBean() {
		return contabilidadeGerencial;
	}
	
	@Override
	protected Serializable getBeanId() {
		return contabilidadeGerencial.getIdContabilidadeGerencial();
	}
	
	@Override
	protected String getBeanLabelKey() {
		return "CONTABILIDADE_GERENCIAL";
	}
	
	@Override
	protected String getUniqueKeyLabelKey() {
		return "PERIODO";
	}
}
