/*
 * Supplies the employee-specific answers to a unique-key template: the employee, its id, the DAO
 * to query, the label keys for the message and the code field's widget. The template decides when
 * the code counts as taken; this class only fills its hook methods.
 */
package com.renlera.rh.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.components.RenleraComponentId;
import com.renlera.rh.dao.FuncionarioDAO;
import com.renlera.rh.domain.Funcionario;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class FuncionarioUniqueKeyValidation extends UniqueKeyValidationTemplate<Funcionario> {
	private Funcionario funcionario;
	/**
	 * Set by resource injection, not by the constructor, which only receives the employee.
	 */
	@Resource private FuncionarioDAO funcionarioDAO;
	
	public FuncionarioUniqueKeyValidation(Funcionario funcionario) {
		this.funcionario = funcionario;
	}
	@Override
	protected UniqueKeyDAO<Funcionario> getBullcontroUniqueKeyDAO() {
		return this.funcionarioDAO;
	}
	@Override
	protected Funcionario getBean() {
		return this.funcionario;
	}
	@Override
	protected Serializable getBeanId() {
		return this.funcionario.getIdFuncionario();
	}
	@Override
	protected String getUniqueKeyLabelKey() {
		return "CODIGO";
	}
	@Override
	protected String getBeanLabelKey() {
		return "FUNCIONARIO";
	}
	@Override
	protected RenleraComponentId getRenleraComponentId() {
		// A new component id is built on each call, pointing the error at the employee code field.
		return new RenleraComponentId("tfCdFuncionario");
	}
}
