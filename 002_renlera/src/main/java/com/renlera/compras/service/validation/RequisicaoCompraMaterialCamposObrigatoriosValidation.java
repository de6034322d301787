/*
 * Checks that a purchase requisition has its company, requisitioner, date and time, and at least
 * one item.
 */
package com.renlera.compras.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.compras.domain.RequisicaoCompraMaterial;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import org.apache.commons.collections.CollectionUtils;

public class RequisicaoCompraMaterialCamposObrigatoriosValidation implements RenleraValidation {

	private RequisicaoCompraMaterial requisicao;

	public RequisicaoCompraMaterialCamposObrigatoriosValidation(RequisicaoCompraMaterial requisicaoCompraMaterial) {
		this.requisicao = requisicaoCompraMaterial;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		// Header fields are each reported against their own screen component.
		if (this.requisicao.getEmpresa() == null) {
		  result.addFieldNotNullError("EMPRESA", new RenleraComponentId("lkpEmpresa.tfIdentificador"));
		}
		if (this.requisicao.getRequisitante() == null) {
      result.addFieldNotNullError("REQUISITANTE", new RenleraComponentId("lkpRequisitante.tfIdentificador"));
		}
		if (this.requisicao.getDtRequisicao() == null) {
      result.addFieldNotNullError("DATA", new RenleraComponentId("dfDtRequisicao"));
		}
		if (this.requisicao.getHrRequisicao() == null) {
      result.addFieldNotNullError("HORA", new RenleraComponentId("dfHrRequisicao"));
		}

		// A null item list counts as empty too. This error is general and is not tied to a field.
		if (CollectionUtils.isEmpty(this.requisicao.getItens())) {
			result.addError(new RenleraValidationMessage("REQUISICAO_DEVE_POSSUIR_AO_MENOS_UM_ITEM"));
		}
	}

}
