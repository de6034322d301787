/*
 * Checks the lot description fields of a LoteFilter, length and width, and reports each missing
 * one against a child component of the given lot selection. A null filter skips both checks.
 */
package com.renlera.estoque.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.estoque.domain.LoteFilter;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

public class DescricaoLoteValidation implements RenleraValidation {

	private RenleraComponentId loteSelectionId;

	private LoteFilter loteFilter;

	public DescricaoLoteValidation(RenleraComponentId loteSelectionId, LoteFilter loteFilter) {
		this.loteSelectionId = loteSelectionId;
		this.loteFilter = loteFilter;
	}

	@Override
	public void validate(RenleraValidationResult result) {
		if (loteFilter == null) {
			return;
		}

		if (loteFilter.getComprimento() == null) {
			// The id is the selection id plus a suffix, keeping its seq. For example,
			// "loteSelectionOrigem" becomes "loteSelectionOrigem.tfComprimento", so the error
			// points at the field inside the right selection.
			RenleraComponentId id = new RenleraComponentId(loteSelectionId.getId() + ".tfComprimento", loteSelectionId.getSeq());
			result.addFieldNotNullError("COMPRIMENTO", id);
		}

		if (loteFilter.getLargura() == null) {
			RenleraComponentId id = new RenleraComponentId(loteSelectionId.getId() + ".tfLargura", loteSelectionId.getSeq());
			result.addFieldNotNullError("LARGURA", id);
		}

	}

}
