/*
 * Prevents lowering the number of decimal places of a unit of measure that already has stock
 * movements. It compares the value being saved with the one UnidadeMedidaService returns for the
 * same id. New units and units that already failed other checks are skipped.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.UnidadeMedida;
import com.renlera.estoque.service.UnidadeMedidaService;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationMessage;
import com.renlera.validation.RenleraValidationResult;

import javax.annotation.Resource;

public class UnidadeMedidaQuantidadeCasasDecimaisValidation implements RenleraValidation {

	@Resource
	protected UnidadeMedidaService unidadeMedidaService;
	private UnidadeMedida unidadeMedida;

	public UnidadeMedidaQuantidadeCasasDecimaisValidation(UnidadeMedida unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	/**
	 * @see com.renlera.validation.RenleraValidation#validate(com.renlera.validation.RenleraValidationResult)
	 */
	@Override
	public void validate(RenleraValidationResult result) {
		// A unit with no id has no stored value to compare. The error check also keeps a null
		// decimal count, which the required-field check reports first, from being unboxed in the
		// comparison below.
		if (result.hasErrors() || unidadeMedida.getIdUnidadeMedida() == null) {
			return;
		}
		// The count currently stored for this id; null means there is nothing to compare, and the
		// comparison below treats that as passing.
		Integer quantidadeCasasDecimais = unidadeMedidaService.getQuantidadeCasasDecimais(unidadeMedida.getIdUnidadeMedida());
		// For example, stored 4 and new 2 counts as a reduction; new 4 or 5 does not, and raising
		// the count is always allowed.
		if( ((quantidadeCasasDecimais != null) && (unidadeMedida.getQuantidadeCasasDecimais() < quantidadeCasasDecimais)) ) {
			// A reduction is blocked only when the service reports movements for the unit.
			if(unidadeMedidaService.unidadePossuiMovimentacao(this.unidadeMedida)) {
				result.addError(new RenleraValidationMessage("CASAS_DECIMAIS_NAO_PODEM_SER_REDUZIDAS", new RenleraComponentId("tfQuandidadeCasasDecimais")));
			}
		}		
	}
}
