/*
 * Checks every component of a formula for its required values. Each missing value adds one
 * not-null error whose component id includes the component's sequence number. That way the error
 * lands on the right table row.
 */
package com.renlera.pcp.service.validation;

import com.renlera.components.RenleraComponentId;
import com.renlera.pcp.domain.FormulaComponente;
import com.renlera.validation.RenleraValidation;
import com.renlera.validation.RenleraValidationResult;

import java.util.List;

public class FormulaComponenteCamposObrigatoriosValidation implements RenleraValidation {

	private List<FormulaComponente> componentes;

	public FormulaComponenteCamposObrigatoriosValidation(List<FormulaComponente> componentes) {
		this.componentes = componentes;
	}

	@Override
	public void validate(RenleraValidationResult result) {

		// The list is iterated without a null check. The formula check calls this only with a
		// non-empty list, so a direct caller must also pass one that is not null.
		for (FormulaComponente componente : this.componentes) {

			// Example: a component with sequence 3 and no quantity A gets a QTDE_A error on
			// tfQuantidadeComponenteA tagged with sequence 3. The other components are still
			// checked.
			if (componente.getQuantidadeA() == null) {
				result.addFieldNotNullError("QTDE_A",
						new RenleraComponentId("tfQuantidadeComponenteA",
								componente.getSeqComponent()));
			}

			if (componente.getQuantidadeB() == null) {
				result.addFieldNotNullError("QTDE_B",
						new RenleraComponentId("tfQuantidadeComponenteB",
								componente.getSeqComponent()));
			}

			if (componente.getQuantidadeBase() == null) {
				result.addFieldNotNullError("QTDE_BASE",
						new RenleraComponentId("tfQuantidadeComponenteBase",
								componente.getSeqComponent()));
			}

			// The lower and upper tolerances are checked separately, so a missing one reports only
			// its own field.
			if (componente.getPercentMenos() == null) {
				result.addFieldNotNullError("TOLERANCIA_PARA_MENOS",
						new RenleraComponentId("tfPercentMenos", componente.getSeqComponent()));
			}

			if (componente.getPercentMais() == null) {
				result.addFieldNotNullError("TOLERANCIA_PARA_MAIS",
						new RenleraComponentId("tfPercentMais", componente.getSeqComponent()));
			}

			// The scale is checked through its lookup's identifier box, tagged with the component
			// sequence like the text fields above.
			if (componente.getBalanca() == null) {
				result.addFieldNotNullError("BALANCA",
						new RenleraComponentId("lkpBalanca.tfIdentificador",
								componente.getSeqComponent()));
			}
		}
	}
}
