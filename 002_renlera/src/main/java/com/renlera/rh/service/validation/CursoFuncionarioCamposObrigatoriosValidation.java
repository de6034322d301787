package com.renlera.rh.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.rh.domain.CursoFuncionario;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Classe de validação para Curso Funcionario.
 *
 */
public class CursoFuncionarioCamposObrigatoriosValidation implements RenleraValidation {

	/**
	 * One validation handles either a single course or a whole list.
	 */
	private List<CursoFuncionario> cursos;

	/**
	 * Cria uma instancia de <code>CursoFuncionarioCamposObrigatoriosValidation</code> para realizar validacao de um CursoFuncionario unico;
	 *
	 * @param curso {@link CursoFuncionario}
	 */
	public CursoFuncionarioCamposObrigatoriosValidation(CursoFuncionario curso) {
		// Arrays.asList gives a fixed-size list holding just this course.
		this(Arrays.asList(curso));
	}

	/**
	 * Cria uma instancia de <code>CursoFuncionarioCamposObrigatoriosValidation</code> para realizar validacao um de uma lista de
	 * CursoFuncionario;
	 *
	 * @param cursos List<{@link CursoFuncionario}>
	 */
	public CursoFuncionarioCamposObrigatoriosValidation(List<CursoFuncionario> cursos) {
		this.cursos = cursos;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// A null or empty list produces no errors. Having no courses is allowed.
		if (CollectionUtils.isEmpty(this.cursos)) {
			return;
		}

		// Each error carries the course's seqComponent, so the message lands on that row's field
		// when several courses are shown at once.
		for (CursoFuncionario curso : this.cursos) {
			if (StringUtils.isBlank(curso.getNmInstituicao())) {
				result.addFieldNotNullError("INSTITUICAO", new RenleraComponentId("tfNmInstituicaoCurso", curso.getSeqComponent()));
			}
			if (StringUtils.isBlank(curso.getNmCurso())) {
				result.addFieldNotNullError("CURSO", new RenleraComponentId("tfNmCursoCurso", curso.getSeqComponent()));
			}

			// Only null fails here. Either chosen value is accepted.
			if (curso.getDmPatrocinadoPelaEmpresa() == null) {
				result.addFieldNotNullError("PATROCINADO_PELA_EMPRESA", new RenleraComponentId("cobDmPatrocinadoPelaEmpresa",
						curso.getSeqComponent()));
			}
		}
	}

}
