/*
 * Checks the required fields of a pending issue of a programação. Each missing field adds one
 * error that points at its screen component. All checks run, so one call can report several
 * errors. The solution becomes required only once the issue is closed.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.enums.AbertoEncerrado;
import com.renlera.pcp.domain.PendenciaOperacaoProgramacao;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.lang3.StringUtils;

public class PendenciaOperacaoProgramacaoCamposObrigatoriosValidation implements RenleraValidation {

	private PendenciaOperacaoProgramacao pendencia;

	public PendenciaOperacaoProgramacaoCamposObrigatoriosValidation(PendenciaOperacaoProgramacao pendencia) {
		this.pendencia = pendencia;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (pendencia.getProgramacao() == null) {
			result.addFieldNotNullError("PROGRAMACAO", new RenleraComponentId("lkpProgramacao.tfIdentificador"));
		}
		if (pendencia.getOperacaoProducao() == null) {
			result.addFieldNotNullError("OPERACAO", new RenleraComponentId("lkpOperacaoProducao.tfIdentificador"));
		}
		if (pendencia.getResponsavelDescricao() == null) {
			result.addFieldNotNullError("RESPONSAVEL_DESCRICAO", new RenleraComponentId("lkpResponsavelDescricao.tfIdentificador"));
		}
		// The description uses isBlank, so null, empty or whitespace-only text fails, while the
		// responsible-person fields fail only on null.
		if (StringUtils.isBlank(pendencia.getDescricao())) {
			result.addFieldNotNullError("DESCRICAO", new RenleraComponentId("tfDescricao"));
		}
		if (pendencia.getResponsavelSolucao() == null) {
			result.addFieldNotNullError("RESPONSAVEL_SOLUCAO", new RenleraComponentId("lkpResponsavelSolucao.tfIdentificador"));
		}
		// A null situation reports SITUACAO only, because the SOLUCAO rule runs just for a
		// non-null value. For example, ENCERRADO with solution "  " adds a SOLUCAO error, while
		// any other situation leaves the solution optional.
		if (pendencia.getDmSituacao() == null) {
			result.addFieldNotNullError("SITUACAO", new RenleraComponentId("cobDmSituacao"));
		} else if (AbertoEncerrado.ENCERRADO == pendencia.getDmSituacao() && StringUtils.isBlank(pendencia.getSolucao())) {
			result.addFieldNotNullError("SOLUCAO", new RenleraComponentId("tfSolucao"));
		}
	}

}
