/*
 * Reuses the same unique-key template as the employee code check, but queries a separate DAO and
 * labels the key as the user, so the error is tied to the user lookup field. Its hooks return the
 * employee, its id and fixed label keys.
 */
package com.renlera.rh.service.validation;

import com.renlera.common.UniqueKeyDAO;
import com.renlera.components.RenleraComponentId;
import com.renlera.rh.dao.FuncionarioUniqueUsuarioDAO;
import com.renlera.rh.domain.Funcionario;
import com.renlera.validation.UniqueKeyValidationTemplate;

import java.io.Serializable;

import javax.annotation.Resource;

public class FuncionarioUniqueUsuarioValidation extends UniqueKeyValidationTemplate<Funcionario> {
	private Funcionario funcionario;
	@Resource protected FuncionarioUniqueUsuarioDAO funcionarioUniqueUsuarioDAO;
	
	public FuncionarioUniqueUsuarioValidation(Funcionario funcionario) {
		this.funcionario = funcionario;
	}
	@Override
	protected UniqueKeyDAO<Funcionario> getBullcontroUniqueKeyDAO() {
		return this.funcionarioUniqueUsuarioDAO;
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
		return "USUARIO";
	}
	@Override
	protected String getBeanLabelKey() {
		return "FUNCIONARIO";
	}
	@Override
	protected RenleraComponentId getRenleraComponentId() {
		// The error is shown on the identifier field of the user lookup widget.
		return new RenleraComponentId("lkpUsuario.tfIdentificador");
	}
}
