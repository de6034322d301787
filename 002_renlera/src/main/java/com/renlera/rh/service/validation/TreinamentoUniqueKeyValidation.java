/*
 * Supplies one Treinamento, its id, the DAO to query and two label keys to
 * UniqueKeyValidationTemplate through these overrides. The template drives the unique-key check
 * with them, and the bean is fixed at construction.
 */
package com.renlera.rh.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.rh.dao.TreinamentoDAO;
import com.renlera.rh.domain.Treinamento;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class TreinamentoUniqueKeyValidation extends UniqueKeyValidationTemplate<Treinamento> {

	/**
	 * Injected by the container; the type must be a UniqueKeyDAO<Treinamento>, since it is
	 * returned as one below.
	 */
	@Resource
	private TreinamentoDAO treinamentoDAO;
	
	private Treinamento treinamento;
	
	public TreinamentoUniqueKeyValidation(Treinamento treinamento) {
		this.treinamento = treinamento;
	}
	
	@Override
	protected UniqueKeyDAO<Treinamento> getBullcontroUniqueKeyDAO() {
		return treinamentoDAO;
	}

	@Override
	protected Treinamento getBean() {
		return treinamento;
	}

	@Override
	protected Serializable getBeanId() {
		// Throws NullPointerException if the constructor was given a null Treinamento.
		return treinamento.getIdTreinamento();
	}

	@Override
	protected String getUniqueKeyLabelKey() {
		return "DOCUMENTO_REGISTRO";
	}

	@Override
	protected String getBeanLabelKey() {
		return "TREINAMENTO";
	}
}
