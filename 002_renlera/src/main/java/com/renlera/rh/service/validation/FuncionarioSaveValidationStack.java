/*
 * Assembles the checks run when saving an employee: its own required fields, uniqueness of its
 * code and of its user, required fields and period rules for its job assignments, and required
 * fields for its schooling and course records. The stack keeps the employee and handler from
 * construction and rebuilds the list on each getValidations call.
 */
package com.renlera.rh.service.validation;

import com.renlera.rh.domain.Funcionario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationHandler;
import com.renlera.validation.RenleraValidationStack;

import java.util.ArrayList;
import java.util.List;

public class FuncionarioSaveValidationStack extends RenleraValidationStack {
	private Funcionario funcionario;
	private RenleraValidationHandler handler;
	
	public FuncionarioSaveValidationStack(Funcionario funcionario, RenleraValidationHandler handler) {
		this.funcionario = funcionario;
		this.handler = handler;
	}
	@Override
	public RenleraValidationHandler getHandler() {
		return handler;
	}
	@Override
	public List<RenleraValidation> getValidations() {
		List<RenleraValidation> validations = new ArrayList<RenleraValidation>();
		validations.add(new FuncionarioCamposObrigatoriosValidation(funcionario));
		validations.add(new FuncionarioUniqueKeyValidation(funcionario));
		validations.add(new FuncionarioUniqueUsuarioValidation(funcionario));
		// The assignment, schooling and course lists are read from the employee when this list is
		// built, not when the checks run.
		validations.add(new OcupacaoCargoFuncionarioCamposObrigatoriosValidation(funcionario.getCargos()));
		validations.add(new OcupacaoCargoFuncionarioPeriodoValidation(funcionario.getCargos()));
		validations.add(new EscolaridadeFuncionarioCamposObrigatoriosValidation(funcionario.getEscolaridades()));
		validations.add(new CursoFuncionarioCamposObrigatoriosValidation(funcionario.getCursos()));
		return validations;
	}
}
